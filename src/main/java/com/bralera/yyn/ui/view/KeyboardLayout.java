/*
 * Frame layout that watches its window's visible area to detect the soft keyboard and reports
 * changes to a listener. It registers a global layout listener while attached to a window and
 * removes it on detach. On each layout pass it compares the area hidden below the visible frame
 * with the stored state. It calls the listener only when the keyboard is shown or hidden, or when
 * a shown keyboard changes height.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardLayout extends FrameLayout {

    public interface KeyboardListener {

        /**
         * The soft keyboard was shown (with its height in px) or hidden.
         */
        default void onKeyboardChanged(boolean isShowing, int keyboardHeight) {
        }
    }

    /**
     * The keyboard counts as shown when it covers more than a fifth of the window's root view.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            getWindowVisibleDisplayFrame(visible);
            int rootHeight = getRootView().getHeight();
            // Example: a root height of 2000 px with a visible bottom of 1200 px leaves 800 px
            // covered. That is above 400 px, so the keyboard counts as shown.
            int covered = rootHeight - visible.bottom;
            boolean active = covered > rootHeight / 5;
            if (active != keyboardActive || (active && covered != keyboardHeight)) {
                keyboardActive = active;
                // The stored height is kept while the keyboard is hidden, so getKeyboardHeight
                // returns the last shown height. The listener, however, receives this pass's
                // covered value, which on hiding is the small leftover.
                if (active) {
                    keyboardHeight = covered;
                }
                if (listener != null) {
                    listener.onKeyboardChanged(active, covered);
                }
            }
        }
    };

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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach so the observer stops calling into a view that is no longer in a
        // window.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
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
     * Overrides the tracked state, and the next layout pass compares against it. For example,
     * setting false while the keyboard is up makes the next pass report the keyboard as shown
     * again.
     */
    public void setKeyboardActive(boolean keyboardActive) {
        this.keyboardActive = keyboardActive;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
