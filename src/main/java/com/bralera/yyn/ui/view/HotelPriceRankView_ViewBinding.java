/*
 * Connects HotelPriceRankView's fields to the children of its inflated layout: the constructor
 * looks up each id under source and casts it to the field's type, and unbind sets the same fields
 * back to null. ButterKnife.bind(this) in the view's initView reaches this constructor, so the
 * fields are set before any click listener is attached.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HotelPriceRankView_ViewBinding implements Unbinder {
    private HotelPriceRankView target;

    @UiThread
    public HotelPriceRankView_ViewBinding(HotelPriceRankView target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws if the id is missing or the view has a different
        // type; the quoted text names the field in that error.
        target.mHotelPriceFakeRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_hotel_price_rank_price_content, "field 'mHotelPriceFakeRecyclerView'", FakeRecyclerView.class);
        target.mHotelRankFakeRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_hotel_price_rank_rank_content, "field 'mHotelRankFakeRecyclerView'", FakeRecyclerView.class);
        target.mHotelRankTitleTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_price_rank_rank_title, "field 'mHotelRankTitleTxt'", TextView.class);
        target.mHotelBrandTitleTxt = Utils.findRequiredViewAsType(source, R.id.view_hotel_price_rank_brand_title, "field 'mHotelBrandTitleTxt'", TextView.class);
        target.mHotelBrandFakeRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_hotel_price_rank_brand_content, "field 'mHotelBrandFakeRecyclerView'", FakeRecyclerView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.view_hotel_price_rank_confirm, "field 'mConfirmBtn'", Button.class);
        target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.view_hotel_price_rank_reset, "field 'mResetBtn'", Button.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.view_hotel_price_rank_content, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelPriceRankView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields so this binding no longer holds the view.
        this.target = null;

        target.mHotelPriceFakeRecyclerView = null;
        target.mHotelRankFakeRecyclerView = null;
        target.mHotelRankTitleTxt = null;
        target.mHotelBrandTitleTxt = null;
        target.mHotelBrandFakeRecyclerView = null;
        target.mConfirmBtn = null;
        target.mResetBtn = null;
        target.mNestedScrollView = null;
    }
}
