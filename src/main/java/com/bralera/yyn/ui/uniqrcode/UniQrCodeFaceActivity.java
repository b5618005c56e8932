/*
 * Lets the user replace the face photo behind the QR code by capturing a new one and getting it
 * accepted. A tap on the photo button opens the face-capture screen, and a TitleHintEvent on the
 * event bus brings back the saved file path. From there the steps chain through callbacks: a
 * one-to-one identity check against the id card number and name from the launching intent, an
 * upload of the image, then submission of the uploaded URL to the server. Each callback reports
 * through a handler message, which closes the loading dialog and either finishes with
 * FACE_CHANGE_CODE or deletes the local file and clears photoPath.
 */
package com.bralera.yyn.ui.uniqrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.tencent.FaceTrackFaceu.FaceTrackActivity;
import com.tencent.authsdkapi.entity.IdentityInfo;
import com.tencent.authsdkapi.manager.identity.IdentityActionImpl;
import com.bralera.yyn.R;
import com.bralera.yyn.event.TitleHintEvent;
import com.bralera.yyn.helper.FileHelper;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.utils.FormatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UniQrCodeFaceActivity extends BaseActivity {
    public static final String EXTRA_PARAM_URL = "extra_url";
    public static final String EXTRA_PARAM_ID_CARD = "extra_id_card";
    public static final String EXTRA_PARAM_NAME = "extra_name";
    /**
     * Result code set only after the server accepts the new photo; the caller of startIntent
     * receives it for REQUEST_CODE_FACE.
     */
    public static final int FACE_CHANGE_CODE = 100118;

    public static final int REQUEST_CODE_FACE = 18716;

    TitleBar mTitleBar;
    AsyncImageView mFaceImageView;

    /**
     * Local file of the latest capture, shared by every step of the chain; it is set from the bus
     * event and blanked on failure or when a new capture starts.
     */
    private String photoPath;
    private String idCard;
    private String userName;
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(false);

    private AuthManager authManager;

    /**
     * Built on the thread that creates the activity, so messages sent from the identity, upload
     * and network callbacks are handled on that thread, where the dialog and views can be touched.
     */
    Handler handler = new Handler(new FaceMessageHandler());

    // Message codes: 1 = photo saved, 2/4 = failure, 5 = start identity verification
    class FaceMessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive once the activity is finishing are dropped; onDestroy still
            // deletes the file.
            if (!isFinishing()) {
                switch (msg.what) {
                    case 1:
                        loadingDialog.dismiss();
                        mFaceImageView.setFilePath(photoPath);
                        // The shown image is updated before finishing, and the result code tells
                        // the caller the photo changed.
                        setResult(FACE_CHANGE_CODE);
                        finish();
                        break;
                    case 2:
                        loadingDialog.dismiss();
                        deleteLocalImages();
                        photoPath = "";
                        break;
                    case 4:
                        loadingDialog.dismiss();
                        deleteLocalImages();
                        photoPath = "";
                        break;
                    case 5:
                        // Verification starts only if neither a failure nor a new tap has blanked
                        // the path in the 100 ms since the event.
                        if (!FormatUtils.isEmpty(photoPath)) {
                            verifyIdentity();
                        }
                        break;
                }
            }
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uni_qrcode_face);
        ButterKnife.bind(this);
        // Registration must be in place before the capture screen posts its event; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        mTitleBar.setBackClickListener(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        deleteLocalImages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty path on resume means a capture came back and its chain has not finished, so
        // the dialog covers it until a handler message dismisses it.
        if (!FormatUtils.isEmpty(photoPath)) {
            loadingDialog.show(getSupportFragmentManager(), "");
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.uni_qrcode_face_photo) {
            // Any earlier capture file is deleted and the path cleared before a new capture
            // starts, so a pending message 5 for it will not start verification.
            if (!TextUtils.isEmpty(photoPath)) {
                deleteLocalImages();
            }
            photoPath = "";
            FaceTrackActivity.startIntent(getActivity(), "real_photo");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveImageSuccess(TitleHintEvent event) {
        // Both label and description must be non-empty; the description is taken as the captured
        // file's path.
        if (event == null || TextUtils.isEmpty(event.getLabel()) || TextUtils.isEmpty(event.getDescription())) {
            return;
        }
        photoPath = event.getDescription();
        // Verification is started through the handler 100 ms later rather than directly from this
        // subscriber.
        handler.sendEmptyMessageDelayed(5,100);
    }

    private void verifyIdentity() {
        authManager.verifyOneVsOne(photoPath, new IdentityInfo(idCard, userName), new AuthManager.AuthResultCallback() {
            @Override
            public void onGetIdentityInfo(boolean isSuccess, IdentityActionImpl.Base base) {
                if (isSuccess) {
                    uploadFacePhoto();
                } else {
                    // A missing result or an empty error text from the identity service falls back
                    // to a generic message.
                    String strMsg = null == base || TextUtils.isEmpty(base.errormsg) ?
                            getString(R.string.uni_qrcode_one_vs_one_unkown_error) : base.errormsg;
                    TipsToast.INSTANCE.show(strMsg);
                    // A failed identity check leads to message 2: the dialog is closed, the file
                    // deleted and the path cleared.
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        });
    }

    private void uploadFacePhoto() {
        CosManager.INSTANCE.uploadFaceImage(photoPath, new CosManager.UploadCallback() {
            @Override
            protected void onFailure(int code, String msg) {
                // Upload failure sends message 4, which does the same cleanup as 2; the toast
                // appears only when a message is given.
                handler.obtainMessage(4).sendToTarget();
                if (!TextUtils.isEmpty(msg)) {
                    TipsToast.INSTANCE.show(msg);
                }
            }

            @Override
            protected void onSuccessUrl(String url) {
                // Only the URL returned by the upload goes to the server; the local file stays
                // until the activity is destroyed.
                submitPhotoUrl(url);
            }
        });
    }

    private void submitPhotoUrl(String url) {
        ApiServices.getApiService().submitFacePic(url).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                handler.obtainMessage(1).sendToTarget();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                handler.obtainMessage(2).sendToTarget();
                // The server's own message is shown when the response has a body; otherwise the
                // no-network tip is shown.
                if (response != null && response.body() != null) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(getString(R.string.loading_view_no_network_tip));
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable throwable) {
                handler.obtainMessage(4).sendToTarget();
                TipsToast.INSTANCE.show(getString(R.string.loading_view_no_network_tip));
            }
        });
    }

    private void initView() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Makes the face image a square as wide as the screen, for example 1080 by 1080 pixels on
        // a display 1080 pixels wide; the params type expects the image's parent to be a
        // LinearLayout.
        int iImageWidth = (int) displayMetrics.widthPixels;
        mFaceImageView.setLayoutParams(new LinearLayout.LayoutParams(iImageWidth, iImageWidth));
    }

    private void initData() {
        // The image URL is only displayed, while idCard and userName are kept for the identity
        // check; authManager is created only here, so verification relies on this branch having
        // run.
        if (getIntent() != null) {
            String imageUrl = getIntent().getStringExtra(EXTRA_PARAM_URL);
            idCard = getIntent().getStringExtra(EXTRA_PARAM_ID_CARD);
            userName = getIntent().getStringExtra(EXTRA_PARAM_NAME);

            mFaceImageView.setUrl(imageUrl);

            authManager = new AuthManager();
        }
    }

    private void deleteLocalImages() {
        FileHelper.deleteFiles(new String[]{photoPath});
    }

    /**
     * Starts the screen for a result; the launching activity gets FACE_CHANGE_CODE only after a
     * successful submission.
     */
    public static void startIntent(Activity activity, String url, String idCard, String name) {
        Intent intent = new Intent(activity, UniQrCodeFaceActivity.class);
        intent.putExtra(UniQrCodeFaceActivity.EXTRA_PARAM_URL, url);
        intent.putExtra(UniQrCodeFaceActivity.EXTRA_PARAM_ID_CARD, idCard);
        intent.putExtra(UniQrCodeFaceActivity.EXTRA_PARAM_NAME, name);
        activity.startActivityForResult(intent, REQUEST_CODE_FACE);
    }
}
