/*
 * A ToggleButton whose toggle() does nothing, so a click no longer flips its checked state. The
 * three constructors only pass their arguments through.
 */
package com.example.qq292442560.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class NoToggleButton extends ToggleButton {
    public NoToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoToggleButton(Context context) {
        super(context);
    }

    /**
     * A click flips state through toggle(), so the checked state now changes only through
     * setChecked.
     */
    @Override
    public void toggle() {
    }
}
