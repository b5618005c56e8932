/*
 * Binds the slow live row's views to SlowLiveAdapter.ViewHolder and routes clicks on the praise
 * icon, the praise animation and the row root to the holder's onClick. Each listener is a
 * DebouncingOnClickListener, which drops a click that follows another too closely. The three
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the holder's fields are cleared. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LottieAnimView;

public class SlowLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SlowLiveAdapter.ViewHolder target;
    /**
     * These refs exist only so unbind can remove the listeners. The root view has no holder field,
     * so rootRef is the only reference kept to it.
     */
    private View praiseImgRef;
    private View praiseAnimRef;
    private View rootRef;

    @UiThread
    public SlowLiveAdapter$ViewHolder_ViewBinding(final SlowLiveAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mGroupTitle = Utils.findRequiredViewAsType(view, R.id.item_slow_live_title_tv, "field 'mGroupTitle'", TextView.class);
        viewHolder.mCoverIv = Utils.findRequiredViewAsType(view, R.id.item_slow_live_cover_iv, "field 'mCoverIv'", AsyncImageView.class);
        viewHolder.mAnimView = Utils.findRequiredViewAsType(view, R.id.item_slow_live_anim, "field 'mAnimView'", LottieAnimView.class);
        viewHolder.mTitleTxt = Utils.findRequiredViewAsType(view, R.id.item_slow_live_title_txt, "field 'mTitleTxt'", TextView.class);
        viewHolder.mScanCountTxt = Utils.findRequiredViewAsType(view, R.id.item_slow_live_scan_count_txt, "field 'mScanCountTxt'", TextView.class);
        viewHolder.mPraiseTxt = Utils.findRequiredViewAsType(view, R.id.item_slow_live_praise_tv, "field 'mPraiseTxt'", TextView.class);
        // mPraiseImg is typed as View, so the plain result of findRequiredView needs no cast.
        View praiseImg = Utils.findRequiredView(view, R.id.item_slow_live_praise_iv, "field 'mPraiseImg' and method 'onClick'");
        viewHolder.mPraiseImg = praiseImg;
        this.praiseImgRef = praiseImg;
        // The listener captures the final viewHolder parameter and forwards the clicked view,
        // whose id onClick then switches on.
        praiseImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                viewHolder.onClick(view2);
            }
        });
        View praiseAnim = Utils.findRequiredView(view, R.id.item_slow_live_praise_lav, "field 'mPraiseAnim' and method 'onClick'");
        // castView checks that this view is a LottieAnimationView before assigning it, so a layout
        // that uses another view type fails here rather than later.
        viewHolder.mPraiseAnim = Utils.castView(praiseAnim, R.id.item_slow_live_praise_lav, "field 'mPraiseAnim'", LottieAnimationView.class);
        this.praiseAnimRef = praiseAnim;
        praiseAnim.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                viewHolder.onClick(view2);
            }
        });
        // The root is bound only for its click and is not stored on the holder; onClick recognises
        // it by id.
        View root = Utils.findRequiredView(view, R.id.item_slow_live_root_ll, "method 'onClick'");
        this.rootRef = root;
        root.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                viewHolder.onClick(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SlowLiveAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mGroupTitle = null;
            viewHolder.mCoverIv = null;
            viewHolder.mAnimView = null;
            viewHolder.mTitleTxt = null;
            viewHolder.mScanCountTxt = null;
            viewHolder.mPraiseTxt = null;
            viewHolder.mPraiseImg = null;
            viewHolder.mPraiseAnim = null;
            // Listeners are detached before the refs are dropped, so these views no longer call
            // into a holder whose fields are now null.
            this.praiseImgRef.setOnClickListener(null);
            this.praiseImgRef = null;
            this.praiseAnimRef.setOnClickListener(null);
            this.praiseAnimRef = null;
            this.rootRef.setOnClickListener(null);
            this.rootRef = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
