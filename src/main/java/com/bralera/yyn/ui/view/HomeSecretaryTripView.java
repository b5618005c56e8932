/*
 * Shows a card of trips with a weather line, a title, a description line, a list of trips and a
 * link to the full trip list. The view starts hidden. bindData shows it only when it gets a
 * non-empty trip list, and hides it otherwise. The adapter is created on the first successful bind
 * and reused after that; each new list reaches it through setTrips. Tapping the card body opens
 * MyTripActivity and the share icon calls ShareManager. startAnimation, stopAnimation and
 * setUserVisibleHint control the Lottie header animation and share the userVisible flag.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.bralera.yyn.adapter.HomeSecretaryTripAdapter;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.HomeSecretaryTripModel;
import com.bralera.yyn.model.HomeSecretaryWeatherModel;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.ui.MyTripActivity;
import com.bralera.yyn.utils.StringUtils;
import debug.log.ErrorLogger;

import java.util.List;

public class HomeSecretaryTripView extends RelativeLayout {
    /**
     * The click handlers use this context to start MyTripActivity and to share.
     */
    private Context context;
    @BindView(R.id.home_secretary_head_share)
    ImageView mHeadShare;
    @BindView(R.id.home_secretary_trip_city)
    TextView mTripCity;
    @BindView(R.id.home_secretary_trip_weather_iv)
    AsyncImageView mTripWeatherIv;
    @BindView(R.id.home_secretray_trip_weather)
    TextView mTripWeather;
    @BindView(R.id.home_secretary_trip_rv)
    RecyclerView mTripRecycleView;
    @BindView(R.id.home_secretary_trip_all)
    TextView mSecretaryTripAll;
    @BindView(R.id.home_secretary_iv)
    LottieAnimationView mSecretaryIv;
    @BindView(R.id.home_secretary_splite_line)
    View homeSecretarySpliteLine;
    @BindView(R.id.home_secretary_head_tv)
    TextView mSecretaryHeadTv;
    @BindView(R.id.home_secretary_trip_date)
    TextView mSecretaryTripDate;
    @BindView(R.id.home_secretary_trip_content)
    ConstraintLayout homeSecretaryLiveContent;
    /**
     * Holds the last non-empty list given to bindData. A later empty list hides the view but
     * leaves this field as it was.
     */
    private List<HomeSecretaryTripModel> tripList;
    private HomeSecretaryTripAdapter adapter;
    /**
     * Holds the last value from setUserVisibleHint. It defaults to true, so startAnimation can
     * play before any hint has arrived.
     */
    private boolean userVisible = true;

    public HomeSecretaryTripView(Context context) {
        this(context, null);
    }

    public HomeSecretaryTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        // The view stays hidden until bindData receives at least one trip.
        setVisibility(GONE);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate adds the layout as children of this view and
        // returns this view. ButterKnife.bind therefore fills this view's fields from its own
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.home_secretary_trip, this, true);
        ButterKnife.bind(view, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        mTripRecycleView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list moves with the container around it. Fixed size tells
        // RecyclerView that item changes never resize the list itself.
        mTripRecycleView.setNestedScrollingEnabled(false);
        mTripRecycleView.setHasFixedSize(true);

    }


    /**
     * A null or empty list only hides the whole view. The other views are not touched, but the
     * click listeners are still bound below.
     */
    public void bindData(List<HomeSecretaryTripModel> mHomeSecretaryTripModelList, HomeSecretaryWeatherModel weather, String mTitle, String mDesc) {
        if (mHomeSecretaryTripModelList != null && mHomeSecretaryTripModelList.size() > 0) {
            setVisibility(VISIBLE);
            this.tripList = mHomeSecretaryTripModelList;
            //weather
            if (weather != null) {
                //天气地址
                if (!StringUtils.isNullOrEmpty(weather.getName())) {
                    mTripCity.setText(weather.getName());
                    mTripCity.setVisibility(VISIBLE);
                } else {
                    mTripCity.setVisibility(GONE);
                }
                if (!StringUtils.isNullOrEmpty(weather.getIcon())) {
                    mTripWeatherIv.setUrl(weather.getIcon());
                    mTripWeatherIv.setVisibility(VISIBLE);
                } else {
                    mTripWeatherIv.setVisibility(GONE);
                }
                if (!StringUtils.isNullOrEmpty(weather.getTemperature())) {
                    mTripWeather.setText(weather.getTemperature());
                    mTripWeather.setVisibility(VISIBLE);
                } else {
                    mTripWeather.setVisibility(GONE);
                }
            }
            // This runs whether or not weather was given. A null weather leaves the city, icon and
            // temperature views as an earlier bind left them.
            if (!StringUtils.isNullOrEmpty(mDesc)) {
                mSecretaryTripDate.setText(mDesc);
                mSecretaryTripDate.setVisibility(VISIBLE);
            } else {
                mSecretaryTripDate.setVisibility(GONE);
            }
            // An empty title keeps the header's current text, either from the layout or from an
            // earlier bind.
            if (!StringUtils.isNullOrEmpty(mTitle)) {
                mSecretaryHeadTv.setText(mTitle);
            }
            if (tripList != null && tripList.size() > 0) {
                mTripRecycleView.setVisibility(VISIBLE);
                // The link to all trips shows from three trips upward. For example, 2 trips hide
                // it and 3 show it.
                if (tripList.size() >= 3) {
                    mSecretaryTripAll.setVisibility(VISIBLE);
                } else {
                    mSecretaryTripAll.setVisibility(GONE);

                }
                // The adapter is attached once. Later binds only hand it the new list.
                if (adapter == null) {
                    adapter = new HomeSecretaryTripAdapter();
                    mTripRecycleView.setAdapter(adapter);
                }
                adapter.setTrips(tripList);
            } else {
                mSecretaryTripAll.setVisibility(GONE);
                mTripRecycleView.setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
        // setOnClickListener replaces any earlier listener, so binding again does not stack
        // handlers.
        bindClickListeners();
    }

    private void bindClickListeners() {
        homeSecretaryLiveContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTripActivity.startIntent(context);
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
     * Pauses the header animation. Any exception is logged through ErrorLogger instead of being
     * thrown to the caller.
     */
    public void stopAnimation() {
        try {
            if (mSecretaryIv != null) {
                mSecretaryIv.pauseAnimation();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void startAnimation() {
        // Playback starts only while the view is marked visible. playAnimation starts from the
        // beginning instead of resuming.
        if (mSecretaryIv != null && userVisible) {
            mSecretaryIv.playAnimation();
        }
    }

    /**
     * The flag is stored first so that later startAnimation calls respect it. The animation is
     * then played or paused right away.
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
