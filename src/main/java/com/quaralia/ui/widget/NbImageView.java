/*
 * An ImageView subclass with only the XML constructor, so it can be declared in layouts; it adds
 * no behaviour.
 */
package com.quaralia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NbImageView extends ImageView {
    public NbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
