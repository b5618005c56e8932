/*
 * Subclasses AppBarLayout.Behavior without overriding anything, so it acts exactly like its
 * parent.
 */
package com.bralera.yyn.ui.view;

import com.google.android.material.appbar.AppBarLayout;

public class NoBounceBehavior extends AppBarLayout.Behavior {

}
