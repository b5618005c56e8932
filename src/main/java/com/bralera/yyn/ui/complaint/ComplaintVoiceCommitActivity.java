/*
 * Collects a contact name and mobile number for a voice complaint whose reason and audio URLs
 * arrive as a parcelable extra, submits them through ApiClient's addComplaint, and reports the
 * outcome to the activity that launched it. startIntent launches it for a result. onCreate reads
 * the param, wires the submit and back clicks, and prefills the fields from the signed-in user. A
 * submit validates the fields, shows a loading dialog, writes the typed values into the param and
 * enqueues the request; the failure, no-network, login-state and success callbacks each dismiss
 * the dialog. Success sets RESULT_OK, finishes and opens ComplaintSuccessActivity with the
 * returned id, while back returns the param with RESULT_CANCELED.
 */
package com.bralera.yyn.ui.complaint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.ComplaintVoiceParamEntity;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.ComplaintAdd;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.utils.StringUtil;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class ComplaintVoiceCommitActivity extends BaseActivity {

    /**
     * Extra key for the parcelable param; startIntent writes the same value as a literal, so the
     * two strings must stay equal.
     */
    public static final String COMPLAINT_VOICE_PARAM = "complaint_voice_param";

    TextView mTitle;

    EditText mNameValue;

    EditText mMobileValue;

    TextView mLogin;

    View mView;

    /**
     * Read from the launch intent in onCreate; submitComplaint calls setters on it without a null
     * check, so callers must launch through startIntent with a non-null param.
     */
    private ComplaintVoiceParamEntity voiceParam;

    /**
     * One dialog instance per activity, shown before each request and dismissed in the response
     * callbacks.
     */
    private LoadingDialog progressDialog =  LoadingDialog.newInstance(true);

    /**
     * Prefills only when a user exists, and each field only when that value is non-empty, so an
     * empty nickname or mobile leaves the field as laid out.
     */
    private void initData() {
        if (UserManager.getInstance().getUser() != null) {
            if (!StringUtil.isEmpty(UserManager.getInstance().getUser().getNick())) {
                mNameValue.setText(UserManager.getInstance().getUser().getNick());
                // Selecting at the text length puts the cursor after the nickname; a
                // four-character nick gives selection 4.
                mNameValue.setSelection(UserManager.getInstance().getUser().getNick().length());
            }

            if (!StringUtil.isEmpty(UserManager.getInstance().getUser().getMobile())) {
                mMobileValue.setText(UserManager.getInstance().getUser().getMobile());
            }
        }
    }

    private void setListener() {
        //提交
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComplaint();
            }
        });
        // 返回
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns the param with RESULT_CANCELED. After any submit attempt it already
                // carries the typed name and mobile.
                Intent intent = new Intent();
                intent.putExtra(COMPLAINT_VOICE_PARAM, voiceParam);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    /**
     * Uses startActivityForResult so the caller later receives RESULT_OK or RESULT_CANCELED under
     * requestCode.
     */
    public static void startIntent(Activity activity, ComplaintVoiceParamEntity voiceParam, int requestCode) {
        Intent intent = new Intent(activity, ComplaintVoiceCommitActivity.class);
        intent.putExtra("complaint_voice_param", voiceParam);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_voice_commit);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout and stay null otherwise; setListener and initData below depend on them.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            voiceParam = getIntent().getParcelableExtra(COMPLAINT_VOICE_PARAM);
        }
        setListener();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the duration that onResume began, so each visible stretch of the screen is timed
        // separately.
        AnalyticsManager.trackEnd("yyn_complaint_voice_contact_appear_duration");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.trackBegin("yyn_complaint_voice_contact_appear_duration");
    }

    private void submitComplaint() {
        // Trimming rejects whitespace-only input, so a name of "  " shows the name toast and
        // nothing is sent.
        if (TextUtils.isEmpty(mNameValue.getText().toString().trim())) {
            TipsToast.INSTANCE.show(getString(R.string.complaint_name_toast));
            return;
        }
        if (TextUtils.isEmpty(mMobileValue.getText().toString().trim())) {
            TipsToast.INSTANCE.show(getString(R.string.complaint_mobile_toast));
            return;
        }
        // The format check runs on the untrimmed text, while the request below sends the trimmed
        // mobile.
        if (!StringUtil.isMobileNumber(mMobileValue.getText().toString())) {
            TipsToast.INSTANCE.show(getString(R.string.login_input_tel_correct_tip));
            return;
        }

        if (null != progressDialog) {
            progressDialog.showAllowingStateLoss(getSupportFragmentManager(), ComplaintVoiceCommitActivity.class.getSimpleName());
        }

        // The typed values are stored before the call, so a later back press returns them even
        // when the request fails.
        voiceParam.setUser_name(mNameValue.getText().toString());
        voiceParam.setUser_mobile(mMobileValue.getText().toString());
        // The name is sent as typed and the mobile trimmed; the reason and audio URLs come from
        // the param passed in at launch.
        ApiClient.getService().addComplaint(voiceParam.getReason(), mNameValue.getText().toString(), mMobileValue.getText().toString().trim(),
                voiceParam.getAudio_urls(), "", "", 1).enqueue(new ApiCallback<ComplaintAdd>() {
            @Override
            protected void onBeforeCallback() {
                super.onBeforeCallback();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<ComplaintAdd> call, @Nullable Response<ComplaintAdd> response) {
                super.onFailureCallback(call, response);
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                // Prefers the server's message from the response body and falls back to the
                // generic failure string when there is no response or no body.
                if (null != response && response.body() != null) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<ComplaintAdd> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<ComplaintAdd> call, @NonNull Response<ComplaintAdd> response) {
                super.onLoginStateFailture(call, response);
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<ComplaintAdd> call, @NonNull Response<ComplaintAdd> response) {
                super.onSuccessCallback(call, response);
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                // With a null body the dialog is dismissed but the screen stays open and no
                // message is shown.
                if (response.body() != null) {
                    // The result is set before finish so the caller sees RESULT_OK; starting the
                    // success screen after finish still works because finish only schedules this
                    // activity's destruction.
                    setResult(RESULT_OK);
                    finish();
                    ComplaintSuccessActivity.startIntent(ComplaintVoiceCommitActivity.this, response.body().getData().getId());
                }
            }
        });
    }

}
