/*
 * Shows a full-screen promotional image from the remote start-resource config, opened through
 * startIntent, which passes the image URL, target URL and location title as extras. onCreate reads
 * those extras, sizes the image, builds a horizontal slide animation and then registers with
 * EventBus. The bitmap arrives as a sticky RemoteMaterialImageEvent, which sets the image and
 * starts the slide. Tapping the image routes to the target URL, tapping skip closes the screen,
 * and a 4-second timer closes it otherwise. Each tap reports an analytics event carrying the
 * title, and both opening and closing use the no-op transition.
 */
package com.bralera.yyn.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.bralera.yyn.R;
import com.bralera.yyn.event.RemoteMaterialImageEvent;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.StatusBarUtils;
import com.bralera.yyn.utils.BundleExtraUtils;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdMaterialActivity extends BaseActivity {

	/**
	 * Extra keys written by startIntent and read back in initData; both sides must use the same
	 * constants.
	 */
	private static final String PARAM_IMG = "param_img_url";
	private static final String PARAM_AD_URL = "param_ad_url";
	private static final String PARAM_TITLE = "param_title";

	ImageView mActivityAdImg;
	AppCompatTextView mActivityAdSkip;
	AppCompatTextView mActivityAdLocation;

	private String adUrl;
	private String title;

	private AnimatorSet slideAnimator;

	/**
	 * Horizontal slide distance in pixels. initView computes it before createSlideAnimator reads
	 * it, so that order must hold.
	 */
	private float slideOffset;

	/**
	 * Starts the screen only when the remote config holds a start resource with a non-blank image
	 * URL; otherwise it returns without launching. The target URL and title are passed as they are
	 * and may be empty.
	 */
	public static void startIntent(Activity activity) {
		PageStart.StartResource startResource = RemoteConfigManager.startResource;
		if (startResource == null) {
			return;
		}
		String imgUrl = startResource.getImage();
		String adUrl = startResource.getUrl();
		String title = startResource.getLocation();
		// The trim check also rejects whitespace-only URLs: "  " passes isEmpty but fails once
		// trimmed.
		if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(imgUrl.trim())) {
			return;
		}
		Intent intent = new Intent(activity, AdMaterialActivity.class);
		intent.putExtra(PARAM_IMG, imgUrl);
		intent.putExtra(PARAM_AD_URL, adUrl);
		intent.putExtra(PARAM_TITLE, title);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
	}

	/**
	 * Sticky delivery means an image posted before registration still arrives when register runs
	 * at the end of onCreate, and MAIN keeps the view updates on the UI thread. The animator
	 * already exists by then because initView runs before registration.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void handleImageEvent(RemoteMaterialImageEvent event) {
		if (event != null && event.getImage() != null) {
			mActivityAdImg.setImageBitmap(event.getImage());
			if (slideAnimator != null) {
				slideAnimator.start();
			}
		}
		// The sticky event is removed even when it carried no image, so a later instance of this
		// screen will not receive it again.
		EventBus.getDefault().removeStickyEvent(event);
	}

	@Override
	protected boolean isSlidingGesture() {
		return false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_material);
		// Binding has to come before initView, which dereferences every bound view.
		ButterKnife.bind(this);

		initData();
		initView();

		Properties properties = new Properties();
		properties.put("title", title);
		AnalyticsManager.trackEvent("splash_library_interview", properties);

		// Registration comes last because a pending sticky event is delivered during register and
		// immediately uses mActivityAdImg and slideAnimator.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Called by the binding's click listeners. An image tap does nothing when adUrl is empty;
	 * otherwise it routes, reports type 1 and closes. Skip always reports type 2 and closes.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.activity_ad_img:
				if (!TextUtils.isEmpty(adUrl)) {
					SchemeRouter.routeUrl(this, adUrl);
					reportClick(1);
					finish();
				}
				break;
			case R.id.activity_ad_skip:
				reportClick(2);
				finish();
				break;
			default:
				break;
		}
	}

	private void initData() {
		BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), PARAM_IMG);
		adUrl = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), PARAM_AD_URL);
		title = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), PARAM_TITLE);
	}

	private void initView() {
		// Makes the status bar transparent and hides the navigation bar so the image can fill the
		// whole screen.
		setTransparentImmersionBar(null);
		StatusBarUtils.hideNavigationBar(mImmersionBar);
		if (!TextUtils.isEmpty(title)) {
			mActivityAdLocation.setText(title);
			mActivityAdLocation.setVisibility(View.VISIBLE);
			// Pushes the location label down by the status-bar height so the transparent status
			// bar does not cover it. This is only possible when the layout params carry margins.
			if (mActivityAdLocation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mActivityAdLocation.getLayoutParams();
				marginLayoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
				mActivityAdLocation.setLayoutParams(marginLayoutParams);
			}
		} else {
			mActivityAdLocation.setVisibility(View.GONE);
		}
		ViewGroup.LayoutParams layoutParams = mActivityAdImg.getLayoutParams();
		// The image is as tall as the real screen and 73% as wide as it is tall. For example, a
		// height of 2340 gives a width of (int) 1708.2 = 1708.
		layoutParams.height = PhoneInfoManager.INSTANCE.getScreenRealHeightCompact(this);
		layoutParams.width = (int) (layoutParams.height * 0.73);
		mActivityAdImg.setLayoutParams(layoutParams);
		// The slide is capped at 50dp and at the amount by which the image is wider than the
		// screen. For example, a width of 1708 on a 1080-pixel screen overhangs by 628, and 50dp
		// at density 3 is 150, so the offset is 150.
		slideOffset = Math.min(DisplayUtil.dpToPixelsFloat(50), layoutParams.width - PhoneInfoManager.INSTANCE.getScreenWidthPx());
		slideAnimator = createSlideAnimator(mActivityAdImg);
		// Enlarges the skip button's tap target by 100 on each side so the small label is easier
		// to hit.
		CodeUtil.expandTouchArea(mActivityAdSkip, 100, 100, 100, 100);
		// Closes the screen automatically after 4000 ms, the same length as the slide. The
		// isFinishing check skips this when a tap has already closed the screen, and the animator
		// is cancelled before finishing.
		new Handler().postDelayed(() -> {
			if (!isFinishing()) {
				if (slideAnimator != null) {
					slideAnimator.cancel();
				}
				finish();
			}
		}, 4000);
	}

	/**
	 * Builds a set holding one translationX animator that runs from 0 to slideOffset over 4 s. It
	 * is not started here; handleImageEvent starts it once the bitmap is set.
	 */
	private AnimatorSet createSlideAnimator(View view) {
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, slideOffset);
		animatorSet.playTogether(animator);
		animatorSet.setDuration(4000);

		return animatorSet;
	}

	/**
	 * Sends the click event with the title and a type: 1 for an image tap and 2 for skip, as
	 * passed in by onViewClicked.
	 */
	private void reportClick(int type) {
		Properties properties = new Properties();
		properties.put("title", title);
		properties.put("type", String.valueOf(type));
		AnalyticsManager.trackEvent("splash_library_click", properties);
	}
}
