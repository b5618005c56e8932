/*
 * Shows a complaint entrance overlay with three option icons that spring into place each time the
 * screen resumes, then sends the user to a picture, phone or voice complaint flow. onCreate
 * inflates the layout and binds the views through ButterKnife, which attaches click listeners that
 * call onViewClicked; initView then hides the three text labels. playEntranceAnimation, run from
 * onResume, starts the icons offset from their laid-out spots and reveals the labels when the
 * picture icon's horizontal spring ends. The background and close taps only finish the screen;
 * each option tap launches another flow first.
 */
package com.bralera.yyn.ui.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.PhoneCallHelper;

@Deprecated
public class ComplaintEntranceActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; they are null before that call and after the
     * binding is released.
     */
    AsyncImageView mBackgroundIv;
    AppCompatImageView mPictureIv;
    AppCompatImageView mPhoneIv;
    AppCompatImageView mVoiceIv;
    AppCompatImageView mClose;
    TextView mPictureTv;
    TextView mPhoneTv;
    TextView mVoiceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_entrance);
        // Binding must come after setContentView, because each view is looked up in the inflated
        // layout and a missing one makes the bind throw.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the icons replay the entrance each time the activity returns to
        // the foreground, while the labels are hidden only once, in initView.
        playEntranceAnimation();
    }

    private void initView() {
        mBackgroundIv.setPlaceholderImage(null);
        mPictureTv.setVisibility(View.GONE);
        mPhoneTv.setVisibility(View.GONE);
        mVoiceTv.setVisibility(View.GONE);
    }

    private void playEntranceAnimation() {
        // A final position of 0 makes each icon spring back to its laid-out spot. A damping ratio
        // of 0.75 is below 1, so the icons overshoot slightly before settling. One force is shared
        // by all five animations.
        SpringForce springForce = new SpringForce(0);
        springForce.setDampingRatio(0.75f);
        springForce.setStiffness(SpringForce.STIFFNESS_LOW);

        // Example: on a 1080 by 1920 screen centerX is 540, so the picture icon starts 540 px
        // right and the voice icon 540 px left of their spots. All three start icTop px below
        // their spots, which is 1920 minus the px_160 size.
        int centerX = PhoneInfoManager.INSTANCE.getScreenWidthPx() / 2;
        int icTop = PhoneInfoManager.INSTANCE.getScreenHeightPx() - getResources().getDimensionPixelSize(R.dimen.px_160);

        SpringAnimation pictureXAnim = new SpringAnimation(mPictureIv, SpringAnimation.TRANSLATION_X);
        pictureXAnim.setStartValue(centerX);
        pictureXAnim.setSpring(springForce);
        pictureXAnim.start();

        SpringAnimation pictureYAnim = new SpringAnimation(mPictureIv, SpringAnimation.TRANSLATION_Y);
        pictureYAnim.setStartValue(icTop);
        pictureYAnim.setSpring(springForce);
        pictureYAnim.start();

        SpringAnimation phoneYAnim = new SpringAnimation(mPhoneIv, SpringAnimation.TRANSLATION_Y);
        phoneYAnim.setStartValue(icTop);
        phoneYAnim.setSpring(springForce);
        phoneYAnim.start();

        SpringAnimation voiceXAnim = new SpringAnimation(mVoiceIv, SpringAnimation.TRANSLATION_X);
        voiceXAnim.setStartValue(-centerX);
        voiceXAnim.setSpring(springForce);
        voiceXAnim.start();

        SpringAnimation voiceYAnim = new SpringAnimation(mVoiceIv, SpringAnimation.TRANSLATION_Y);
        voiceYAnim.setStartValue(icTop);
        voiceYAnim.setSpring(springForce);
        voiceYAnim.start();

        // Only the picture icon's X spring gets an end listener, so the labels appear when that
        // one spring stops, even if it was canceled, since the canceled flag is not checked.
        pictureXAnim.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                mPictureTv.setVisibility(View.VISIBLE);
                mPhoneTv.setVisibility(View.VISIBLE);
                mVoiceTv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, ComplaintEntranceActivity.class));
    }

    /**
     * Ids not listed fall to default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complaint_entrance_bg_iv:
            case R.id.complaint_entrance_close_iv:
                finish();
                break;
            case R.id.complaint_entrance_picture_iv:
                ComplaintActivity.startIntent(getActivity());
                finish();
                break;
            case R.id.complaint_entrance_phone_iv:
                PhoneCallHelper.call(getActivity());
                finish();
                break;
            case R.id.complaint_entrance_voice_iv:
                ComplaintVoice2Activity.Companion.startIntent(getActivity());
                finish();
                break;
            default:
                break;
        }
    }
}
