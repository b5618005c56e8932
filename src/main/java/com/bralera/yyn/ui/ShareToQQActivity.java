/*
 * Runs a short-lived screen that pushes the content held by ShareManager to QQ or QZone through
 * the Tencent SDK and then closes. onCreate hands the launching intent to handleShareIntent, which
 * reads the share type and an optional report model, builds a ShareUiListener and calls shareToQQ
 * or shareToQzone. Both share methods first use isQqAvailable and getQqStatus to check that the QQ
 * app is installed and recent enough. The SDK reports back through onActivityResult into that same
 * listener, whose callbacks finish the activity, and onDestroy releases the Tencent instance that
 * a share call created.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.ui.view.TipsToast;

import debug.log.ErrorLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ShareToQQActivity
 * <p>
 * <p>
 * 分享到QQ页
 * <p>
 *
 */
public class ShareToQQActivity extends BaseActivity {

	/**
	 * Intent extra that holds the share target as an int; in handleShareIntent only the values 3
	 * and 4 start a share.
	 */
	public static final String PARAM_SHARE_TYPE = "share_type";
	public static final String QQCAR_SHARE_APPNAME = "购车通";
	/**
	 * The same listener is passed to both share calls and to onActivityResult, so the SDK result
	 * reaches the listener that started the share.
	 */
	private ShareUiListener uiListener;
	private ShareReporteModel reportModel;

