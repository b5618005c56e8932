/*
 * Lets the user attach photo evidence to a complaint and submit it. The complaint id and any
 * existing image paths arrive as intent extras. The paths seed a four-column grid whose last cell
 * is an empty add slot tied to a camera-or-gallery picker. Camera and gallery results come back
 * through onActivityResult, which fills the trailing slot and appends a new one while the list is
 * under maxImageCount. Submitting uploads pending photos one per pass and re-enters submit after
 * each upload; the last pass sends the collected urls as JSON, then posts a ReloadEvent and
 * closes.
 */
package com.bralera.yyn.ui.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import android.os.Handler;
import android.os.Looper;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.PicUploadAdapter;
import com.bralera.yyn.event.ReloadEvent;
import com.bralera.yyn.helper.CameraHelper;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.PhotoSelectActivity;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.PhotoPickDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintEvidenceActivity extends BaseActivity {
    /**
     * Filled by the ButterKnife binding in onCreate, so both are null until ButterKnife.bind runs.
     */
    TitleBar mActivityComplaintEvidenceTitleBar;
    RecyclerView mActivityComplaintEvidenceRecyclerView;
    private PicUploadAdapter photoAdapter;

    /**
     * The picker dialog is handed to the adapter in initView, and its camera or gallery choice
     * comes back through the listener set in initListener.
     */
    private PhotoPickDialog mediaPickerFragment = PhotoPickDialog.newInstance();
    /**
     * Built with this activity at construction; onActivityResult asks it whether a result is its
     * photo and reads the captured file path from it.
     */
    private CameraHelper cameraHelper = new CameraHelper(this);

    private String complaintId;
    private ArrayList<String> imagePaths;
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(true);

    /**
     * Upper bound on adapter items, add slot included, checked before a new empty slot is appended
     * in onActivityResult.
     */
    private int maxImageCount;

    /**
     * Starts this screen with the complaint id under "id" and the existing image paths under
     * "images"; the paths may be null, which initView and initData treat as no images.
     */
    public static void startIntent(Context context, String complaintId, ArrayList<String> imagePaths) {
        Intent intent = new Intent(context, ComplaintEvidenceActivity.class);
        intent.putExtra("id", complaintId);
        intent.putStringArrayListExtra("images", imagePaths);
        context.startActivity(intent);
    }

    /**
     * The order matters: views must be bound before initView configures them, and the adapter
     * built in initView must exist before initListener and initData use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_evidence);
        ButterKnife.bind(this);

        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        complaintId = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "id");
        imagePaths = getIntent().getStringArrayListExtra("images");
    }

    private void initView() {
        mActivityComplaintEvidenceRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mActivityComplaintEvidenceRecyclerView.setNestedScrollingEnabled(false);
        // room for 20 new photos plus the ones passed in
        maxImageCount = 20;
        // With three paths passed in, the limit becomes 23.
        if (imagePaths != null) {
            maxImageCount += imagePaths.size();
        }
        Bundle bundle = new Bundle();
        bundle.putString(PhotoPickDialog.CAMERA_TEXT_KEY, getString(R.string.navi_complain));
        bundle.putString(PhotoPickDialog.PIC_TEXT_KEY, getString(R.string.navi_complain));
        // The same navi_complain string labels both the camera and the gallery choices.
        mediaPickerFragment.setArguments(bundle);
        photoAdapter = new PicUploadAdapter(mActivityComplaintEvidenceRecyclerView, mediaPickerFragment, this, maxImageCount);
        mActivityComplaintEvidenceRecyclerView.setAdapter(photoAdapter);
    }

    private void initListener() {
        mActivityComplaintEvidenceTitleBar.setBackClickListener(this);
        mediaPickerFragment.setPhotoPickListener(new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void cameraCallback() {
                cameraHelper.takePhoto();
            }

            @Override
            public void galleryCallback() {
                // Counts cells already holding a photo (type 1) so the gallery offers only the
                // remaining room; with 5 photos it allows 15 more. This count uses the fixed 20,
                // not maxImageCount.
                int imageCount = 0;
                for (PicUploadAdapter.PicItem item : photoAdapter.getData()) {
                    if (item.getType() == 1) {
                        imageCount++;
                    }
                }

                PhotoSelectActivity.startIntent(ComplaintEvidenceActivity.this, 20 - imageCount);
            }
        });
    }

    private void initData() {
        // The passed-in paths become items in order, followed by one no-argument item that serves
        // as the add slot later filled in onActivityResult.
        List<PicUploadAdapter.PicItem> pics = new ArrayList<>();
        if (imagePaths != null) {
            for (String imagePath : imagePaths) {
                pics.add(new PicUploadAdapter.PicItem(imagePath));
            }
        }
        pics.add(new PicUploadAdapter.PicItem());
        photoAdapter.addDataList(pics);
        photoAdapter.notifyDataSetChanged();
    }

    public void onViewClicked() {
        submit();
    }

    /**
     * Each call uploads at most one photo and calls itself again after that upload succeeds. With
     * three unuploaded photos it runs four times, and only the last pass sends the request.
     */
    private void submit() {
        // A list holding only the add slot (type 0) means no photo was chosen, so it warns and
        // stops before any loading dialog appears.
        if (ListUtils.size(photoAdapter.getData()) == 1
                && ListUtils.get(photoAdapter.getData(), 0) != null
                && ListUtils.get(photoAdapter.getData(), 0).getType() == 0) {
            TipsToast.INSTANCE.show(R.string.complaint_evidence_photo_empty);
            return;
        }
        // Shown on every pass of the upload loop, including the re-entries from onSuccessUrl.
        loadingDialog.showAllowingStateLoss(getSupportFragmentManager());

        // upload pending photos one at a time, then submit the collected urls
        PicUploadAdapter.PicItem uploadPic = null;
        // Picks the first photo without a url; photos that already have one are skipped, which is
        // what lets each pass move forward.
        for (PicUploadAdapter.PicItem item : photoAdapter.getData()) {
            if (item.getType() == 1 && TextUtils.isEmpty(item.getUrl())) {
                uploadPic = item;
                break;
            }
        }
        if (uploadPic != null) {
            CosManager.INSTANCE.upload(uploadPic.getPath(), new CosManager.UploadCallback(uploadPic) {

                @Override
                protected void onFailure(int errorCode, String errorMessage) {
                    super.onFailure(errorCode, errorMessage);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                            loadingDialog.dismiss();
                        }
                    });
                }

                @Override
                protected void onSuccessUrl(String url) {
                    super.onSuccessUrl(url);
                    ((PicUploadAdapter.PicItem) getData2()).setUrl(url);
                    // Re-enters submit on the UI thread, where photoAdapter and the loading dialog
                    // are used.
                    ComplaintEvidenceActivity.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submit();
                        }
                    });
                }
            });
        } else {
            // Only photos with both a url and a local path are sent; CodeUtil.toJson2 turns the
            // urls into one string parameter for the request.
            List<String> imgUrls = new ArrayList<>();
            for (PicUploadAdapter.PicItem item : photoAdapter.getData()) {
                if (item.getType() == 1
                        && !TextUtils.isEmpty(item.getUrl())
                        && !TextUtils.isEmpty(item.getPath())) {
                    imgUrls.add(item.getUrl());
                }
            }
            String jsonImgUrls = CodeUtil.toJson2(imgUrls);
            ApiServices.getApiService().submitComplaintEvidence(complaintId, jsonImgUrls)
                    .enqueue(new NetCallback<NetResponse>() {

                        @Override
                        protected void onBeforeCallback() {
                            super.onBeforeCallback();
                            loadingDialog.dismiss();
                        }

                        @Override
                        protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                            super.onFailureCallback(call, response);
                            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                        }

                        @Override
                        protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                            super.onHandledNoNetWorkCallback(call, t);
                            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                        }

                        @Override
                        protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                            // The ReloadEvent lets subscribers refresh before this screen closes.
                            super.onSuccessCallback(call, response);
                            EventBus.getDefault().post(new ReloadEvent());
                            ComplaintEvidenceActivity.this.finish();
                        }

                        @Override
                        protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                            super.onLoginStateFailture(call, response);
                            TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the permission helper first; a denied permission ends the screen
        // through permissionCallback.failure.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
        if (cameraHelper.isPhotoResult(requestCode, resultCode, data)) {
            String imagePath = cameraHelper.getImagePath();
            if (!TextUtils.isEmpty(imagePath)) {
                List<PicUploadAdapter.PicItem> items = photoAdapter.getData();
                // The new photo is written into the last item, the add slot left by initData or by
                // an earlier result.
                PicUploadAdapter.PicItem lastItem = items.get(items.size() - 1);
                lastItem.setType(1);
                lastItem.setPath(imagePath);
                // A fresh add slot is appended only while the list is under maxImageCount; with a
                // limit of 20, no slot follows once the 20th item is filled.
                if (items.size() < maxImageCount) {
                    items.add(new PicUploadAdapter.PicItem());
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, new PhotoSelectActivity.OnResultCallback() {
            @Override
            public void callback(ArrayList<PhotoSelectActivity.Photo> photos) {
                for (PhotoSelectActivity.Photo photo : photos) {
                    // Photos with an empty path are skipped and use up no cell.
                    if (TextUtils.isEmpty(photo.path)) {
                        continue;
                    }

                    List<PicUploadAdapter.PicItem> items = photoAdapter.getData();
                    PicUploadAdapter.PicItem item = items.get(items.size() - 1);
                    item.setType(1);
                    item.setPath(photo.path);
                    if (items.size() < maxImageCount) {
                        items.add(new PicUploadAdapter.PicItem());
                    } else {
                        // Once the limit is reached, the remaining selected photos are dropped.
                        break;
                    }
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Success needs no action because the screen is already set up; failure closes the activity.
     */
    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void success() {

        }

        @Override
        public void failure() {
            finish();
        }
    };
}
