/*
 * Finds the activity's title bar, photo grid and confirm button by id in the given root view and
 * assigns them to its fields; Utils.findRequiredViewAsType fails if a view is missing or of the
 * wrong type. unbind later clears those fields, so they are usable only between binding and
 * unbind.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class PhotoSelectActivity_ViewBinding implements Unbinder {
    private PhotoSelectActivity target;

    @UiThread
    public PhotoSelectActivity_ViewBinding(PhotoSelectActivity target, View source) {
        this.target = target;

        target.mActivityPhotoSelectTitleBar = Utils
              .findRequiredViewAsType(source, R.id.activity_photo_select_title_bar, "field 'mActivityPhotoSelectTitleBar'", TitleBar.class);
        target.mActivityPhotoSelectRecyclerView = Utils
              .findRequiredViewAsType(source, R.id.activity_photo_select_recycler_view, "field 'mActivityPhotoSelectRecyclerView'", RecyclerView.class);
        target.mActivityPhotoSelectConfirm = Utils
              .findRequiredViewAsType(source, R.id.activity_photo_select_confirm, "field 'mActivityPhotoSelectConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target on the first call makes a second unbind throw, so each binding is
        // single-use.
        PhotoSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityPhotoSelectTitleBar = null;
        target.mActivityPhotoSelectRecyclerView = null;
        target.mActivityPhotoSelectConfirm = null;
    }
}
