/*
 * Home card that shows one city card model as a title, a description and an image, under a header
 * with a share icon and a Lottie animation. setData fills the views and remembers the model, or
 * hides the card when given null. A click on the content opens CityCardDetailActivity for the
 * remembered model's id. playAnimation, pauseAnimation and setUserVisibleHint drive the animation,
 * and the userVisible flag they share makes play requests do nothing while the page is marked
 * invisible.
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
import com.bralera.yyn.ui.CityCardDetailActivity;
import com.bralera.yyn.utils.StringUtils;

public class HomeSecretaryCityCardView extends RelativeLayout {

    @BindView(R.id.home_secretary_head_share)
    ImageView mHeadShare;
    @BindView(R.id.home_secretary_iv)
    LottieAnimationView mSecretaryIv;
    @BindView(R.id.home_secretary_city_card_iv)
    AsyncImageView mCityCardIv;
    @BindView(R.id.home_secretary_city_card_name)
    TextView mCityCardName;
    @BindView(R.id.home_secretary_city_card_desc)
    TextView mCityCardDesc;
    @BindView(R.id.home_secretary_city_card_scenic_more)
    TextView mCityCardScenicMore;
    @BindView(R.id.home_secretary_city_card_content)
    ConstraintLayout mCityCardContent;
    @BindView(R.id.home_secretary_head_tv)
    TextView mSecretaryHeadTv;
    @BindView(R.id.home_secretary_city_card_splite_line)
    View homeSecretaryCityCardSpliteLine;

    private Context context;
    private HomeSecretaryModel secretaryModel;
    /**
     * Starts true so playAnimation works before any visibility hint arrives.
     */
    private boolean userVisible = true;

    public HomeSecretaryCityCardView(Context context) {
        this(context, null);
    }

    public HomeSecretaryCityCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        // Listeners are set once, after binding, and read secretaryModel only when clicked, so
        // later setData calls need not register them again.
        initListeners();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_secretary_city_card, this, true);
        ButterKnife.bind(view, this);
    }

    public void setData(HomeSecretaryModel model, String tvTitle) {
        if (model != null) {
            setVisibility(View.VISIBLE);
            secretaryModel = model;
            // A null or empty title keeps the header text from the layout or from an earlier call.
            if (!StringUtils.isNullOrEmpty(tvTitle)) {
                mSecretaryHeadTv.setText(tvTitle);
            }
            mCityCardName.setText(model.getTitle());
            mCityCardDesc.setText(model.getContent());
            mCityCardIv.setUrl(model.getPic());
        } else {
            setVisibility(View.GONE);
        }

    }

    private void initListeners() {
        mCityCardContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first non-null setData do nothing.
                if (secretaryModel != null) {
                    CityCardDetailActivity.startIntent(context, secretaryModel.getId());
                }
            }
        });
        mHeadShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.getInstance().share(context, (ShareReporteModel) null);
            }
        });
    }

    /**
     * The null check covers calls made after unbind has cleared the field.
     */
    public void pauseAnimation() {
        if (mSecretaryIv != null) {
            mSecretaryIv.pauseAnimation();
        }
    }

    public void playAnimation() {
        if (mSecretaryIv != null) {
            // After setUserVisibleHint(false), play requests are ignored until the page is marked
            // visible again.
            if (userVisible) {
                mSecretaryIv.playAnimation();
            }
        }
    }

    /**
     * Unlike playAnimation, this plays as soon as isVisible is true, and a false value here is
     * what later blocks playAnimation.
     */
    public void setUserVisibleHint(boolean isVisible) {
        userVisible = isVisible;
        if (isVisible) {
            if (mSecretaryIv != null) {
                mSecretaryIv.playAnimation();
            }
        } else {
            if (mSecretaryIv != null) {
                mSecretaryIv.pauseAnimation();
            }
        }

    }
}
