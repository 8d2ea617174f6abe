/*
 * Listener types for RecyclerView rows; each callback receives the adapter, the row view and its
 * position, so one listener can serve several adapters.
 */
package com.quaralia.ui.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemListeners {
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.Adapter adapter, View view, int position);
    }
}
