/*
 * A bottom-anchored dialog that collects a name and a phone number, plus a verification code when
 * the number differs from the logged-in user's bound mobile, and hands the three strings to an
 * OnSubmitListener. initData prefills the fields from the logged-in user and sets mobileMatched,
 * and onTextChanged keeps that flag in step as the phone is edited. onClick uses the flag to
 * choose between submitting at once and sliding to the code step. requestVerifyCode sends the code
 * request, and on success starts a 60-second countdown that the WeakHandler re-posts each second.
 */
package com.bralera.yyn.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SecretaryComplainDialog extends SafeDialogFragment implements TextWatcher {

    /**
     * Cleared in onDestroyView, so it must be set again if the view is recreated; submitComplaint
     * silently does nothing without it.
     */
    private OnSubmitListener submitListener;

    View mFirstStepLayout;

    EditText mNameEt;

    EditText mPhoneEt;

    View mSecondStepLayout;

    EditText mVerifyCodeEt;

    TextView mGetCodeTv;

    TextView mNextTv;

    View mNextButtonLayout;

    /**
     * isLoggedIn and boundMobile are captured once in initData. mobileMatched is true when the
     * phone field equals the bound mobile, and then no verification code is required.
     */
    private boolean isLoggedIn;
    private String boundMobile;
    private boolean mobileMatched;

    public static SecretaryComplainDialog newInstance() {
        return new SecretaryComplainDialog();
    }

    /**
     * The four buttons wired in the binding class all route here, and the view id picks the
     * action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dilaog_secretary_complain_get_verify_code:
                requestVerifyCode();
                break;
            case R.id.dilaog_secretary_complain_next_tv:
                if (mobileMatched) {
                    submitComplaint();
                } else {
                    if (!validatePhone()) {
                        return;
                    }
                    // The first step slides up by its own height while the second rises from below
                    // by its own height, both over 280 ms. The heights are read at tap time, so
                    // the layouts must already be measured: a first step 300px tall moves from 0
                    // to -300.
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(mFirstStepLayout, "translationY", 0,
                            -mFirstStepLayout.getHeight());
                    animator1.setInterpolator(new AccelerateDecelerateInterpolator());
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(mSecondStepLayout, "translationY",
                            mSecondStepLayout.getHeight(), 0);
                    animator2.setInterpolator(new AccelerateDecelerateInterpolator());

                    animatorSet.playTogether(animator2, animator1);
                    animatorSet.setDuration(280);
                    animatorSet.start();
                    // Swaps the single next button for the row that holds the previous and submit
                    // buttons.
                    mNextTv.setVisibility(View.GONE);
                    mNextButtonLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.dilaog_secretary_complain_pre_tv: {
                // The reverse of the forward slide, with the same distances in the opposite
                // directions.
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mFirstStepLayout, "translationY",
                        -mFirstStepLayout.getHeight(), 0);
                animator1.setInterpolator(new AccelerateDecelerateInterpolator());
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mSecondStepLayout, "translationY", 0,
                        mSecondStepLayout.getHeight());
                animator2.setInterpolator(new AccelerateDecelerateInterpolator());

                animatorSet.playTogether(animator1, animator2);
                animatorSet.setDuration(280);
                animatorSet.start();
                mNextTv.setVisibility(View.VISIBLE);
                mNextButtonLayout.setVisibility(View.GONE);
            }
            break;
            case R.id.dilaog_secretary_complain_submit_tv:
                submitComplaint();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // runs before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
            // ADJUST_RESIZE shrinks the window above the soft keyboard, so the bottom-anchored
            // fields stay visible.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View root = inflater.inflate(R.layout.dialog_secretary_complain, container, false);
        ButterKnife.bind(this, root);
        // The watcher is registered before initData, so the phone prefill there also passes
        // through onTextChanged.
        mPhoneEt.addTextChangedListener(this);
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        submitListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Stretches the dialog to full width and pins it to the bottom each time it resumes.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void initData() {

        isLoggedIn = LoginManager.getInstance().isLogin();
        TravelUser user = LoginManager.getInstance().getUser();
        // A guest, or a login without a user object, always takes the verification path.
        if (!isLoggedIn || user == null) {
            mobileMatched = false;
            mNextTv.setText(R.string.next_step);
            return;
        }
        boundMobile = user.getMobile();
        mNameEt.setText(user.getNick());
        mPhoneEt.setText(user.getMobile());
        // A logged-in user with no bound mobile also has to verify.
        mobileMatched = !TextUtils.isEmpty(boundMobile);
        mNextTv.setText(mobileMatched ? R.string.submit : R.string.next_step);
    }

    private boolean validatePhone() {
        String mobile = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            TipsToast.INSTANCE.show(getString(R.string.air_booking_mobile_empty));
            mPhoneEt.requestFocus();
            return false;
        }
        if (!CodeUtil.isPhoneNumber(mobile)) {
            TipsToast.INSTANCE.show(R.string.secretary_complain_phone_error);
            mPhoneEt.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateVerifyCode() {
        // A code is required only when the number is unmatched, and any non-empty text passes this
        // check.
        if (!mobileMatched && TextUtils.isEmpty(mVerifyCodeEt.getText().toString())) {
            TipsToast.INSTANCE.show(getString(R.string.login_input_verification_code));
            mVerifyCodeEt.requestFocus();
            return false;
        }
        return true;
    }

    private void requestVerifyCode() {
        String mobile = mPhoneEt.getText().toString().trim();

        // The button is disabled during the request and the countdown, which blocks repeat
        // requests. An empty mobile sends nothing.
        if (mGetCodeTv.isEnabled() && !TextUtils.isEmpty(mobile)) {
            // Disabled before the request goes out, so a second tap cannot send it again; each
            // failure callback below enables it again.
            mGetCodeTv.setEnabled(false);
            ApiServices.getApiService().sendComplaintCode(mobile).enqueue(new NetCallback<NetResponse>() {
                @Override
                protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                    super.onFailureCallback(call, response);
                    mGetCodeTv.setEnabled(true);
                    // The server's message is shown when present, and a generic tip when the
                    // response, body or message is missing.
                    if (response == null || response.body() == null || FormatUtils.isEmpty(response.body().getMsg())) {
                        TipsToast.INSTANCE.show(R.string.login_get_code_error_tip);
                        return;
                    }
                    TipsToast.INSTANCE.show(response.body().getMsg());
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable throwable) {
                    super.onHandledNoNetWorkCallback(call, throwable);
                    mGetCodeTv.setEnabled(true);
                    TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                }

                @Override
                protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                    super.onLoginStateFailture(call, response);
                    mGetCodeTv.setEnabled(true);
                }

                @Override
                protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                    super.onSuccessCallback(call, response);
                    // Starts the countdown: the button shows the resend label with 60 now, the
                    // first message (arg1 60) shows 59 one second later, and so on.
                    int intervalTime = 60;
                    mGetCodeTv.setEnabled(false);
                    mGetCodeTv.setText(String.format("%s %s", getString(R.string.login_resend), intervalTime));
                    mVerifyCodeEt.requestFocus();
                    Message message = Message.obtain();
                    message.arg1 = intervalTime;
                    handler.sendMessageDelayed(message, 1000);
                }
            });
        }
    }

    private void submitComplaint() {
        if (!validateVerifyCode()) {
            return;
        }
        if (submitListener != null) {
            // The field text is passed untrimmed, although validatePhone trims before checking.
            CodeUtil.hideSoftInput(getActivity());
            submitListener.onSubmit(mNameEt.getText().toString(), mPhoneEt.getText().toString(), mVerifyCodeEt.getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Guests and users without a bound mobile have nothing to compare against, so the flag
        // keeps the value initData gave it.
        if (!isLoggedIn || TextUtils.isEmpty(boundMobile)) {
            return;
        }

        // The comparison is exact, so a trailing space, or deleting one digit of the bound number,
        // switches the button back to next step.
        if (boundMobile.equals(charSequence.toString())) {
            mobileMatched = true;
            mNextTv.setText(R.string.submit);
        } else {
            mobileMatched = false;
            mNextTv.setText(R.string.next_step);
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * arg1 in each message holds the seconds that were on display before this tick.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is gone or finishing, the chain stops and the button is left
            // disabled.
            if (getActivity() != null && !getActivity().isFinishing()) {
                int seconds = msg.arg1 - 1;
                // For arg1 of 1, seconds is 0, so the button is enabled again with the plain
                // resend label and nothing more is posted.
                if (seconds == 0) {
                    mGetCodeTv.setEnabled(true);
                    mGetCodeTv.setText(getString(R.string.login_resend));
                } else {
                    mGetCodeTv.setText(String.format("%s %s", getString(R.string.login_resend), seconds));
                    Message message = Message.obtain();
                    message.arg1 = seconds;
                    handler.sendMessageDelayed(message, 1000);
                }
            }
            return true;
        }
    });

    /**
     * Must be called before the user submits, and again after the view is recreated.
     */
    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface OnSubmitListener {
        void onSubmit(String name, String mobile, String verifyCode);
    }
}
