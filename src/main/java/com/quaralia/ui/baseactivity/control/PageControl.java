/*
 * Holds the views and helpers a page shares: the root frame, its navigation bar, the content
 * container, a loading overlay and an optional status view. setContent puts the page's layout at
 * index 0 of frm_content. On its first call, getStatusPage wraps that child in a StatusControl and
 * adds the status view at index 1, so setContent must run first. The remaining methods act on the
 * activity's window: the translucent status flag, the status bar height and the status bar icon
 * colour.
 */
package com.quaralia.ui.baseactivity.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.FrameLayout;

import com.quaralia.app.R;
import com.quaralia.ui.widget.toast.ToastUtil;

public class PageControl {
    private final Activity activity;
    private final Fragment fragment;
    private final View root;
    private final NbBar nbBar;
    private StatusControl statusControl;

    public PageControl(Activity activity, Fragment fragment, View root) {
        this.activity = activity;
        this.fragment = fragment;
        this.root = root;
        nbBar = new NbBar(root);
    }

    public View setContent(int layoutId) {
        FrameLayout content = root.findViewById(R.id.frm_content);
        // Inflating with content as parent applies its layout params; attaching by hand at index 0
        // keeps the view below any other children, and the view is returned for binding.
        View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
        content.addView(view, 0);
        return view;
    }

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public NbBar getNbBar() {
        return nbBar;
    }

    public void hideNavBar() {
        nbBar.getViewHolder().root.setVisibility(View.GONE);
    }

    public void toast(String msg) {
        ToastUtil.show(activity, msg);
    }

    public void showLoading() {
        root.findViewById(R.id.frm_loading).setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        root.findViewById(R.id.frm_loading).setVisibility(View.GONE);
    }

    public StatusControl getStatusPage() {
        // Lazy: only the first call builds the StatusControl around child 0 and inserts its view
        // at index 1. Later calls return the same instance.
        if (statusControl == null) {
            FrameLayout content = root.findViewById(R.id.frm_content);
            statusControl = new StatusControl(this, content, content.getChildAt(0));
            content.addView(statusControl.getStatusView(), 1);
        }
        return statusControl;
    }

    public void setStatusControl(StatusControl statusControl) {
        // A non-null value stops getStatusPage from building its own; null makes the next call
        // build a new one and add another status view.
        this.statusControl = statusControl;
    }

    public boolean isImmersive() {
        // True when the window draws under a translucent status bar.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    public int getStatusBarHeight() {
        Resources res = activity.getResources();
        // getIdentifier returns 0 when the platform has no such dimen, and the height is then 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public void refreshStatusBar(boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, and every other system UI flag is kept; for
        // example, flags 0x2000 with darkIcons false become 0.
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
