/*
 * Decides whether to offer an app update and carries it out. checkAppUpdate gets the update
 * descriptor from the cached RemoteConfigManager.pageStartData, or from a fresh getPageStart
 * request when forced or when that cache is null. Both paths feed handleUpdate, which drops
 * descriptors with nothing to offer and maps the update method to a dialog. Confirming the dialog
 * calls downloadOrInstall, which installs an APK already on disk if its stored record matches, and
 * otherwise hands the version to DownloadService. Only AboutActivity gets tips and has its loading
 * dialog closed.
 */
package com.bralera.yyn.manager;

import com.bralera.yyn.network.ApiClient;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.download.AppVersion;
import com.bralera.yyn.download.DownloadInfo;
import com.bralera.yyn.download.DownloadInfoPrefs;
import com.bralera.yyn.download.DownloadService;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.network.model.PageStart.AppUpdateBean;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.AboutActivity;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.dialog.DialogFactory;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import java.io.File;

import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;

public final class AppUpdateManager {
    /**
     * An empty download URL is only logged; the user sees nothing further after confirming.
     */
    private static void downloadOrInstall(AppUpdateBean updateBean) {
        String downloadUrl = updateBean.getDownload_url();
        if (TextUtils.isEmpty(downloadUrl)) {
            ErrorLogger.log("下载链接为空...");
            return;
        }

        int versionInt = updateBean.getVersion_int();
        // The APK path is derived from the version code, so the existence check below refers only
        // to this version's file.
        String path = DownloadService.getApkPath(versionInt, TravelApplication.getInstance());
        String versionName = updateBean.getVersion();
        // Reuse needs the file on disk and the saved DownloadInfo to agree on version code,
        // version name and an MD5 computed from the file now, so a partial or replaced file fails
        // and is downloaded again.
        DownloadInfo downloadInfo = DownloadInfoPrefs.loadDownloadInfo(TravelApplication.getInstance());

        // 下载过，并且校验成功
        if (new File(path).exists() &&
                downloadInfo.isDownLoadFinished(
                        versionInt,
                        updateBean.getVersion(),
                        FormatUtils.md5OfFile(path))) {
            CodeUtil.installApk(TravelApplication.getInstance(), path);
        } else {
            AppVersion appVersion = new AppVersion(versionName, "", versionInt, downloadUrl);
            DownloadService.startDownload(TravelApplication.getInstance(), appVersion);
        }
    }

    /**
     * With forceUpdate true a request is always made; with it false, a non-null cached page-start
     * response is used and no request is sent.
     */
    public static void checkAppUpdate(final BaseActivity activity, boolean forceUpdate) {
        if (!forceUpdate
                && RemoteConfigManager.pageStartData != null) {
            AppUpdateBean appUpdateBean = RemoteConfigManager.pageStartData.getApp_update();
            handleUpdate(activity, appUpdateBean);
            return;
        }

        ApiClient.getService().getPageStart().enqueue(new NetCallback<PageStart>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<PageStart> call, @NonNull Response<PageStart> response) {
                super.onSuccessCallback(call, response);
                AppUpdateBean appUpdateBean = response.body().getData().getApp_update();
                handleUpdate(activity, appUpdateBean);
                if (activity instanceof AboutActivity && !activity.isFinishing()) {
                    ((AboutActivity) activity).closeLoadingDialog();
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<PageStart> call, @Nullable Response<PageStart> response) {
                super.onFailureCallback(call, response);
                if (!(activity instanceof AboutActivity) || activity.isFinishing()) {
                    return;
                }
                ((AboutActivity) activity).closeLoadingDialog();
                ((AboutActivity) activity).showTips(CodeUtil.getStringResource(R.string.toast_check_failure));
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<PageStart> call, @NonNull Throwable t) {
                // A missing network goes down the failure path with a null response, so
                // AboutActivity still closes its loading dialog and shows the check-failure tip.
                onFailureCallback(call, null);
            }
        });
    }

    /**
     * A version code of 0 or at most 61, or the method "unwanted", shows no dialog; only
     * AboutActivity then gets the latest-version tip.
     */
    public static void handleUpdate(BaseActivity activity, AppUpdateBean appUpdateBean) {
        if (appUpdateBean.getVersion_int() == 0
                || appUpdateBean.getVersion_int() <= 61
                || appUpdateBean.getUpdate_method().equals("unwanted")) {
            if (activity instanceof AboutActivity && !activity.isFinishing()) {
                ((AboutActivity) activity).showTips(CodeUtil.getStringResource(R.string.toast_version_latest));
            }
            return;
        }

        // Showing a DialogFragment after the fragment manager has saved state throws
        // IllegalStateException, so a finishing or already-saved activity gets nothing.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }

        switch (appUpdateBean.getUpdate_method()) {
            case "recommend":
                showUpdateDialog(activity, appUpdateBean,false);
                break;
            case "force":
                showUpdateDialog(activity, appUpdateBean,true);
                break;
            case "wifi":
                // The dialog is forced only when getNetworkClass() returns 0; any other value
                // gives the same dialog as "recommend". Unknown method strings fall to default and
                // show nothing.
                boolean isForce = NetworkStateManager.INSTANCE.getNetworkClass() == 0;
                showUpdateDialog(activity, appUpdateBean, isForce);
                break;
            default:
                // do_nothing
        }
    }

    /**
     * Non-empty server title and prompt win over the string resources. Both dialog kinds receive
     * !isForce as their last argument.
     */
    private static void showUpdateDialog(final BaseActivity activity, final AppUpdateBean appUpdateBean, boolean isForce) {
        String title = TextUtils.isEmpty(appUpdateBean.getPrompt_title()) ?
                CodeUtil.getStringResource(R.string.upgrade_tip_title) : appUpdateBean.getPrompt_title();
        String content = TextUtils.isEmpty(appUpdateBean.getUpgrade_prompt()) ?
                CodeUtil.getStringResource(R.string.upgrade_tip_content) : appUpdateBean.getUpgrade_prompt();
        String confirmStr = CodeUtil.getStringResource(R.string.upgrade);

        ConfirmDialog2 confirmDialog;
        if (activity instanceof MainActivity) {
            confirmDialog = DialogFactory.MainUpgradeDialogBuilder.build(title, content, confirmStr, !isForce);
        } else {
            confirmDialog = ConfirmDialog2.newInstance(title, content, confirmStr, !isForce);
        }
        confirmDialog.show(activity.getSupportFragmentManager(), "");
        // The confirm callback is attached after show() and starts downloadOrInstall with the same
        // bean.
        confirmDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 下载并更新app
                downloadOrInstall(appUpdateBean);
            }
        });
    }
}
