/*
 * Clears references that the InputMethodManager keeps to views, so that the views of a given
 * context can be released. It works by reflection on the manager's private fields. It does
 * anything only on Android 5.1 and earlier, and it only nulls fields whose view was created with
 * that same context.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import debug.log.ErrorLogger;

import java.lang.reflect.Field;

public class InputMethodUtils {

    /**
     * use reflection to clear the InputMethodManager's references to views of this context to fix input method leak
     */
    public static void fixInputMethodLeak(Context context) {
        try {
            // Above LOLLIPOP_MR1 the method does nothing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                return;
            }

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }

            //fields of InputMethodManager that may hold a view
            String[] viewNamesToClear = {
                    "mCurRootView",
                    "mNextServedView",
                    "mServedView",
                    "mLastSrvView"
            };

            for (String viewNameToClear : viewNamesToClear) {
                // A field missing on this device throws NoSuchFieldException. That ends the loop
                // and is logged, so the remaining names are not checked.
                Field field = imm.getClass().getDeclaredField(viewNameToClear);
                field.setAccessible(true);
                Object obj = field.get(imm);
                if (obj == null) {
                    continue;
                }

                if (obj instanceof View) {
                    View view = (View) obj;
                    // Contexts are compared by identity, so a view from any other context instance
                    // is not cleared, even one wrapping this context.
                    if (view.getContext() != context) {
                        return;
                    }
                    field.set(imm, null);
                }
            }

        } catch (NoSuchFieldException e) {
            ErrorLogger.logError(e);
        } catch (IllegalAccessException e) {
            ErrorLogger.logError(e);
        }
    }
}
