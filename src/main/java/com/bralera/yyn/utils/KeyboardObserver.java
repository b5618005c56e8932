/*
 * Detects the soft keyboard appearing and disappearing. On every global layout pass it compares
 * the root view height with the window's visible frame. Registered listeners are notified only
 * when the inferred state flips.
 */
package com.bralera.yyn.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 键盘通知
 * <p>
 * 可用来通知键盘显示，收起等
 * </p>
 */
public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final List<KeyboardListener> listeners = new LinkedList<>();

    private boolean keyboardShown;

    public KeyboardObserver(View view) {
        this(view, false);
    }

    /**
     * Registers itself on the view's tree observer at once, so constructing an instance starts
     * observation; shown sets the starting state.
     */
    public KeyboardObserver(View view, boolean shown) {
        this.view = view;
        keyboardShown = shown;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardListener l) {
        listeners.add(l);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int hx = view.getRootView().getHeight();

        // A root height of 1920 and a visible frame 1100 high give 820, which is reported as the
        // keyboard height.
        int heightDiff = hx - (rect.bottom - rect.top);

        // The threshold is 250 pixels, and a difference of exactly 250 changes nothing in either
        // direction. Repeated layouts in the same state send no duplicate callbacks.
        if (!keyboardShown && heightDiff > 250) {
            keyboardShown = true;
            notifyShown(heightDiff);
        } else if (keyboardShown && heightDiff < 250) {
            keyboardShown = false;
            notifyHidden();
        }
    }


    private void notifyShown(int keyboardHeight) {
        for (KeyboardListener l : listeners) {
            // Null listeners may be added; they are skipped here.
            if (l != null) {
                l.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyHidden() {
        for (KeyboardListener l : listeners) {
            if (l != null) {
                l.onKeyboardHidden();
            }
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
