/*
 * setPressed also sets the opacity, 0.5 while pressed and 1 after release, on top of the normal
 * pressed state.
 */
package com.alsatix.kasmagline.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that dims while it is pressed.
 */
public class AutoBgButton extends Button {

    public AutoBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}
