/*
 * Binds a MessageSetActivity to its layout. It fills the two switch fields and routes taps on
 * rl_message_clear to clearMsg. The clear row is kept in its own field so unbind can detach its
 * listener. unbind runs only once and clears all of it.
 */
package com.quaralia.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.SwitchButton;

public class MessageSetActivity_ViewBinding implements Unbinder {
    private MessageSetActivity target;

    /**
     * Held only so that unbind can remove the click listener.
     */
    private View viewMessageClear;

    @UiThread
    public MessageSetActivity_ViewBinding(final MessageSetActivity target, View source) {
        this.target = target;

        View view;
        target.tbTop = Utils.findRequiredViewAsType(source, R.id.tb_message_top, "field 'tbTop'", SwitchButton.class);
        target.tbNoDisturb = Utils.findRequiredViewAsType(source, R.id.tb_message_nodisturb, "field 'tbNoDisturb'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.rl_message_clear, "method 'clearMsg'");
        viewMessageClear = view;
        // Debounced, so a quick double tap opens the confirm dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearMsg();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTop = null;
        target.tbNoDisturb = null;

        // Detaching the listener drops its reference to the captured target.
        viewMessageClear.setOnClickListener(null);
        viewMessageClear = null;
    }
}
