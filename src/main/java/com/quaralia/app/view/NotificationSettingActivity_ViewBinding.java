/*
 * Binds a NotificationSettingActivity to its layout by storing three SwitchButtons and the llSet
 * view into its fields. It has no listeners to remove. unbind runs once and only nulls those
 * fields.
 */
package com.quaralia.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.SwitchButton;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
    private NotificationSettingActivity target;

    @UiThread
    public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target, View source) {
        this.target = target;

        target.tbOpen = Utils.findRequiredViewAsType(source, R.id.tb_notification, "field 'tbOpen'", SwitchButton.class);
        target.tbVoice = Utils.findRequiredViewAsType(source, R.id.tb_voice, "field 'tbVoice'", SwitchButton.class);
        target.tbVibrate = Utils.findRequiredViewAsType(source, R.id.tb_vibrate, "field 'tbVibrate'", SwitchButton.class);
        // Untyped lookup; the activity only changes the visibility of llSet.
        target.llSet = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationSettingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbOpen = null;
        target.tbVoice = null;
        target.tbVibrate = null;
        target.llSet = null;
    }
}
