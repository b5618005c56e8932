/*
 * Connects ImageDetailActivity's pager, counter and download views, and routes taps on the
 * download and back views to its onClick. The two clickable views are kept in fields so unbind can
 * remove their listeners. unbind also clears the activity's view fields and can run only once.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
    private ImageDetailActivity target;

    private View downloadView;
    private View backView;

    @UiThread
    public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.image_detail_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mPageNumberTv = Utils.findRequiredViewAsType(source, R.id.image_detail_page_number_tv, "field 'mPageNumberTv'", TextView.class);
        // The download view is looked up once and used both for the mDownloadAciv field and for
        // the click listener.
        view = Utils.findRequiredView(source, R.id.image_detail_download_aciv, "field 'mDownloadAciv' and method 'onClick'");
        target.mDownloadAciv = Utils.castView(view, R.id.image_detail_download_aciv, "field 'mDownloadAciv'", AppCompatImageView.class);
        downloadView = view;
        // DebouncingOnClickListener ignores taps that follow another too closely before calling
        // onClick, so a quick double tap does not start the permission flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view is not stored on the activity; it is used only for the click listener.
        view = Utils.findRequiredView(source, R.id.image_detail_back_aciv, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mPageNumberTv = null;
        target.mDownloadAciv = null;

        // Listeners are removed so the views stop referencing the activity through the click
        // callbacks.
        downloadView.setOnClickListener(null);
        downloadView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
