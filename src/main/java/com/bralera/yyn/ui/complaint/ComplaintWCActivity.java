/*
 * Collects a complaint about one place identified by the id and name extras. onCreate reads the
 * extras, shows the name and asks the server for the list of complaint questions; only that
 * request's success builds the question picker, so choosing a question, and therefore submitting,
 * depends on it. A photo can be attached through CameraHelper, whose path is kept in photoPath. On
 * submit any photo is uploaded through CosManager first, the returned URL is sent with the text
 * and question id, and the screen closes once the server accepts the complaint.
 */
package com.bralera.yyn.ui.complaint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.helper.CameraHelper;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.ComplaintInit;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.ComplaintWheelDialog;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintWCActivity extends BaseActivity {
    /**
     * Package-private fields filled by ComplaintWCActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate.
     */
    TitleBar mActivityComplaintTitleBar;
    TextView mActivityComplaintObejct;
    TextView mActivityComplaintQuestion;
    EditText mActivityComplaintInput;
    FrameLayout mActivityComplaintPhoto;
    Button mActivityComplaintSubmit;
    AsyncImageView mActivityComplaintPhotoImg;
    LoadingView mActivityComplaintLoadingView;

    /**
     * Stays null until the question list loads, and onViewClicked ignores taps on the question row
     * while it is null.
     */
    private ComplaintWheelDialog questionPicker;
    /**
     * Set only by the picker's listener; submit does nothing while it is null.
     */
    private ComplaintInit.DataBean selectedQuestion;

    private String complaintId;
    private String complaintName;
    private CameraHelper photoHelper;
    /**
     * Empty until a photo result arrives; decides both what a photo tap does and whether submit
     * uploads first.
     */
    private String photoPath;

    /**
     * The helper is created with this activity before onCreate runs, so it exists for
     * onActivityResult and for photo taps.
     */
    public ComplaintWCActivity() {
        photoHelper = new CameraHelper(this);
    }

    private void initIntent() {
        complaintId = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "id");
        complaintName = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "name");
    }

    private void initListener() {
        mActivityComplaintTitleBar.setBackClickListener(this);
    }

    private void initView() {
        mActivityComplaintObejct.setText(complaintName);
    }

    /**
     * The loading view covers the form while the question list is fetched, and a failure switches
     * it to its network-error state rather than hiding it.
     */
    private void request() {
        mActivityComplaintLoadingView.showLoading();
        ApiServices.getApiService()
                .getToiletComplainInit()
                .enqueue(new NetCallback<ComplaintInit>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<ComplaintInit> call, @Nullable Response<ComplaintInit> t) {
                        super.onFailureCallback(call, t);
                        mActivityComplaintLoadingView.showNetworkError();
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<ComplaintInit> call, @NonNull Response<ComplaintInit> response) {
                        super.onSuccessCallback(call, response);
                        // The dialog is built from the response's data list, cast to ArrayList for
                        // newInstance.
                        questionPicker = ComplaintWheelDialog.newInstance((ArrayList<ComplaintInit.DataBean>) response.body().getData());
                        questionPicker.setOnQuestionPickListener(new ComplaintWheelDialog.ComplaintPickListener() {
                            @Override
                            public void onPicked(ComplaintInit.DataBean dataBean) {
                                // Keeps the whole entry, because submit later needs its qid while
                                // the screen shows only the question text.
                                selectedQuestion = dataBean;
                                mActivityComplaintQuestion.setText(dataBean.getQuestion());
                            }
                        });
                        mActivityComplaintLoadingView.hide();
                    }
                });
    }

    /**
     * Packs the place's id and name as the extras that initIntent reads back.
     */
    public static void startIntent(Context context, String id, String name) {
        Intent intent = new Intent(context, ComplaintWCActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (photoHelper.isPhotoResult(requestCode, resultCode, data)) {
            photoPath = photoHelper.getImagePath();
            if (!TextUtils.isEmpty(photoPath)) {
                // The stored value is a plain file path, so the file scheme is added to make a URI
                // the image view can load.
                Uri imageUri = Uri.parse("file://" + photoPath);
                mActivityComplaintPhotoImg.loadUriWithResource(imageUri, 0);
            }
        }

        // permission granted: retry the capture
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            photoHelper.takePhoto();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_wc);
        ButterKnife.bind(this);

        initIntent();
        initView();

        initListener();

        request();
    }

    /**
     * Click target for the three views wired in ComplaintWCActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_complaint_question_container:
                if (questionPicker != null) {
                    questionPicker.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.activity_complaint_photo:
                // The first tap takes a photo, and later taps open the re-upload screen with the
                // current path instead.
                if (TextUtils.isEmpty(photoPath)) {
                    photoHelper.takePhoto();
                } else {
                    ComplaintWCDetailReUploadActivity.startIntent(this, photoPath);
                }
                break;
            case R.id.activity_complaint_submit:
                final String content = mActivityComplaintInput.getText().toString().trim();
                // Input is trimmed first, so text of only spaces counts as empty; both checks
                // return silently, with no message.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (selectedQuestion == null) {
                    return;
                }
                final String qid = selectedQuestion.getQid();

                // Without a photo the complaint goes straight to the server with an empty image
                // path.
                if (TextUtils.isEmpty(photoPath)) {
                    submitComplaint(content, qid, "");
                } else {
                    uploadPhotoThenSubmit(content, qid);
                }
                break;
        }
    }

    /**
     * The complaint is sent only from onSuccessUrl, with the uploaded URL as its image path;
     * onFailure does nothing past the base callback, so no submission follows.
     */
    private void uploadPhotoThenSubmit(final String content, final String qid) {
        CosManager.INSTANCE.upload(photoPath, new CosManager.UploadCallback() {
            @Override
            protected void onFailure(int code, String cosPath) {
                super.onFailure(code, cosPath);

            }

            @Override
            protected void onSuccessUrl(String url) {
                super.onSuccessUrl(url);
                submitComplaint(content, qid, url);
            }
        });
    }

    /**
     * Sends the id and name from the extras with the question id, text and image URL; the screen
     * finishes only on success, and failures are left to NetCallback's defaults.
     */
    private void submitComplaint(String content, String qid, String cosPath) {
        ApiServices.getApiService()
                .addToiletComplain(complaintId, complaintName, qid, content, cosPath)
                .enqueue(new NetCallback<NetResponse>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                        super.onSuccessCallback(call, response);
                        finish();
                    }
                });

    }
}
