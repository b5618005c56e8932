/*
 * Lets the user ask for a free-travel plan to be redone: they toggle one or more reason rows
 * (flight, hotel, scenic, other), type a remark and submit. onCreate wires a live character
 * counter and reads the plan id and travel type from the launching intent. The four rows, the
 * submit button and the edit box all route clicks to onViewClicked. Toggling a row recomputes
 * whether submit is enabled. Submitting first checks the remark, then sends the selected reason
 * keys and the remark through refuseFreePlan. On success the waiting screen opens and this one
 * finishes.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 自由行 - 重新出方案 页面
 */
public class FreeTravelPlanRecreateActivity extends BaseActivity {
    TitleBar mActivityPlanRecreateTitleBar;
    RelativeLayout mActivityPlanRecreateFlight;
    RelativeLayout mActivityPlanRecreateHotel;
    RelativeLayout mActivityPlanRecreateScenic;
    RelativeLayout mActivityPlanRecreateOther;
    Button mActivityPlanRecreateSubmit;
    AppCompatClearEditText mActivityFreeTravelPlanRecreateEdit;
    TextView mActivityFreeTravelPlanRecreateNumber;

    /**
     * Created once per activity, shown just before the request is enqueued and dismissed in the
     * response callback.
     */
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(true);
    /**
     * Built in onCreate from colour resources; the counter shows the typed count in the dark
     * colour and the '/500' suffix in gray.
     */
    private ForegroundColorSpan darkTextSpan;
    private ForegroundColorSpan grayTextSpan;

