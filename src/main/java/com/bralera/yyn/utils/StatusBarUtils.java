package com.bralera.yyn.utils;

import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 状态栏样式：白底深色字（默认）、透明底白字（沉浸）、随滚动由透明渐变为白底。
 * Every setter does nothing when the screen has no ImmersionBar (immersion off or failed to start).
 */
public class StatusBarUtils {

    /**
     * Screens whose title bar switches between the three styles as the content scrolls.
     */
    public interface StatusBarMode {
        void setLightMode(View titlebar);

        void setTransitionMode(View titlebar, float alpha);

        void setTransparentMode(View titlebar);
    }

    /**
     * The app's default bar: dark status bar text, white navigation bar. Not applied until init().
     */
    public static ImmersionBar applyDefaultBar(ImmersionBar immersionBar) {
        if (immersionBar == null) {
            return null;
        }
        return immersionBar.statusBarDarkFont(true, 0.2f).navigationBarColor(android.R.color.white);
    }

    public static void setDefaultStatusBar(ImmersionBar immersionBar) {
        setDefaultStatusBar(immersionBar, null);
    }

    /**
     * White status bar with dark text; the title bar, if given, is padded below the status bar.
     */
    public static void setDefaultStatusBar(ImmersionBar immersionBar, View titleBar) {
        if (immersionBar == null) {
            return;
        }
        immersionBar.statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f);
        if (titleBar != null) {
            immersionBar.titleBar(titleBar);
        }
        immersionBar.init();
    }

    /**
     * Transparent status bar with white text over the content; the title bar, if given, is padded
     * below the status bar.
     */
    public static void setWhiteStatusBar(ImmersionBar immersionBar, View titleBar) {
        if (immersionBar == null) {
            return;
        }
        immersionBar.transparentStatusBar().statusBarDarkFont(false);
        if (titleBar != null) {
            immersionBar.titleBar(titleBar);
        }
        immersionBar.init();
    }

    public static void setStatusBarTransition(ImmersionBar immersionBar, View titleBar, float alpha) {
        setStatusBarTransition(immersionBar, titleBar, android.R.color.white, alpha);
    }

    /**
     * The status bar takes colorRes at the given opacity (0 transparent, 1 opaque); the text turns
     * dark once a white bar is more than half opaque.
     */
    public static void setStatusBarTransition(ImmersionBar immersionBar, View titleBar, int colorRes, float alpha) {
        if (immersionBar == null) {
            return;
        }
        float opacity = Math.max(0f, Math.min(1f, alpha));
        immersionBar.statusBarColor(colorRes, opacity)
                .statusBarDarkFont(colorRes == android.R.color.white && opacity > 0.5f, 0.2f);
        if (titleBar != null) {
            immersionBar.titleBar(titleBar);
        }
        immersionBar.init();
    }

    /**
     * A transparent (or else white) status bar with dark or light text. With fitsSystemWindows the
     * content starts below the status bar; otherwise the title bar, if given, is padded below it.
     */
    public static void setTransparentStatusBar(ImmersionBar immersionBar, View titleBar, boolean transparent,
                                               boolean darkFont, boolean fitsSystemWindows) {
        if (immersionBar == null) {
            return;
        }
        if (transparent) {
            immersionBar.transparentStatusBar();
        } else {
            immersionBar.statusBarColor(android.R.color.white);
        }
        immersionBar.statusBarDarkFont(darkFont, 0.2f).fitsSystemWindows(fitsSystemWindows);
        if (titleBar != null && !fitsSystemWindows) {
            immersionBar.titleBar(titleBar);
        }
        immersionBar.init();
    }

    public static void hideNavigationBar(ImmersionBar immersionBar) {
        if (immersionBar == null) {
            return;
        }
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    /**
     * Moves the view down by the status bar height with a top margin instead of padding.
     */
    public static void setTitleBarMargin(ImmersionBar immersionBar, View titleBar) {
        if (immersionBar == null || titleBar == null) {
            return;
        }
        immersionBar.titleBarMarginTop(titleBar).init();
    }
}
