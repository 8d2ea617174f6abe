/*
 * Binds a MainSettingFragment to its layout. It fills five view fields and routes taps on
 * ll_edit_info to editPersonalInfo. The clickable view is kept in its own field because the
 * fragment has no field for it, and unbind needs it to remove the listener. unbind may run only
 * once; it clears the fragment fields, detaches the listener and drops the view.
 */
package com.quaralia.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class MainSettingFragment_ViewBinding implements Unbinder {
    private MainSettingFragment target;

    /**
     * Held only so that unbind can detach the click listener from this view.
     */
    private View viewEditInfo;

    @UiThread
    public MainSettingFragment_ViewBinding(final MainSettingFragment target, View source) {
        this.target = target;

        View view;
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        // The quoted text names the handler method, which is what the error reports if the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.ll_edit_info, "method 'editPersonalInfo'");
        viewEditInfo = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not open the
        // profile page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editPersonalInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvTitle = null;
        target.rlUser = null;

        // Removing the listener releases the anonymous class, which holds the final target
        // captured in the constructor.
        viewEditInfo.setOnClickListener(null);
        viewEditInfo = null;
    }
}
