/*
 * Shows a screen whose views ButterKnife fills in, lets the close image end the activity, and
 * stops the two Lottie animations when the activity is destroyed.
 */
package com.bralera.yyn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

import debug.log.ErrorLogger;

public class HomeShakeActivity extends BaseActivity {

    TextView mShakeWeather;
    TextView mShakeScenic;
    TextView mShakeFood;
    TextView mShakeReport;
    ImageView mShakeClose;
    LottieAnimationView mLottieAnimationView;
    LottieAnimationView mHomeShakeSecretaryIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_shake);
        // Binding must come before setListener, since mShakeClose stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {

    }

    private void setListener() {
        mShakeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover views that were never bound, and any exception while cancelling is
        // logged so destruction still completes.
        try {
            if (mLottieAnimationView != null) {
                mLottieAnimationView.cancelAnimation();
            }
            if (mHomeShakeSecretaryIv != null) {
                mHomeShakeSecretaryIv.cancelAnimation();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

}
