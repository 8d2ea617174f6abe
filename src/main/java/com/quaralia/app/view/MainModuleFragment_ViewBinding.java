/*
 * Binds a MainModuleFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by id inside source and writes it directly into a field of the
 * fragment. The lookup fails at once if a required view is missing or has the wrong class. unbind
 * then nulls those same fields. The fragment is kept in target only until unbind runs, so a binder
 * can be released exactly once.
 */
package com.quaralia.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbImageView;
import com.quaralia.ui.widget.ObservableScrollView;

public class MainModuleFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; a null value means the bindings
     * were already released.
     */
    private MainModuleFragment target;

    @UiThread
    public MainModuleFragment_ViewBinding(MainModuleFragment target, View source) {
        this.target = target;

        // Every lookup here is required: findRequiredViewAsType throws if the id is absent from
        // source or the view is not an instance of the given class, and the quoted text names the
        // field in that error.
        target.llSloganParent = Utils.findRequiredViewAsType(source, R.id.ll_slogan, "field 'llSloganParent'", LinearLayout.class);
        target.llNbbarParent = Utils.findRequiredViewAsType(source, R.id.ll_nbbar, "field 'llNbbarParent'", LinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ObservableScrollView.class);
        // Looked up without a class argument, so any View subclass is accepted for this id.
        target.flag = Utils.findRequiredView(source, R.id.view_flag, "field 'flag'");
        target.ivEditCard = Utils.findRequiredViewAsType(source, R.id.iv_edit_card, "field 'ivEditCard'", NbImageView.class);
        target.llEditCard = Utils.findRequiredViewAsType(source, R.id.ll_edit_card, "field 'llEditCard'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainModuleFragment target = this.target;
        // Guards against a second unbind; the binder cannot be reused after release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a later call hits the guard above even if nulling a
        // field were to fail.
        this.target = null;

        target.llSloganParent = null;
        target.llNbbarParent = null;
        target.tvDate = null;
        target.tvWeek = null;
        target.ivBg = null;
        target.llContainer = null;
        target.sv = null;
        target.flag = null;
        target.ivEditCard = null;
        target.llEditCard = null;
    }
}
