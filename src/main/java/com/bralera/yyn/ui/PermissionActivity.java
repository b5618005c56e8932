/*
 * Requests runtime permissions inside an activity that opens and closes without animation, then
 * reports the outcome to a caller's PermissionCallback. The static startIntent methods call
 * success directly when nothing is denied. Otherwise they launch this activity with request code
 * 111, and the caller must pass its onActivityResult data to onActivityResultCallback to receive
 * success or failure. Inside, the activity requests every permission, drops each one
 * PermissionUtil reports as granted, and asks for the next pending one. It finishes with RESULT_OK
 * once none is left.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.utils.IntentExtras;
import com.bralera.yyn.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 权限申请activity
 */

public class PermissionActivity extends FragmentActivity {

    /**
     * Permissions not yet granted, in request order; requestNextPermission asks for the first one
     * and finishes once the list is empty.
     */
    private List<String> pendingPermissions = new ArrayList<>();
    // The texts of the dialogs shown for denied permissions, by permission.
    private HashMap<String, PermissionUtil.PermissionShowModel> permissionModels;

    /**
     * success is reported either directly by startIntent or on RESULT_OK; failure is reported when
     * this activity returns any other result code.
     */
    public interface PermissionCallback {
        void success();
        void failure();
    }

    public interface ResultCallback extends PermissionCallback {
    }

    /**
     * Passing null models makes onCreate build the dialog texts from the permission list.
     */
    public static void startIntent(Activity activity, @NonNull PermissionCallback callback, String... permissions) {
        startIntent(activity, callback, null, permissions);
    }

    public static void startIntent(Activity baseActivity, @NonNull PermissionCallback callback,
                                   HashMap<String, PermissionUtil.PermissionShowModel> models, String... permissions) {
        // Only the denied permissions decide whether to launch, but the full array is passed on,
        // and all of it starts as pending in onCreate.
        List<String> ungrantedPermission = PermissionUtil.getDeniedPermissions(baseActivity, permissions);
        if (ungrantedPermission.isEmpty()) {
            callback.success();
        } else {
            Intent intent = new Intent(baseActivity, PermissionActivity.class);
            intent.putExtra("param", permissions);
            intent.putExtra("models", models);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // 111 has to match the code checked in onActivityResultCallback.
            baseActivity.startActivityForResult(intent, 111);
            // 不应该有任何动画
            baseActivity.overridePendingTransition(0, 0);
        }
    }

    /**
     * The result comes back to the fragment's onActivityResult, which hands it to
     * onActivityResultCallback.
     */
    public static void startIntent(Fragment fragment, @NonNull PermissionCallback callback,
                                   HashMap<String, PermissionUtil.PermissionShowModel> models, String... permissions) {
        if (PermissionUtil.getDeniedPermissions(fragment.requireContext(), permissions).isEmpty()) {
            callback.success();
        } else {
            Intent intent = new Intent(fragment.requireContext(), PermissionActivity.class);
            intent.putExtra("param", permissions);
            intent.putExtra("models", models);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            fragment.startActivityForResult(intent, 111);
            fragment.requireActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Any other request code is ignored, so this can sit in a shared onActivityResult; a cancelled
     * or otherwise non-OK result becomes failure.
     */
    public static void onActivityResultCallback(int requestCode, int resultCode, Intent data, @NonNull PermissionCallback callback) {
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                callback.success();
            } else {
                callback.failure();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = IntentExtras.getStringArrayFromBundle(getIntent().getExtras(), "param");
        // Reads back the HashMap put by startIntent; when it is absent, PermissionUtil builds
        // models from the permission names.
        permissionModels = (HashMap<String, PermissionUtil.PermissionShowModel>) IntentExtras.getSerializableFromBundle(getIntent().getExtras(), "models");
        if (permissionModels == null) {
            permissionModels = PermissionUtil.buildPermissionModels("", permissions);
        }
        // Every requested permission starts as pending. Each one is removed when it is reported
        // granted.
        Collections.addAll(pendingPermissions, permissions);
        PermissionUtil.requestPermissions(this, permissions);
    }

    @Override protected void onPause() {
        super.onPause();
        // 不应该有任何动画
        overridePendingTransition(0, 0);
    }

    /**
     * Denials are handled inside PermissionUtil using permissionModels; this callback receives
     * only grants, and each grant drops its permission and moves on to the next.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtil.handlePermissionResult(this, requestCode, permissions, grantResults, permissionModels, new PermissionUtil.PermissionGrantCallback() {
            @Override
            public void granted(String permission) {
                pendingPermissions.remove(permission);
                requestNextPermission();
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from another screen, PermissionUtil decides whether to continue; when it runs
        // the Runnable, the first pending permission is requested again.
        PermissionUtil.handleSettingsResult(requestCode, resultCode, data, new Runnable() {
            @Override public void run() {
                requestNextPermission();
            }
        });

    }

    /**
     * Example: with CAMERA and RECORD_AUDIO pending, a grant of CAMERA leaves RECORD_AUDIO, which
     * is requested next. A later grant of RECORD_AUDIO empties the list, and the activity finishes
     * with RESULT_OK.
     */
    private void requestNextPermission() {
        if (pendingPermissions.isEmpty()) {
            setResult(RESULT_OK);
            finish();
        } else {
            PermissionUtil.requestPermission(this, pendingPermissions.get(0));
        }
    }

}
