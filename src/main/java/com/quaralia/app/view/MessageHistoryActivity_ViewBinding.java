/*
 * Binds MessageHistoryActivity's rv and swipeRefreshLayout fields from source and nulls them on
 * unbind. Each required lookup throws if its id is missing or the view has another type, and a
 * second unbind throws IllegalStateException.
 */
package com.quaralia.app.view;

import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class MessageHistoryActivity_ViewBinding implements Unbinder {
    private MessageHistoryActivity target;

    public MessageHistoryActivity_ViewBinding(MessageHistoryActivity target, View source) {
        this.target = target;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv = null;
        target.swipeRefreshLayout = null;
    }
}
