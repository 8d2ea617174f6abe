/*
 * Collects a title, item labels and a click listener, then shows them as a list dialog built by
 * AlertDialog.Builder. setItems and setOnItemClickListener only store values, and these reach the
 * builder in show(), so they must be set before it.
 */
package com.quaralia.ui.widget.actionsheet;

import android.app.*;
import android.view.View;

public class ActionSheet {
    private final AlertDialog.Builder builder;
    private String[] items;
    private OnItemClickListener onItemClickListener;

    public ActionSheet(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setItems(String... items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        // which indexes the ListView's children, so the passed view matches the clicked row while
        // all rows are on screen.
        builder.setItems(items, (dialog, which) -> onItemClickListener.onItemClick(which,
                ((AlertDialog) dialog).getListView().getChildAt(which))).show();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
