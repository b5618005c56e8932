/*
 * Connects WallPaperActivity to its layout. The constructor looks up four views by id into the
 * activity's fields and routes clicks on the back and save views to onViewClicked. unbind reverses
 * all of this. ButterKnife.bind in the activity's onCreate finds this class by its name, so the
 * name must follow the activity's name.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class WallPaperActivity_ViewBinding implements Unbinder {
    private WallPaperActivity target;

    /**
     * The back and save views are kept only so unbind can remove their listeners.
     */
    private View backView;

    private View saveView;

    @UiThread
    public WallPaperActivity_ViewBinding(final WallPaperActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has a different
        // type, so the layout and the field types must agree.
        target.mActivityWallpaperContainer = Utils.findRequiredViewAsType(source, R.id.activity_wallpaper_container, "field 'mActivityWallpaperContainer'", ConstraintLayout.class);
        target.mActivityWallpaperRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_wallpaper_recycler_view, "field 'mActivityWallpaperRecyclerView'", RecyclerView.class);
        target.mActivityWallpaperTip = Utils.findRequiredViewAsType(source, R.id.activity_wallpaper_tip, "field 'mActivityWallpaperTip'", TextView.class);
        target.mActivityWallpaperTip0 = Utils.findRequiredViewAsType(source, R.id.activity_wallpaper_tip_0, "field 'mActivityWallpaperTip0'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_wallpaper_title_bar_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the previous one, so a quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_wallpaper_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WallPaperActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityWallpaperContainer = null;
        target.mActivityWallpaperRecyclerView = null;
        target.mActivityWallpaperTip = null;
        target.mActivityWallpaperTip0 = null;

        // Removing the listeners stops the views from holding anonymous listeners that reference
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
