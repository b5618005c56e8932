package com.bralera.yyn.utils;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The status bar styles of {@link StatusBarUtils} under the names the newer screens call; each does
 * nothing when the screen has no ImmersionBar.
 */
public class ImmersionUtil {

    /**
     * A screen whose title bar switches between the light, transition and transparent styles.
     */
    public interface OnTitleBarStatusChangeListener extends StatusBarUtils.StatusBarMode {
    }

    /**
     * Pads the title bar below the status bar and applies the bar.
     */
    public static void setTitleBar(ImmersionBar immersionBar, View titleBar) {
        if (immersionBar == null || titleBar == null) {
            return;
        }
        immersionBar.titleBar(titleBar).init();
    }

    public static void setDefaultStatusBar(ImmersionBar immersionBar, View titleBar) {
        StatusBarUtils.setDefaultStatusBar(immersionBar, titleBar);
    }

    public static void setWhiteStatusBar(ImmersionBar immersionBar, View titleBar) {
        StatusBarUtils.setWhiteStatusBar(immersionBar, titleBar);
    }

    public static void setStatusBarTransition(ImmersionBar immersionBar, View titleBar, float alpha) {
        StatusBarUtils.setStatusBarTransition(immersionBar, titleBar, alpha);
    }
}
