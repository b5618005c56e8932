/*
 * Home card for a live broadcast: it shows the title, description, image and audience count from a
 * model, under a header with a share icon and a Lottie animation. It stays hidden from
 * construction until setData gets a non-null model, and is hidden again when given null. A click
 * on the content passes the remembered model's id and item type to BroadcastNavigator. The play,
 * pause and visibility-hint methods share the userVisible flag, so play requests are ignored while
 * the page is marked invisible.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.HomeSecretaryModel;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.utils.BroadcastNavigator;
import com.bralera.yyn.utils.StringUtils;

/**
 * Note: 直播
 */

public class HomeSecretaryLiveView extends RelativeLayout {

    @BindView(R.id.home_secretary_live_iv)
    AsyncImageView mSecretaryLiveIv;
    @BindView(R.id.home_secretary_live_name)
    TextView mSecretaryLiveName;
    @BindView(R.id.home_secretary_live_desc)
    TextView mSecretaryLiveDesc;
    @BindView(R.id.home_secretary_live_num)
    TextView mSecretaryLiveNum;
    @BindView(R.id.home_secretary_live_flag)
    TextView mSecretaryLiveFlag;
    @BindView(R.id.home_secretary_head_share)
    ImageView mSecretaryHeadShare;
    @BindView(R.id.home_secretary_head_right)
    View mSecretaryHeadRight;
    @BindView(R.id.home_secretary_head_tv)
    TextView mSecretaryHeadTv;
    @BindView(R.id.home_secretary_head_left)
    View mSecretaryHeadLeft;
    @BindView(R.id.home_secretary_live_splite_line)
    View mSecretaryLiveSpliteLine;
    @BindView(R.id.home_secretary_iv)
    LottieAnimationView meSecretaryIv;
    @BindView(R.id.home_secretary_live_content)
    ConstraintLayout mSecretaryLiveContent;
    private HomeSecretaryModel secretaryModel;
    private Context context;
    /**
     * Defaults to true so playAnimation runs before any hint arrives.
     */
    private boolean userVisible = true;

    public HomeSecretaryLiveView(Context context) {
        this(context, null);
    }

    public HomeSecretaryLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        initListeners();
        // Hidden until data arrives, so an empty card is never shown.
        setVisibility(GONE);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_secretary_live, this, true);
        ButterKnife.bind(view, this);
    }

    public void setData(HomeSecretaryModel model, String tvTitle) {
        if (model != null) {
            secretaryModel = model;
            setVisibility(VISIBLE);
            mSecretaryLiveName.setText(model.getTitle());
            mSecretaryLiveDesc.setText(model.getContent());
            mSecretaryLiveIv.setUrl(model.getPic());
            // A null or empty title leaves the header text unchanged.
            if (!StringUtils.isNullOrEmpty(tvTitle)) {
                mSecretaryHeadTv.setText(tvTitle);
            }
            // The audience number is turned into text and put into the format resource; for
            // example, an audience of 250 fills the placeholder with "250".
            mSecretaryLiveNum.setText(context.getString(R.string.home_secretary_live_count, String.valueOf(model.getAudience())));
        } else {
            setVisibility(GONE);
        }

    }

    private void initListeners() {

        mSecretaryLiveContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any model is set do nothing; the id and item type decide where
                // BroadcastNavigator opens.
                if (secretaryModel != null) {
                    BroadcastNavigator.startBroadcastDetail(context, secretaryModel.getId(), secretaryModel.getItem_type());
                }
            }
        });

        // The share action does not use the model, so it works even before setData.
        mSecretaryHeadShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.getInstance().share(context, (ShareReporteModel) null);
            }
        });
    }

    /**
     * The null checks cover calls made after unbind has cleared meSecretaryIv.
     */
    public void pauseAnimation() {
        if (meSecretaryIv != null) {
            meSecretaryIv.pauseAnimation();
        }
    }

    public void playAnimation() {
        if (meSecretaryIv != null) {
            // Skipped while setUserVisibleHint(false) is in effect.
            if (userVisible) {
                meSecretaryIv.playAnimation();
            }
        }
    }

    /**
     * Stores the flag and then acts at once: true plays and false pauses, whatever playAnimation
     * was asked to do before.
     */
    public void setUserVisibleHint(boolean isVisible) {
        userVisible = isVisible;
        if (isVisible) {
            if (meSecretaryIv != null) {
                meSecretaryIv.playAnimation();
            }
        } else {
            if (meSecretaryIv != null) {
                meSecretaryIv.pauseAnimation();
            }
        }

    }
}
