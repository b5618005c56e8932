/*
 * Checks and requests Android runtime permissions for a FragmentActivity and handles denials.
 * Callers request through requestPermission or requestPermissions and pass the activity's
 * permission result to onRequestPermissionsResult. That method reports each grant to a callback
 * and shows a dialog for the first denied permission. Callers also pass the settings-screen result
 * to onSettingsResult. The two request codes tie each result back to the step that started it, and
 * dialog texts come from a static table built once when the class loads.
 */
package com.bralera.yyn.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CommonDialogFragment;
import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限帮助类
 */

public class PermissionHelper {

    /**
     * Dialog texts keyed by permission name. Storage read and write share one text, coarse and
     * fine location share another, and a permission missing from the table yields null.
     */
    private static final Map<String,String> permissionMessages = new HashMap<>();
    static {
        String finalStoragePermissionTip = CommonUtils.getStringById(R.string.permission_access_external_storage);
        permissionMessages.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, finalStoragePermissionTip);
        permissionMessages.put(Manifest.permission.READ_EXTERNAL_STORAGE, finalStoragePermissionTip);
        permissionMessages.put(Manifest.permission.READ_PHONE_STATE, CommonUtils.getStringById(R.string.permission_read_phone_state));
        permissionMessages.put(Manifest.permission.CAMERA, CommonUtils.getStringById(R.string.permission_access_camera));
        String finalLocationPermissionTip = CommonUtils.getStringById(R.string.permission_access_coarse_location);
        permissionMessages.put(Manifest.permission.ACCESS_COARSE_LOCATION, finalLocationPermissionTip);
        permissionMessages.put(Manifest.permission.ACCESS_FINE_LOCATION, finalLocationPermissionTip);
        permissionMessages.put(Manifest.permission.RECORD_AUDIO, CommonUtils.getStringById(R.string.permission_record_audio));
    }

    /**
     * Sent with every permission request made here; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private static final int REQUEST_CODE = 109;
    /**
     * Used when opening the app settings page; onSettingsResult acts only on this code.
     */
    private static final int REQUEST_SETTINGS_CODE = 110;

    /**
     * 检测没被授权的权限
     */
    public static List<String> findUngrantedPermissions(Context context, @NonNull String... permissions) {
        List<String> unGrantedPermissions = new ArrayList<>();
        // If a check throws, the error is logged and the list built so far is returned, so the
        // result can be partial. No permissions gives an empty list.
        try {
            for (String permission :permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    unGrantedPermissions.add(permission);
                }
            }
        } catch (RuntimeException e) {
            ErrorLogger.error(e);
        }
        return unGrantedPermissions;
    }

    /**
     * 请求系统权限
     */
    public static void requestPermission(FragmentActivity activity, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    /**
     * 请求系统权限
     */
    public static void requestPermissions(FragmentActivity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * Activity 回调 {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])}
     */
    public static void onRequestPermissionsResult(final FragmentActivity activity, int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults, @Nullable PermissionCallback callback) {
        if (requestCode == REQUEST_CODE) {
            final ArrayList<String> deniedPermissions = new ArrayList<>();
            // grantResults and permissions are read by the same index. For a request of CAMERA and
            // RECORD_AUDIO where only audio is refused, onGranted(CAMERA) is called and
            // RECORD_AUDIO goes to the denied list.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (callback != null) {
                        callback.onGranted(permissions[i]);
                    }
                } else {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.size() > 0) {
                // Only the first denied permission picks the branch and the dialog text. When the
                // platform says a rationale should be shown, confirming asks again for all denied
                // permissions at once. In either dialog, cancel finishes the activity.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPermissions.get(0))) {
                    CommonDialogFragment dialog = CommonDialogFragment.newInstance(permissionMessages.get(deniedPermissions.get(0)),
                            "", CommonUtils.getStringById(R.string.cancel), CommonUtils.getStringById(R.string.confirm));
                    dialog.setListener(new CommonDialogFragment.OnDialogButtonListener() {
                        @Override
                        public void onLeftClick() {
                            activity.finish();
                        }

                        @Override
                        public void onRightClick() {
                            String[] permissions = new String[deniedPermissions.size()];
                            permissions = deniedPermissions.toArray(permissions);
                            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "");
                } else {
                    CommonDialogFragment dialog = CommonDialogFragment.newInstance(permissionMessages.get(deniedPermissions.get(0)),
                            "", CommonUtils.getStringById(R.string.cancel), CommonUtils.getStringById(R.string.confirm));
                    dialog.setListener(new CommonDialogFragment.OnDialogButtonListener() {
                        @Override
                        public void onLeftClick() {
                            activity.finish();
                        }

                        @Override
                        public void onRightClick() {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivityForResult(intent,REQUEST_SETTINGS_CODE);
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "");
                }
            }
        }
    }


    /**
     * Activity 回调 {@link android.app.Activity#onActivityResult(int, int, Intent)}
     */
    public static void onSettingsResult(int requestCode, int resultCode, Intent data, Runnable successRunnable) {
        // resultCode and data are not read, so the runnable runs whenever the settings page
        // returns, whether or not anything was granted. Callers can re-check with
        // findUngrantedPermissions.
        if (requestCode == REQUEST_SETTINGS_CODE) {
            if (successRunnable != null) {
                successRunnable.run();
            }
        }
    }

    /**
     * Called once for each permission granted in a result handled by onRequestPermissionsResult.
     */
    public interface PermissionCallback {
        void onGranted(String permission);
    }
}
