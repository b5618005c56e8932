/*
 * Clears references that the system InputMethodManager holds to views of a given context, on API
 * 22 and below only. It reads four private fields by reflection in a fixed order and nulls each
 * one whose View belongs to that context.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import debug.log.ErrorLogger;

public class InputMethodLeakFix {
    public static void fixInputMethodLeak(Context context) {
        try {
            // 6.0及以上的话不做处理
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                return;
            }

            InputMethodManager inputMethodManager;
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return;
            }

            String [] arrays = new String[] {"mCurRootView", "mNextServedView", "mServedView", "mLastSrvView"};
            for (String array : arrays) {
                // If a named field is absent on the running platform, the NoSuchFieldException
                // ends the loop and the later fields are not visited.
                Field field = inputMethodManager.getClass().getDeclaredField(array);
                field.setAccessible(true);
                Object obj = field.get(inputMethodManager);
                if (obj != null) {
                    if (obj instanceof View) {
                        View view = (View) obj;
                        // A View from another context stops the whole pass and leaves the
                        // remaining fields untouched; null or non-View values are skipped.
                        if (view.getContext() == context) {
                            // 将其置空
                            field.set(inputMethodManager, null);
                        } else {
                            // 如果不是context，直接返回处理
                            return;
                        }
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            ErrorLogger.log(e);
        } catch (IllegalAccessException e) {
            ErrorLogger.log(e);
        }

    }

}
