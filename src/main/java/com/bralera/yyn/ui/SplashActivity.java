/*
 * Decides which first screen to open on launch, opens it, and then closes itself without any
 * animation. onCreate routes to the guide, the privacy update, the permission description or the
 * main screen, in that order of priority, and forwards the launching intent each time. The static
 * startIntent helpers start it in a new task, one of them with a URI as the intent data.
 */
package com.bralera.yyn.ui;

import com.bralera.yyn.prefs.PrefsUtil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.privacy.YynPermissionDescActivity;
import com.bralera.yyn.feature.privacy.YynPrivacyActivity;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.utils.StatusBarUtils;

import debug.log.ErrorLogger;

public class SplashActivity extends BaseActivity {

	@Override
	public void finish() {
		super.finish();
		// Both animation ids are anim_none, so closing the splash shows no transition.
		overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
	}

	/**
	 * Back is ignored on this screen.
	 */
	@Override
	public void onBackPressed() {
		// Do nothing.
	}

	@Override
	protected void onNewIntent(Intent intent) {
		try {
			super.onNewIntent(intent);
			// Replaces the stored intent so that later getIntent calls see the newest launch data.
			setIntent(intent);
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	protected boolean isSlidingGesture() {
		return false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.hideNavigationBar(mImmersionBar);

		// When the system only brings an existing task to the front, the app is already running,
		// so the splash closes without routing again.
		if ((getIntent() != null) && ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
			finish();
			return;
		}


		// onCreate runs on the main thread, so runOnUiThread runs this routing immediately instead
		// of posting it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				boolean hasPrivacyUpdated = RemoteConfigManager.hasPrivacyPolicyUpdated();
				//显示引导页
				boolean hasGuide = !GuideActivity.IS_SHOWED && GuideActivity.needToStart(SplashActivity.this);
				// True until the stored flag is set; a missing preference reads as false, so a
				// first launch goes to the permission description.
				boolean needRequest = !PrefsUtil.getBoolean("sp_common_system", "key_app_splash_had_reqeust_permission", false);

				if (hasGuide) {
					GuideActivity.startActivity(SplashActivity.this, getIntent());
				} else {
					if (hasPrivacyUpdated) {
						YynPrivacyActivity.startIntent(SplashActivity.this, getIntent());
					} else if (needRequest) {
						YynPermissionDescActivity.startIntent(SplashActivity.this, getIntent(), false);
					} else {
						MainActivity.startActivity(SplashActivity.this.getActivity(), getIntent());
					}
				}
				// Every branch reaches this finish, so the splash does not stay beneath the screen
				// it opened.
				finish();
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	public static void startIntent(Activity activity, String urlScheme) {
		Intent intent = new Intent(activity, SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The URI becomes the intent data, which onCreate forwards to whichever screen it routes
		// to.
		intent.setData(Uri.parse(urlScheme));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
	}

	public static void startIntent(Activity activity) {
		Intent intent = new Intent(activity, SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
	}
}
