/*
 * Turns Android runtime-permission results into follow-up prompts that lead the user to the app's
 * settings screen. Callers request permissions through the requestPermission(s) overloads, which
 * always use request code 109, and then pass the result to handlePermissionResult. That method
 * reports each granted permission through PermissionGrantCallback and collects the denied ones.
 * The denied permissions are shown one at a time as confirm dialogs whose text comes from a map of
 * PermissionShowModel, usually built by buildPermissionModels from the static group labels. The
 * dialog's right button opens the app's system details screen with code 110, and
 * handleSettingsResult runs the caller's Runnable when that screen returns.
 */
package com.bralera.yyn.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ConfirmDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import debug.log.ErrorLogger;

public class PermissionUtil {

    /**
     * Maps each covered permission to a group label. Read and write storage share one label, as do
     * coarse and fine location, so buildPermissionModels gives both members of a pair the same
     * title and content for one content string, and showPermissionDialog can then skip the second
     * of two adjacent ones.
     */
    private static final Map<String, String> permissionGroups = new HashMap<>();

    static {
        permissionGroups.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限");
        permissionGroups.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限");
        permissionGroups.put(Manifest.permission.READ_PHONE_STATE, "电话权限");
        permissionGroups.put(Manifest.permission.CAMERA, "相机权限");
        permissionGroups.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位权限");
        permissionGroups.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限");
        permissionGroups.put(Manifest.permission.RECORD_AUDIO, "麦克风权限");
    }

