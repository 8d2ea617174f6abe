/*
 * Looks up ContactFragment's four view fields by id under source and stores them in the fragment;
 * unbind nulls them again. Every lookup is required: a missing id or a view of the wrong type
 * throws, and the quoted field name appears in the message. unbind may run only once.
 */
package com.quaralia.app.view;

import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ContactFragment_ViewBinding implements Unbinder {
    private ContactFragment target;

    public ContactFragment_ViewBinding(ContactFragment target, View source) {
        this.target = target;
        target.verticalRv = Utils.findRequiredViewAsType(source, R.id.vertical_rv, "field 'verticalRv'", RecyclerView.class);
        target.orientationRv = Utils.findRequiredViewAsType(source, R.id.orientation_rv, "field 'orientationRv'", RecyclerView.class);
        target.seqLine = Utils.findRequiredView(source, R.id.seq_line, "field 'seqLine'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ContactFragment target = this.target;
        // target is nulled before the fields, so a second unbind call always fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.verticalRv = null;
        target.orientationRv = null;
        target.seqLine = null;
        target.swipeRefreshLayout = null;
    }
}
