/*
 * Connects HotelPhotoAlbumActivity to its content view. The constructor finds the title bar,
 * sliding tab strip, view pager and loading view by id inside the given source view, and writes
 * each into the matching activity field, failing if one is absent or of another type. unbind
 * detaches from the target and nulls all four fields.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.ui.view.TitleBar;

public class HotelPhotoAlbumActivity_ViewBinding implements Unbinder {
	private HotelPhotoAlbumActivity target;

	@UiThread
	public HotelPhotoAlbumActivity_ViewBinding(HotelPhotoAlbumActivity target,
			View source) {
		this.target = target;

		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_hotel_photo_album_title_bar, "field 'mTitleBar'", TitleBar.class);
		target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_hotel_photo_album_tab_stb, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_hotel_photo_album_view_pager, "field 'mViewPager'", ViewPager.class);
		target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_photo_album_loading_view, "field 'mLoadingView'", LoadingView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HotelPhotoAlbumActivity target = this.target;
		// A second unbind throws, since the first call nulls target before clearing the views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleBar = null;
		target.mSlidingTabLayout = null;
		target.mViewPager = null;
		target.mLoadingView = null;
	}
}
