/*
 * Callback that receives the new integer theme mode after the theme changes.
 */
package com.bralera.yyn.listener;

public interface ThemeChangeListener {
    void onThemeChanged(int newMode);
}
