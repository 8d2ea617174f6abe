/*
 * Looks up the navigation-bar views inside a parent once, at construction, and keeps them in a
 * ViewHolder whose public fields callers read and change directly. The parent must contain the
 * nb_* ids; a missing id leaves that field null.
 */
package com.quaralia.ui.baseactivity.control;

import android.view.View;
import android.widget.TextView;

import com.quaralia.app.R;

public class NbBar {
    private final ViewHolder viewHolder = new ViewHolder();

    public NbBar(View parent) {
        viewHolder.root = parent.findViewById(R.id.nb_root);
        viewHolder.backButton = parent.findViewById(R.id.nb_back);
        viewHolder.leftButton = parent.findViewById(R.id.nb_left);
        viewHolder.title = parent.findViewById(R.id.nb_title);
        // The array always has exactly one element, the nb_right view, so callers use index 0.
        viewHolder.rightButtons = new TextView[]{parent.findViewById(R.id.nb_right)};
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void hideBackButton() {
        viewHolder.backButton.setVisibility(View.GONE);
    }

    public static class ViewHolder {
        public View root;
        public TextView backButton;
        public TextView leftButton;
        public TextView title;
        public TextView[] rightButtons;
    }
}
