package com.bralera.yyn.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.utils.IntentExtras;
import com.bralera.yyn.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 权限申请activity
 */

public class PermissionActivity extends FragmentActivity {

    private List<String> pendingPermissions = new ArrayList<>();

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    /**
     * When every permission is already granted, the callback runs at once and no screen opens.
     * Otherwise the full list is passed on, not only the missing permissions.
     */
    public static void startIntent(BaseActivity baseActivity, @NonNull PermissionCallback callback, String... permissions) {
        List<String> ungrantedPermission = PermissionHelper.findUngrantedPermissions(baseActivity, permissions);
        if (ungrantedPermission.isEmpty()) {
            callback.onGranted();
        } else {
            Intent intent = new Intent(baseActivity, PermissionActivity.class);
            intent.putExtra("param", permissions);
            intent.setFlags(0x00010000);
            // 111 must match the code checked in onActivityResultCallback. The caller has to
            // forward its onActivityResult there.
            baseActivity.startActivityForResult(intent, 111);
            // 不应该有任何动画
            baseActivity.overridePendingTransition(0, 0);
        }
    }

    public static void onActivityResultCallback(int requestCode, int resultCode, Intent data, @NonNull PermissionCallback callback) {
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = IntentExtras.getStringArrayFromBundle(getIntent().getExtras(), "param");
        // Every requested permission starts as pending. Each one is removed when it is reported
        // denied.
        Collections.addAll(pendingPermissions, permissions);
        PermissionHelper.requestPermissions(this, permissions);
    }

    /**
     * onPause also runs while this screen finishes, so the closing transition is overridden as
     * well.
     */
    @Override protected void onPause() {
        super.onPause();
        // 不应该有任何动画
        overridePendingTransition(0, 0);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionHelper.PermissionCallback() {
            @Override
            public void onDenied(String permission) {
                pendingPermissions.remove(permission);
                requestNextPermission();
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings, the next pending permission is requested.
        PermissionHelper.onSettingsResult(requestCode, resultCode, data, new Runnable() {
            @Override public void run() {
                requestNextPermission();
            }
        });

    }

    /**
     * Finishes with RESULT_OK once nothing is pending. Otherwise it asks again for the first
     * remaining permission.
     */
    private void requestNextPermission() {
        if (pendingPermissions.isEmpty()) {
            setResult(RESULT_OK);
            finish();
        } else {
            PermissionHelper.requestPermission(this, pendingPermissions.get(0));
        }
    }

}
