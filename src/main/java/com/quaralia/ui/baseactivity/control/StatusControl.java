/*
 * Swaps one content view for a status message. showStatus puts an icon above the text in the
 * status TextView and hides the content, and hideStatus reverses this. The status view is inflated
 * but not attached, so the caller adds it through getStatusView.
 */
package com.quaralia.ui.baseactivity.control;

import android.view.*;
import android.widget.*;

import com.quaralia.app.R;

public class StatusControl {
    private final View content;
    private final TextView statusView;

    public StatusControl(PageControl pageControl, FrameLayout parent, View content) {
        this.content = content;
        statusView = (TextView) LayoutInflater.from(pageControl.getContext()).inflate(R.layout.frm_status, parent, false);
    }

    public View getStatusView() {
        return statusView;
    }

    public void showStatus(int imageRes, String text) {
        // The image takes the top drawable slot; 0 leaves no icon.
        statusView.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        statusView.setText(text);
        statusView.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    public void hideStatus() {
        statusView.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }
}