    /**
     * Shows the dialog for deniedPermissionList[index] and chains recursively to later entries.
     * preTitle and preContent hold the text of the last dialog shown. The map must hold a model
     * for every listed permission. The next dialog appears only after a right-button tap, so a
     * left tap ends the chain.
     */
    private static void showPermissionDialog(@NonNull final Map<String, PermissionShowModel> map,
                                             final int index,
                                             final List<String> deniedPermissionList,
                                             final FragmentActivity activity,
                                             boolean isForbid,
                                             String preTitle,
                                             String preContent) {
        String currentTitle = map.get(deniedPermissionList.get(index)).title;
        // Null or empty text becomes an empty string so the comparison below works on both fields.
        // For the first dialog both previous values are empty, so a model whose title and content
        // are both empty is skipped.
        if (TextUtils.isEmpty(currentTitle)) {
            currentTitle = "";
        }
        String currentContent = map.get(deniedPermissionList.get(index)).content;
        if (TextUtils.isEmpty(currentContent)) {
            currentContent = "";
        }
        // 与上一个弹窗内容相同则不再弹出
        if (currentTitle.equals(preTitle) && currentContent.equals(preContent)) {
            // Skips this entry and moves on to the next one in the list.
            if (index < deniedPermissionList.size() - 1) {
                showPermissionDialog(map, index + 1, deniedPermissionList, activity, isForbid, preTitle, preContent);
            }
            return;
        }
        ConfirmDialog dialog = ConfirmDialog.newInstance(map.get(deniedPermissionList.get(index)).title, map.get(deniedPermissionList.get(index)).content,
                CodeUtil.getStringResource(R.string.cancel), CodeUtil.getStringResource(R.string.fragment_mine_setting));
        // Final copies are needed because the anonymous listener captures them and passes them on
        // as the previous text for the next dialog.
        final String finalCurrentTitle = currentTitle;
        final String finalCurrentContent = currentContent;
        dialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void doLeftClick() {
                // With isForbid true, cancelling any dialog closes the whole activity; otherwise
                // the dialog only dismisses.
                if (isForbid) {
                    activity.finish();
                }
            }

            @Override
            public void doRightClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                // Request code 110 is the value handleSettingsResult checks for when this screen
                // returns.
                activity.startActivityForResult(intent, 110);

                // Queues the next denied permission's dialog while the settings screen opens; the
                // last index stops the chain.
                if (index < deniedPermissionList.size() - 1) {
                    showPermissionDialog(map, index + 1, deniedPermissionList, activity, isForbid, finalCurrentTitle, finalCurrentContent);
                }
            }
        });
        dialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "");
    }

    /**
     * Returns the permissions that are not currently granted, in input order; an empty argument
     * gives an empty list. If a check throws a RuntimeException, it is reported and the list
     * gathered so far is returned without the remaining permissions.
     */
    public static List<String> getDeniedPermissions(Context context, @NonNull String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        try {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
        } catch (RuntimeException e) {
            ErrorLogger.report(e);
        }
        return deniedPermissions;
    }

    public static void requestPermission(FragmentActivity activity, String permission) {
        // All three request helpers use code 109, the only code handlePermissionResult accepts.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 109);
    }

    public static void requestPermissions(FragmentActivity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 109);
    }

    public static void requestPermissions(Fragment fragment, String[] permissions) {
        // Results for this overload are delivered to the fragment's own onRequestPermissionsResult
        // rather than the activity's.
        fragment.requestPermissions(permissions, 109);
    }

    public static void handlePermissionResult(FragmentActivity activity,
                                              int requestCode,
                                              @NonNull String[] permissions,
                                              @NonNull int[] grantResults,
                                              @NonNull Map<String, PermissionShowModel> map,
                                              @Nullable PermissionGrantCallback callback) {
        // Defaults isForbid to true, so cancelling a denial dialog finishes the activity.
        handlePermissionResult(activity, requestCode, permissions, grantResults, map, true, callback);
    }

    /*
     * 处理request permission 后的逻辑
     * permissions 请求的权限
     * grantResults 权限对应的结果
     * grantResults 取值和permission 一对一的
     */
    public static void handlePermissionResult(FragmentActivity activity,
                                              int requestCode,
                                              @NonNull String[] permissions,
                                              @NonNull int[] grantResults,
                                              @NonNull Map<String, PermissionShowModel> map,
                                              boolean isForbid,
                                              @Nullable PermissionGrantCallback callback) {
        // Results for other request codes are ignored, so callers can forward every result here
        // without checking the code first.
        if (requestCode != 109) {
            return;
        }
        // 被拒绝权限的集合
        ArrayList<String> deniedPermissionList = new ArrayList<>();
        // Reads permissions[i] alongside grantResults[i]. Granted entries are reported right away,
        // one callback each, before any dialog. Example: [CAMERA, RECORD_AUDIO] with [GRANTED,
        // DENIED] calls granted(CAMERA) and queues RECORD_AUDIO.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(permissions[i]);
            } else {
                if (null != callback) {
                    callback.granted(permissions[i]);
                }
            }
        }
        if (deniedPermissionList.size() > 0) {
            // Starts the chain at index 0 with empty previous text.
            showPermissionDialog(map, 0, deniedPermissionList, activity, isForbid, "", "");
        }
    }

    public static void handleSettingsResult(int requestCode, int resultCode, Intent data, Runnable runnable) {
        // Only the settings screen opened from the dialog triggers the Runnable; resultCode and
        // data are not consulted.
        if (requestCode == 110 && runnable != null) {
            runnable.run();
        }
    }

    /**
     * Builds one model per permission, with the title from buildPermissionMessage and the body
     * from buildDeniedMessage using the shared feature name content. A repeated permission
     * overwrites its earlier entry.
     */
    public static HashMap<String, PermissionShowModel> buildPermissionModels(String content, String... permissions) {
        HashMap<String, PermissionShowModel> map = new HashMap<>();
        for (String permission : permissions) {
            map.put(permission, new PermissionShowModel(buildPermissionMessage(permission), buildDeniedMessage(permission, content)));
        }
        return map;
    }

    public static String buildDeniedMessage(String permission, String content) {
        // Puts the feature name content and the permission's group label into a fixed sentence.
        return "您无法正常使用" + content + "功能，请在设置-应用信息-权限中开启" + FormatUtils.nullToEmpty(permissionGroups.get(permission));
    }

    public static String buildPermissionMessage(String permission) {
        String permissionName = permissionGroups.get(permission);
        // A permission with no group label gets an empty title; otherwise the title is the label
        // followed by a fixed suffix.
        if (TextUtils.isEmpty(permissionName)) {
            return "";
        }
        return permissionName + "未开启";
    }

    /**
     * Text for one denial dialog. It is Serializable, so it can be placed in a Bundle or Intent
     * extra.
     */
    public static class PermissionShowModel implements Serializable {
        private String title;
        private String content;

        public PermissionShowModel(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            // Unlike getContent, the title is passed through FormatUtils.nullToEmpty.
            return FormatUtils.nullToEmpty(title);
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Called once per granted permission from handlePermissionResult.
     */
    public interface PermissionGrantCallback {
        void granted(String permission);
    }
}
