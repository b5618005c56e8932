/*
 * Lets the user choose the camera or the gallery as a photo source, checking the matching runtime
 * permission before calling back. If the permission is already granted, the tap calls the listener
 * and dismisses. Otherwise the permission is requested with this fragment, and
 * onRequestPermissionsResult hands the outcome to PermissionUtil, whose grant callback calls the
 * listener. The dialog then dismisses whatever the user chose. The labels read by initData become
 * the descriptions in the permission models.
 */
package com.bralera.yyn.ui.view;

import android.Manifest;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.utils.PermissionUtil;

import java.util.Arrays;
import java.util.List;

public class PhotoPickDialog extends SafeDialogFragment {

    /**
     * These are the argument keys callers use to override the two labels.
     */
    public static String CAMERA_TEXT_KEY = "CAMERA_TEXT";
    public static String PIC_TEXT_KEY = "PIC_TEXT";

    /**
     * The labels stay "" until initData runs, and defaults apply only when arguments exist.
     */
    private String cameraText = "";
    private String galleryText = "";
    private PhotoPickListener listener;

    public static PhotoPickDialog newInstance() {
        return new PhotoPickDialog();
    }

    public void setPhotoPickListener(PhotoPickListener listener) {
        this.listener = listener;
    }

    /**
     * When a Bundle is present, a missing key falls back to the built-in label. newInstance sets
     * no Bundle, so in that case both labels remain "".
     */
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cameraText = bundle.getString(CAMERA_TEXT_KEY, "拍照上传");
            galleryText = bundle.getString(PIC_TEXT_KEY, "相册上传");
        }
    }

    /**
     * Does nothing when no listener has been set; invokeGalleryCallback behaves the same way.
     */
    public void invokeCameraCallback() {
        if (listener != null) {
            listener.cameraCallback();
        }
    }

    public void invokeGalleryCallback() {
        if (listener != null) {
            listener.galleryCallback();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        View rootView = inflater.inflate(R.layout.layout_photo_pick, container, false);
        // Runs before any click handler can fire, so the labels are ready when a permission result
        // arrives.
        initData();
        rootView.findViewById(R.id.view_photo_pick_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        rootView.findViewById(R.id.view_photo_pick_camera)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty result means the camera permission is not yet granted.
                        if (!PermissionUtil.getDeniedPermissions(
                                getActivity(), new String[]{Manifest.permission.CAMERA}).isEmpty()) {
                            // The fragment itself is passed, which pairs the request with
                            // onRequestPermissionsResult below; the dialog stays open while the
                            // system prompt shows.
                            PermissionUtil.requestPermissions(PhotoPickDialog.this,
                                    new String[]{Manifest.permission.CAMERA});
                        } else {
                            invokeCameraCallback();
                            // dismissAllowingStateLoss does not throw if the host's state has
                            // already been saved.
                            dismissAllowingStateLoss();
                        }
                    }
                });
        rootView.findViewById(R.id.view_photo_pick_gallery)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery path is guarded by WRITE_EXTERNAL_STORAGE rather than the
                        // camera permission.
                        if (!PermissionUtil.getDeniedPermissions(
                                getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).isEmpty()) {
                            PermissionUtil.requestPermissions(PhotoPickDialog.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        } else {
                            invokeGalleryCallback();
                            dismissAllowingStateLoss();
                        }
                    }
                });

        // Outside taps do not close the dialog; the cancel view does, and the back key keeps its
        // default behaviour.
        getDialog().setCanceledOnTouchOutside(false);

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The branch is chosen from the permissions that were requested, not from requestCode, and
        // the camera is checked first.
        List<String> permissionList = Arrays.asList(permissions);
        if (permissionList.contains(Manifest.permission.CAMERA)) {
            // The camera label becomes the description in the permission models, and granted()
            // then fires the camera callback.
            PermissionUtil.handlePermissionResult(getActivity(),
                    requestCode, permissions, grantResults,
                    PermissionUtil.buildPermissionModels(cameraText, permissions),
                    false, new PermissionUtil.PermissionGrantCallback() {
                        @Override
                        public void granted(String describe) {
                            invokeCameraCallback();
                        }
                    });
        } else if (permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The same flow as the camera branch, using the gallery label and callback.
            PermissionUtil.handlePermissionResult(getActivity(),
                    requestCode, permissions, grantResults,
                    PermissionUtil.buildPermissionModels(galleryText, permissions),
                    false, new PermissionUtil.PermissionGrantCallback() {
                        @Override
                        public void granted(String describe) {
                            invokeGalleryCallback();
                        }
                    });
        }

        // This is reached after either branch, and also for a result that contains neither
        // permission.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full-screen window with the content centred.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public interface PhotoPickListener {
        void cameraCallback();
        void galleryCallback();
    }
}