    /**
     * Read from the intent by FreeTravelActivity.getFreeTravelType and passed on to the waiting
     * screen after a successful submit.
     */
    private int freeTravelType;
    /**
     * The plan to redo; it falls back to an empty string when the intent has no 'param_plan_id'
     * extra.
     */
    private String planId;

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static void startIntent(Context context, String planId, int freeTravelType) {
        Intent in = new Intent(context, FreeTravelPlanRecreateActivity.class);
        in.putExtra("param_plan_id", planId);
        FreeTravelActivity.addFreeTravelType(in, freeTravelType);
        context.startActivity(in);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_plan_recreate);
        // Must run after setContentView so the view binding can find the views by id; every
        // m-field used below is null before this call.
        ButterKnife.bind(this);
        darkTextSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_4a4a4a));
        grayTextSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_9b9b9b));

        mActivityPlanRecreateTitleBar.setBackClickListener(this);
        mActivityFreeTravelPlanRecreateEdit.setOnTextChangedListener(new AppCompatClearEditText.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                // Rebuilds the counter on every change. For example, 37 characters gives '37/500'
                // with numberLength 2, so indices 0-2 are dark and 2-6 are gray.
                String number = String.valueOf(text.length());
                int numberLength = number.length();
                SpannableString str = new SpannableString(String.format("%s/500", number));
                str.setSpan(darkTextSpan, 0, numberLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                str.setSpan(grayTextSpan, numberLength, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mActivityFreeTravelPlanRecreateNumber.setText(str);
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Initial counter before any typing; only the single digit '0' at index 0 gets the dark
        // span.
        SpannableString str = new SpannableString("0/500");
        str.setSpan(darkTextSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(grayTextSpan, 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mActivityFreeTravelPlanRecreateNumber.setText(str);

        planId = BundleExtraUtils.getStringExtra(getIntent(), "param_plan_id", "");
        freeTravelType = FreeTravelActivity.getFreeTravelType(getIntent());
    }

    /**
     * Shared click handler, dispatched by view id. Each row click flips that row's selected state,
     * and that state both enables submit and decides which reason keys are sent.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_plan_recreate_flight:
                mActivityPlanRecreateFlight.setSelected(!mActivityPlanRecreateFlight.isSelected());
                updateSubmitEnabled();
                break;
            case R.id.activity_plan_recreate_hotel:
                mActivityPlanRecreateHotel.setSelected(!mActivityPlanRecreateHotel.isSelected());
                updateSubmitEnabled();
                break;
            case R.id.activity_plan_recreate_scenic:
                mActivityPlanRecreateScenic.setSelected(!mActivityPlanRecreateScenic.isSelected());
                updateSubmitEnabled();
                break;
            case R.id.activity_plan_recreate_other:
                mActivityPlanRecreateOther.setSelected(!mActivityPlanRecreateOther.isSelected());
                updateSubmitEnabled();
                break;
            case R.id.activity_plan_recreate_submit:
                // The remark is checked only here, on submit; the submit button's enabled state
                // depends on the rows alone.
                if (isReasonValid()) {
                    // Keys are added in fixed row order, whatever order the rows were clicked in.
                    // For example, with flight and other selected the list is [flight, other]. The
                    // scenic row sends 'scenics'.
                    List<String> recreateReason = new ArrayList<>();
                    addIfSelected(mActivityPlanRecreateFlight, recreateReason, "flight");
                    addIfSelected(mActivityPlanRecreateHotel, recreateReason, "hotel");
                    addIfSelected(mActivityPlanRecreateScenic, recreateReason, "scenics");
                    addIfSelected(mActivityPlanRecreateOther, recreateReason, "other");

                    loadingDialog.show(getSupportFragmentManager(), "");
                    ApiServices.getApiService().refuseFreePlan(planId, CodeUtil.toJson2(recreateReason),
                            mActivityFreeTravelPlanRecreateEdit.getText().toString()).enqueue(new NetCallback<NetResponse>() {
                        @Override
                        protected void onBeforeCallback() {
                            super.onBeforeCallback();
                            // Closes the dialog that was shown before enqueue, before the
                            // outcome-specific handling runs.
                            loadingDialog.dismiss();
                        }

                        @Override
                        protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                            super.onSuccessCallback(call, response);
                            TipsToast.INSTANCE.show(R.string.toast_submit_success);

                            // Opens the waiting screen with the same travel type, then finishes so
                            // that back navigation does not return to this form.
                            FreeTravelOrderWaitingActivity.startIntent(FreeTravelPlanRecreateActivity.this, freeTravelType, true);
                            FreeTravelPlanRecreateActivity.this.finish();
                        }

                        @Override
                        protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                            super.onFailureCallback(call, response);
                            // Shows the server's message when a response body exists; a null
                            // response or a null body falls back to the generic failure text.
                            if (response != null && response.body() != null) {
                                TipsToast.INSTANCE.show(response.body().getMsg());
                            } else {
                                TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                            }
                        }

                        @Override
                        protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                            super.onLoginStateFailture(call, response);
                            TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                        }

                        @Override
                        protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable throwable) {
                            super.onHandledNoNetWorkCallback(call, throwable);
                            TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                        }
                    });
                }
                break;
            // A tap on the edit box focuses it and asks for the soft keyboard; getSystemService
            // can return null, so the call is guarded.
            case R.id.activity_free_travel_plan_recreate_edit:
                mActivityFreeTravelPlanRecreateEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mActivityFreeTravelPlanRecreateEdit, 0);
                }
                break;
        }
    }

    private boolean isReasonValid() {
        // Newlines are stripped and the rest is trimmed, so a remark of only spaces and line
        // breaks, such as ' \n \n', counts as empty. The toast then reuses the hint text as the
        // prompt.
        String remark = mActivityFreeTravelPlanRecreateEdit.getText().toString().replaceAll("\n", "").trim();
        if (TextUtils.isEmpty(remark)) {
            TipsToast.INSTANCE.show(R.string.free_travel_plan_recreate_reason_hint);
            return false;
        }
        return true;
    }

    private void updateSubmitEnabled() {
        // Submit is enabled while at least one of the four rows is selected; deselecting the last
        // one disables it again.
        mActivityPlanRecreateSubmit.setEnabled(mActivityPlanRecreateFlight.isSelected() || mActivityPlanRecreateHotel.isSelected()
                || mActivityPlanRecreateScenic.isSelected() || mActivityPlanRecreateOther.isSelected());
    }

    private void addIfSelected(View view, List<String> list, String element) {
        // Appends element only when view is selected; called once per row to build the reason list
        // in row order.
        if (view.isSelected()) {
            list.add(element);
        }
    }
}
