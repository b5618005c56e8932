/*
 * Connects a HotelPhotoAlbumFragment to its inflated view: the constructor finds the
 * pull-to-refresh grid by id, checks its type, and stores it in the fragment's field, and unbind
 * clears that field again.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class HotelPhotoAlbumActivity$HotelPhotoAlbumFragment_ViewBinding implements
		Unbinder {
	private HotelPhotoAlbumActivity.HotelPhotoAlbumFragment target;

	@UiThread
	public HotelPhotoAlbumActivity$HotelPhotoAlbumFragment_ViewBinding(
			HotelPhotoAlbumActivity.HotelPhotoAlbumFragment target,
			View source) {
		this.target = target;

		target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_hotel_photo_album_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HotelPhotoAlbumActivity.HotelPhotoAlbumFragment target = this.target;
		// A second unbind throws here because the first call nulls target, so each binding must be
		// unbound exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPullToRefreshRecyclerView = null;
	}
}
