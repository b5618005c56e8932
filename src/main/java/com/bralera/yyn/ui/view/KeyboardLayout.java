package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Only stores keyboard state that callers supply. keyboardHeight has no setter, so it stays 0.
 */
public class KeyboardLayout extends FrameLayout {

    public interface KeyboardListener {

    }

    private KeyboardListener listener;
    private boolean keyboardActive;
    private int keyboardHeight;

    public KeyboardLayout(Context context) {
        this(context, null, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        keyboardActive = false;
        keyboardHeight = 0;
    }

    public boolean isKeyboardActive() {
        return keyboardActive;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public KeyboardListener getKeyboardListener() {
        return listener;
    }

    /**
     * This is the only way keyboardActive changes; nothing in this class detects the keyboard.
     */
    public void setKeyboardActive(boolean keyboardActive) {
        this.keyboardActive = keyboardActive;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
