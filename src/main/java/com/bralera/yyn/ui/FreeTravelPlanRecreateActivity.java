/*
 * Lets the user mark which parts of a free-travel plan to redo (flight, hotel, scenic spots,
 * other) and give a reason, then sends that refusal to the server. The start method packs the plan
 * id and travel type into the intent, and onCreate reads them back after binding views and setting
 * up a live character counter under the reason box. Tapping a category toggles its selected state,
 * and refreshSubmitState enables submit while at least one is selected. Submit checks the reason,
 * turns the selected categories into a JSON array, and enqueues refuseFreeTravelPlan. On success
 * it opens the waiting screen and closes this one.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FreeTravelPlanRecreateActivity extends BaseActivity {
    /**
     * Stripped from the reason only for the emptiness check in isReasonFilled; the text actually
     * submitted keeps its line breaks.
     */
    private static final String REASON_INTERVAL = "\n";
    /**
     * Intent extra key for the plan id; onCreate reads it with an empty-string default, so a
     * missing extra gives "" rather than null.
     */
    public static final String EXTRA_PARAM_PLAN_ID = "param_plan_id";

    @BindView(R.id.activity_plan_recreate_title_bar)
    TitleBar mActivityPlanRecreateTitleBar;
    @BindView(R.id.activity_plan_recreate_flight)
    RelativeLayout mActivityPlanRecreateFlight;
    @BindView(R.id.activity_plan_recreate_hotel)
    RelativeLayout mActivityPlanRecreateHotel;
    @BindView(R.id.activity_plan_recreate_scenic)
    RelativeLayout mActivityPlanRecreateScenic;
    @BindView(R.id.activity_plan_recreate_other)
    RelativeLayout mActivityPlanRecreateOther;
    @BindView(R.id.activity_plan_recreate_submit)
    Button mActivityPlanRecreateSubmit;
    @BindView(R.id.activity_free_travel_plan_recreate_edit)
    AppCompatClearEditText mActivityFreeTravelPlanRecreateEdit;
    @BindView(R.id.activity_free_travel_plan_recreate_number)
    TextView mActivityFreeTravelPlanRecreateNumber;
    /**
     * One dialog per activity, shown when the request is enqueued and dismissed in onComplete.
     */
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(true);
    private String planId;
    private int travelType;
    /**
     * Built in onCreate because resolving colors needs a Context; dark colors the current count,
     * light colors the "/500" suffix.
     */
    private ForegroundColorSpan darkTextSpan;
    private ForegroundColorSpan lightTextSpan;

    /**
     * Entry point for callers; the travel type goes through FreeTravelActivity.putTypeExtra so
     * onCreate can read it back with the matching getTypeExtra.
     */
    public static void start(Context context, String planId, int travelType) {
        Intent intent = new Intent(context, FreeTravelPlanRecreateActivity.class);
        intent.putExtra(EXTRA_PARAM_PLAN_ID, planId);
        FreeTravelActivity.putTypeExtra(intent, travelType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_plan_recreate);
        ButterKnife.bind(this);
        darkTextSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_4a4a4a));
        lightTextSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_9b9b9b));
        mActivityPlanRecreateTitleBar.setBackClickListener(this);
        // fill listener
        mActivityFreeTravelPlanRecreateEdit.setOnTextChangedListener(new AppCompatClearEditText.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the counter on every text change; e.g. 42 characters gives "42/500",
                // baseLen 2, dark span over [0,2) and light span over [2,6).
                String value = String.valueOf(s.length());
                int baseLen = value.length();
                SpannableString str = new SpannableString(String.format("%s/500", value));
                str.setSpan(darkTextSpan, 0, baseLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(lightTextSpan, baseLen, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mActivityFreeTravelPlanRecreateNumber.setText(str);
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // fill init number
        SpannableString str = new SpannableString("0/500");
        // Same layout the listener would produce for zero characters: the one-digit count gets the
        // dark span at index 0 and the rest is light.
        str.setSpan(darkTextSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(lightTextSpan, 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mActivityFreeTravelPlanRecreateNumber.setText(str);
        // Extras are read after the view setup; planId is sent with the request and travelType is
        // passed on to the waiting screen.
        planId = IntentUtils.getStringExtra(getIntent(), EXTRA_PARAM_PLAN_ID, "");
        travelType = FreeTravelActivity.getTypeExtra(getIntent());
    }

    @Override
    protected boolean requiresLogin() {
        return false;
    }

    @OnClick({R.id.activity_free_travel_plan_recreate_edit, R.id.activity_plan_recreate_flight,
            R.id.activity_plan_recreate_hotel, R.id.activity_plan_recreate_scenic, R.id.activity_plan_recreate_other,
            R.id.activity_plan_recreate_submit})
    public void onViewClicked(View view) {
        // One handler for every bound click, dispatched on the view id.
        switch (view.getId()) {
            case R.id.activity_free_travel_plan_recreate_edit:
                // Tapping the reason box focuses it and asks for the soft keyboard; the null check
                // covers getSystemService returning no manager.
                mActivityFreeTravelPlanRecreateEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mActivityFreeTravelPlanRecreateEdit, 0);
                }
                break;
            case R.id.activity_plan_recreate_flight:
                // The view's selected state is the only record of the user's choice; addIfSelected
                // and refreshSubmitState read it back later.
                mActivityPlanRecreateFlight.setSelected(!mActivityPlanRecreateFlight.isSelected());
                refreshSubmitState();
                break;
            case R.id.activity_plan_recreate_hotel:
                mActivityPlanRecreateHotel.setSelected(!mActivityPlanRecreateHotel.isSelected());
                refreshSubmitState();
                break;
            case R.id.activity_plan_recreate_scenic:
                mActivityPlanRecreateScenic.setSelected(!mActivityPlanRecreateScenic.isSelected());
                refreshSubmitState();
                break;
            case R.id.activity_plan_recreate_other:
                mActivityPlanRecreateOther.setSelected(!mActivityPlanRecreateOther.isSelected());
                refreshSubmitState();
                break;
            case R.id.activity_plan_recreate_submit:
                // 如果没有填原因直接提示输入原因
                if (!isReasonFilled()) {
                    return;
                }
                // Categories are always added in this fixed order, whatever order they were tapped
                // in; e.g. hotel and other selected gives ["hotel","other"] once serialized by
                // Gson.
                List<String> planTypes = new ArrayList<>();
                addIfSelected(mActivityPlanRecreateFlight, planTypes, "flight");
                addIfSelected(mActivityPlanRecreateHotel, planTypes, "hotel");
                addIfSelected(mActivityPlanRecreateScenic, planTypes, "scenics");
                addIfSelected(mActivityPlanRecreateOther, planTypes, "other");
                // Shown before enqueueing so it is already up when any callback arrives.
                loadingDialog.show(getSupportFragmentManager(), "");
                // Sends the raw editor text, untrimmed and with line breaks, not the stripped copy
                // used for validation.
                ApiClient.getService().refuseFreeTravelPlan(planId, new Gson().toJson(planTypes),
                        mActivityFreeTravelPlanRecreateEdit.getText().toString())
                        .enqueue(new ApiCallback<NetResponse>() {
                            @Override
                            protected void onSuccess(Call<NetResponse> call, Response<NetResponse> response) {
                                super.onSuccess(call, response);
                                TipsToast.INSTANCE.show(R.string.toast_submit_success);
                                // 跳转到等待页面
                                FreeTravelOrderWaitingActivity.start(FreeTravelPlanRecreateActivity.this, travelType, true);
                                finish();
                            }

                            @Override
                            protected void onResponseFailure(Call<NetResponse> call, Response<NetResponse> response) {
                                super.onResponseFailure(call, response);
                                // Shows the server's own message when a body came back, otherwise
                                // a generic failure text.
                                if (response != null && response.body() != null) {
                                    TipsToast.INSTANCE.show(response.body().getMsg());
                                } else {
                                    TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                                }
                            }

                            @Override
                            protected void onNetworkError(Call<NetResponse> call, Throwable t) {
                                super.onNetworkError(call, t);
                                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                            }

                            @Override
                            protected void onLoginInvalid(Call<NetResponse> call, Response<NetResponse> response) {
                                super.onLoginInvalid(call, response);
                                TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                            }

                            @Override
                            protected void onComplete() {
                                super.onComplete();
                                // Dismisses the dialog shown at submit; this is the only place it
                                // is dismissed.
                                loadingDialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Enabled exactly when at least one of the four category views is selected; called after every
     * toggle so the button tracks the selection.
     */
    private void refreshSubmitState() {
        mActivityPlanRecreateSubmit.setEnabled(mActivityPlanRecreateFlight.isSelected() ||
                mActivityPlanRecreateHotel.isSelected() || mActivityPlanRecreateScenic.isSelected() ||
                mActivityPlanRecreateOther.isSelected());
    }

    /**
     * Returns true only if the reason has visible text; e.g. " \n \n" becomes "   " after removing
     * line breaks, then "" after trim, so the hint toast shows and false is returned.
     */
    private boolean isReasonFilled() {
        String reason = mActivityFreeTravelPlanRecreateEdit.getText().toString().replaceAll(REASON_INTERVAL, "");
        reason = reason.trim();
        if (TextUtils.isEmpty(reason)) {
            TipsToast.INSTANCE.show(R.string.free_travel_plan_recreate_reason_hint);
            return false;
        }
        return true;
    }

    /**
     * Appends the type string only when the view is currently selected, leaving the list unchanged
     * otherwise.
     */
    private void addIfSelected(View selectView, List<String> plans, String type) {
        if (selectView.isSelected()) {
            plans.add(type);
        }
    }
}
