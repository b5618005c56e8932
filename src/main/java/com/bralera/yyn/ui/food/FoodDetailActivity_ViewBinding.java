/*
 * Binds views from a source view hierarchy into fields of a FoodDetailActivity and sends clicks on
 * five of them to that activity's onClick. The constructor looks up each view by resource id and
 * stores it on the target; for each clickable view it also keeps a reference here so listeners can
 * be detached later. unbind clears every field the constructor set on the target and removes those
 * listeners, and a second call throws.
 */
package com.bralera.yyn.ui.food;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.FoodCommentView;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;

public class FoodDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private FoodDetailActivity target;

    /**
     * This and the next four fields are kept apart from the target's fields so unbind can still
     * reach the clickable views after nulling the target's references.
     */
    private View viewPic;
    private View viewCredit;
    private View viewAddress;
    private View viewLive;
    private View viewPhone;

    @UiThread
    public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.food_detail_title_ll, "field 'mTitleBar'", ImmersionTitleBar.class);
        target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.food_detail_content_zsv, "field 'mContentScrollView'", HeadZoomNestedScrollView.class);
        // Lookup and cast are split so that view stays a plain View for the listener wiring below;
        // the description names both the field and onClick because this view serves both.
        view = Utils.findRequiredView(source, R.id.food_detail_pic_aciv, "field 'mPicAciv' and method 'onClick'");
        target.mPicAciv = Utils.castView(view, R.id.food_detail_pic_aciv, "field 'mPicAciv'", AsyncImageView.class);
        viewPic = view;
        // All five listeners forward to the same target.onClick, so the activity must tell the
        // views apart by v, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.food_detail_name_tv, "field 'mNameTv'", TextView.class);
        target.mPicTotalTv = Utils.findRequiredViewAsType(source, R.id.food_detail_pic_num_tv, "field 'mPicTotalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.food_detail_credit_ll, "field 'mCreditView' and method 'onClick'");
        // The field takes a plain View, so no cast step is needed here, unlike the picture view
        // above.
        target.mCreditView = view;
        viewCredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.food_detail_credit_score_tv, "field 'mCreditTv'", TextView.class);
        target.mWorkingTimeTv = Utils.findRequiredViewAsType(source, R.id.food_detail_working_time_tv, "field 'mWorkingTimeTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.food_detail_price_tv, "field 'mPriceTv'", TextView.class);
        target.mPriceTipTv = Utils.findRequiredViewAsType(source, R.id.food_detail_price_tip_tv, "field 'mPriceTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.food_detail_address_rl, "field 'mAddressView' and method 'onClick'");
        target.mAddressView = view;
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.food_detail_live_rl, "field 'mLiveView' and method 'onClick'");
        target.mLiveView = view;
        viewLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLiveTv = Utils.findRequiredViewAsType(source, R.id.food_detail_live_tag_tv, "field 'mLiveTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.food_detail_address_tv, "field 'mAddressTv'", TextView.class);
        target.mAddressPathTv = Utils.findRequiredViewAsType(source, R.id.food_detail_address_path_tv, "field 'mAddressPathTv'", TextView.class);
        // Only presence is checked here, with no type check and no listener; the arrow is stored
        // as a plain View.
        target.mAddressArrowIv = Utils.findRequiredView(source, R.id.food_detail_address_arrow_aciv, "field 'mAddressArrowIv'");
        view = Utils.findRequiredView(source, R.id.food_detail_phone_rl, "field 'mPhoneView' and method 'onClick'");
        target.mPhoneView = view;
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.food_detail_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mCommentView = Utils.findRequiredViewAsType(source, R.id.food_detail_comment_fcv, "field 'mCommentView'", FoodCommentView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.food_detail_loading_lv, "field 'mLoadingView'", LoadingView.class);
    }
    @CallSuper
    @Override
    public void unbind() {
        // Reading into a local first lets this.target be cleared before the fields are nulled,
        // while the fields are still reachable through the local.
        FoodDetailActivity target = this.target;
        // Guards against calling unbind twice, since the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mContentScrollView = null;
        target.mPicAciv = null;
        target.mNameTv = null;
        target.mPicTotalTv = null;
        target.mCreditView = null;
        target.mCreditTv = null;
        target.mWorkingTimeTv = null;
        target.mPriceTv = null;
        target.mPriceTipTv = null;
        target.mAddressView = null;
        target.mLiveView = null;
        target.mLiveTv = null;
        target.mAddressTv = null;
        target.mAddressPathTv = null;
        target.mAddressArrowIv = null;
        target.mPhoneView = null;
        target.mPhoneTv = null;
        target.mCommentView = null;
        target.mLoadingView = null;

        // Removing the listeners drops the anonymous listener objects, which capture target, so
        // these views no longer reference the activity through them.
        viewPic.setOnClickListener(null);
        viewPic = null;
        viewCredit.setOnClickListener(null);
        viewCredit = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewLive.setOnClickListener(null);
        viewLive = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
    }
}
