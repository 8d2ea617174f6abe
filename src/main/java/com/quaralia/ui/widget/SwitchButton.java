/*
 * A Switch whose check listener receives the SwitchButton itself, not a CompoundButton, by
 * wrapping the caller's listener in a lambda.
 */
package com.quaralia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads rather than overrides, because the parameter is the nested interface below,
     * so the inherited CompoundButton version can still be called.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener((button, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