	/**
	 * Set only after a share passes the availability check and stays null otherwise;
	 * onActivityResult and onDestroy test it before using the SDK.
	 */
	private Tencent tencent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved state means this is a recreated instance, so it closes instead of starting the
		// share a second time.
		if (savedInstanceState == null) {
			try {
				handleShareIntent(getIntent());
			} catch (Exception e) {
				ErrorLogger.logException(e);
				finish();
			}
		} else {
			finish();
		}
	}

	private void handleShareIntent(Intent intent) {

		// Without the share-type extra there is nothing to share, so the screen closes at once.
		if (intent == null || !intent.hasExtra(PARAM_SHARE_TYPE)) {
			finish();
			return;
		}
		// 3: QQ, 4: QZone
		int type = getIntent().getIntExtra(PARAM_SHARE_TYPE, 3);

		// May be null; the listener then skips event reporting and only closes the screen.
		reportModel = (ShareReporteModel) getIntent().getSerializableExtra("share_report_model");
		uiListener = new ShareUiListener(ShareToQQActivity.this, reportModel);
		if (type == 3) {
			shareToQQ();

		} else if (type == 4) {
			shareToQzone();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only non-null once a share call got as far as creating the SDK instance, so release
		// happens only when there is something to release.
		if (tencent != null) {
			tencent.releaseResource();
		}
	}

	/**
	 * Builds an ACTION_SEND_MULTIPLE image intent aimed at the QZone package and tagged with the
	 * share entrance extra; shareToQzoneIntent adds the content.
	 */
	private Intent createShareIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setPackage(QZONE_PACKAGE_NAME);
		intent.putExtra(ENTRANCE_FROM, ENTRANCE_FROM_SHARE);
		intent.setType("image/*");
		return intent;
	}

	public static final int ENTRANCE_FROM_SHARE = 9;
	public static final String ENTRANCE_FROM = "entranceFrom";
	public static final String KEY_SHARE_APPNAME = "SHARE_SOURCE";
	public static final String KEY_SHARE_APPID = "SHARE_SUBTYPE";
	public static final String KEY_SHARE_TITLE = "SHARE_TITLE";
	public static final String KEY_SHARE_CONTENT = "SHARE_CONTENT";
	public static final String KEY_SHARE_THUMB = "SHARE_THUMB";
	public static final String QZONE_PACKAGE_NAME = "com.qzone";

	private static final String APP_ID = "YOUR_QQ_APP_ID";

	/**
	 * Sends content to the QZone app directly by intent rather than through the SDK;
	 * KEY_SHARE_APPNAME always gets QQCAR_SHARE_APPNAME, while the appName argument goes into
	 * EXTRA_SUBJECT.
	 */
	public void shareToQzoneIntent(String title, String shareContent, String shareLogo, String appName, int appId) {
		Intent intent = createShareIntent();
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_SHARE_APPID, appId);
		bundle.putString(KEY_SHARE_APPNAME, QQCAR_SHARE_APPNAME);
		bundle.putString(KEY_SHARE_TITLE, title);
		bundle.putString(KEY_SHARE_CONTENT, shareContent);
		bundle.putString(KEY_SHARE_THUMB, shareLogo);
		bundle.putString(Intent.EXTRA_SUBJECT, appName);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * If either check fails the screen closes; isQqAvailable has already shown a toast when the QQ
	 * app is the cause.
	 */
	private void shareToQzone() {
		if (!isQqAvailable() || ShareManager.getInstance().getShareInfo() == null) {
			finish();
			return;
		}
		tencent = Tencent.createInstance(APP_ID, this.getApplicationContext());
		Bundle params = new Bundle();

		String shareUrl = ShareManager.getInstance().getShareInfo().getShare_url();
		params.putString("targetUrl", shareUrl);
		String title = ShareManager.getInstance().getShareInfo().getShare_title();
		params.putString("title", title);
		// The QZone call takes a list of image URLs, so an empty picture URL gives an empty list
		// rather than a list holding a blank entry.
		ArrayList<String> imgUrlList = new ArrayList<>();
		String shareImgUrl = ShareManager.getInstance().getShareInfo().getShare_pic();
		if (!TextUtils.isEmpty(shareImgUrl)) {
			imgUrlList.add(shareImgUrl);
		}
		params.putStringArrayList("imageUrl", imgUrlList);
		String summary = ShareManager.getInstance().getShareInfo().getShare_content();
		params.putString("summary", summary);
		// An exception from the SDK also closes the screen, so it is not left open waiting for a
		// listener callback.
		try {
			if (tencent != null) {
				tencent.shareToQzone(ShareToQQActivity.this, params, uiListener);
			} else {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * Holds the activity weakly so that the SDK's hold on the listener does not keep the activity
	 * alive; each callback finishes the activity if it still exists.
	 */
	static class ShareUiListener implements IUiListener {

		WeakReference<Activity> activityRef;
		ShareReporteModel reportModel;

		ShareUiListener(Activity activity, ShareReporteModel reportModel) {
			activityRef = new WeakReference<>(activity);
			this.reportModel = reportModel;
		}

		@Override
		public void onCancel() {
			if (activityRef != null) {
				Activity activity = activityRef.get();
				if (activity != null) {
					activity.finish();
				}
			}
		}

		@Override
		public void onComplete(Object o) {
			// Reports one SHARE event for the item only on success and only when a report model
			// came with the intent; a tracking failure is logged and does not stop the activity
			// from closing.
			if (reportModel != null) {
				try {
					EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
					reportEvent.setItemId(reportModel.getId());
					reportEvent.setItemType(reportModel.getResourceType());
					reportEvent.setAction(EventTrackManager.ReportAction.SHARE.getValue());
					// The ref attribute is added only when it is non-empty; otherwise the event
					// has no attribute map.
					if (!TextUtils.isEmpty(reportModel.get__ref())) {
						Map<String, String> attrMap = new HashMap<>();
						attrMap.put("ref", reportModel.get__ref());
						reportEvent.setAttrMap(attrMap);
					}
					EventTrackManager.INSTANCE.trackEvent(reportEvent);
				} catch (Exception e) {
					ErrorLogger.logException(e);
				}
			}

			if (activityRef != null) {
				Activity activity = activityRef.get();
				if (activity != null) {
					activity.finish();
				}
			}
		}

		@Override
		public void onError(UiError uiError) {
			if (activityRef != null) {
				Activity activity = activityRef.get();
				if (activity != null) {
					activity.finish();
				}
			}
		}
	}

	/**
	 * Follows the same flow as shareToQzone, except that the QQ call takes a single image URL
	 * string, which is passed on even when it is empty or null.
	 */
	private void shareToQQ() {
		if (!isQqAvailable() || ShareManager.getInstance().getShareInfo() == null) {
			finish();
			return;
		}
		tencent = Tencent.createInstance(APP_ID, this.getApplicationContext());
		Bundle params = new Bundle();

		String shareUrl = ShareManager.getInstance().getShareInfo().getShare_url();
		params.putString("targetUrl", shareUrl);
		String title = ShareManager.getInstance().getShareInfo().getShare_title();
		params.putString("title", title);
		String shareImgUrl = ShareManager.getInstance().getShareInfo().getShare_pic();
		// 设置图片
		params.putString("imageUrl", shareImgUrl);
		String summary = ShareManager.getInstance().getShareInfo().getShare_content();
		params.putString("summary", summary);
		try {
			if (tencent != null) {
				tencent.shareToQQ(ShareToQQActivity.this, params, uiListener);
			} else {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results matter only once a share has created the SDK instance; the SDK then routes the
		// returned data to uiListener, whose callbacks close the screen.
		if (tencent != null) {
			Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
		}
	}

	/**
	 * Shows a toast that explains why sharing cannot go ahead before returning false, so callers
	 * only need to finish.
	 */
	private boolean isQqAvailable() {
		int qqStatus = getQqStatus(QQ_PACKAGE_NAME, String.valueOf(QQ_MIN_VERSION));
		if (qqStatus == QQ_NOT_INSTALLED) {
			TipsToast.INSTANCE.show("对不起，您尚未安装手机QQ");
			return false;
		} else if (qqStatus == QQ_VERSION_LOW) {
			TipsToast.INSTANCE.show("您当前版本手机QQ暂不支持分享\n请您升级您的手机QQ");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns one of the QQ_* status codes; getPackageInfo throws NameNotFoundException for a
	 * package that is not installed, so that path is logged and ends as QQ_NOT_INSTALLED.
	 */
	private int getQqStatus(String packageName, String minVersion) {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
			if (packageInfo == null) {
				// 未安装
				return QQ_NOT_INSTALLED;
			} else {
				if (isVersionLower(packageInfo.versionName, minVersion)) {
					// 版本过低
					return QQ_VERSION_LOW;
				} else {
					// 已安装
					return QQ_INSTALLED;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			ErrorLogger.logException(e);
		}
		return QQ_NOT_INSTALLED;
	}

	/**
	 * Compares the digits of both versions, padding the shorter one with zeros;
	 * returns false on any parse failure.
	 */
	private boolean isVersionLower(String currentVersion, String checkVersion) {
		boolean isLower = false;
		try {
			StringBuffer buffer = new StringBuffer();
			// Keeps digits only, so "8.9.0" becomes "890" while the minimum "41" stays "41"; the
			// current version is longer, so "41" is padded to "410", and since 890 is not below
			// 410, 8.9.0 is not lower.
			currentVersion = currentVersion.replaceAll("[^0-9]", "");
			checkVersion = checkVersion.replaceAll("[^0-9]", "");

			currentVersion = currentVersion.replace(".", "");
			checkVersion = checkVersion.replace(".", "");
			if (currentVersion.length() > checkVersion.length()) {
				int length = currentVersion.length() - checkVersion.length();
				buffer.append(checkVersion);
				if (length != 0) {
					for (int i = 0; i < length; i++) {
						buffer.append("0");
					}

					isLower = Long.valueOf(currentVersion) < Long.valueOf(buffer.toString());
				}
			} else if (currentVersion.length() == checkVersion.length()) {
				// Same width, for example "4.0" gives 40 against 41, so it counts as lower.
				isLower = Long.valueOf(checkVersion) > Long.valueOf(currentVersion);
			} else {
				// A shorter current version is padded, for example "5" becomes 50, and 41 is not
				// above 50, so it is not lower.
				int length = checkVersion.length() - currentVersion.length();
				buffer.append(currentVersion);
				if (length != 0) {
					for (int i = 0; i < length; i++) {
						buffer.append("0");
					}

					isLower = Long.valueOf(checkVersion) > Long.valueOf(buffer.toString());
				}
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return isLower;
	}

	private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
	/**
	 * Passed through String.valueOf, so isVersionLower compares against the digit string "41".
	 */
	private static final int QQ_MIN_VERSION = 41;

	/**
	 * Distinct codes returned by getQqStatus; only QQ_NOT_INSTALLED and QQ_VERSION_LOW make
	 * isQqAvailable refuse.
	 */
	private static final int QQ_NOT_INSTALLED = 1;
	private static final int QQ_INSTALLED = 2;

	private static final int QQ_VERSION_LOW = 3;
}
