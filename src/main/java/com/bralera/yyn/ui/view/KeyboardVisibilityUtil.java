package com.bralera.yyn.ui.view;

import android.app.Activity;
import android.view.View;

import com.bralera.yyn.utils.KeyboardObserver;

/**
 * Tells a screen when the soft keyboard shows or hides over its content.
 */
public final class KeyboardVisibilityUtil {

    private KeyboardVisibilityUtil() {
    }

    public static void addSoftKeyboardListener(Activity activity, final SoftKeyboardListener listener) {
        View content = activity.findViewById(android.R.id.content);
        new KeyboardObserver(content).addListener(new KeyboardObserver.KeyboardListener() {
            private int lastHeight;

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                lastHeight = keyboardHeight;
                listener.keyBoardShow(keyboardHeight);
            }

            @Override
            public void onKeyboardHidden() {
                listener.keyBoardHide(lastHeight);
            }
        });
    }

    public interface SoftKeyboardListener {
        void keyBoardShow(int height);

        /**
         * height is the keyboard's height when it was last shown.
         */
        void keyBoardHide(int height);
    }
}
