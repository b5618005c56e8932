/*
 * Lets a user rate how a complaint was handled, or shows an earlier rating read-only. One of the
 * two startIntent overloads picks the mode through the TYPE extra. Mode 0 carries a complaint id
 * and shows a text box with a live character counter. Mode 1 carries a score and content and shows
 * them with the rating buttons locked. onCreate binds the views, reads the extras, lays out the
 * chosen mode and then attaches listeners. The radio group keeps selectedRating current, and the
 * submit button sends it with the trimmed text, toasts the outcome, and on success broadcasts a
 * ComplaintChangedEvent and closes the screen.
 */
package com.bralera.yyn.ui.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.event.ComplaintChangedEvent;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.model.ComplaintComment;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.IntentExtras;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintEstimateActivity extends BaseActivity {
    @BindView(R.id.activity_complaint_estimate_title_bar)
    TitleBar mActivityComplaintEstimateTitleBar;
    @BindView(R.id.activity_complaint_estimate_rg)
    RadioGroup mActivityComplaintEstimateRadioGroup;
    @BindView(R.id.activity_complaint_estimate_estimate_input_container)
    ConstraintLayout mActivityComplaintEstimateEstimateInputContainer;
    @BindView(R.id.activity_complaint_estimate_estimate_input)
    EditText mActivityComplaintEstimateEstimateInput;
    @BindView(R.id.activity_complaint_estimate_estimate_txt)
    TextView mActivityComplaintEstimateEstimateTxt;
    @BindView(R.id.activity_complaint_estimate_word_number_tip)
    TextView mActivityComplaintEstimateWordNumberTip;
    @BindView(R.id.radio_button_unhappy)
    RadioButton radioButtonUnhappy;
    @BindView(R.id.radio_button_face)
    RadioButton radioButtonFace;
    @BindView(R.id.radio_button_happy)
    RadioButton radioButtonHappy;
    @BindView(R.id.activity_complaint_estimate_divider)
    ImageView activityComplaintEstimateDivider;

    /**
     * Two reused colour spans for the counter: the typed count goes in the darker colour and the
     * "/200" suffix in grey. They are created in onCreate, once a context is ready.
     */
    private ForegroundColorSpan darkColorSpan;
    private ForegroundColorSpan greyColorSpan;

    // activity data
    private String complaintId;
    private String presetContent;
    /**
     * Rating sent on submit; the radio listener sets it to 5, 3 or 1, and it keeps its default
     * until the user checks a button.
     */
    private int selectedRating = 3; // 默认选中中评
    /**
     * Score shown in view mode, clamped from above by initActivityHelper.
     */
    private int score;
    private int estimateType;

    // 1 for estimate view and 0 for input edit view
    private static final String TYPE = "type";
    private static final String SCORE = "score";
    private static final String ID = "id";
    private static final String CONTENT = "content";

    /**
     * Opens the editable mode for the complaint with this id; no SCORE or CONTENT extra is put.
     */
    public static void startIntent(Context context, String id) {
        Intent intent = new Intent(context, ComplaintEstimateActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(TYPE, 0);
        context.startActivity(intent);
    }

    /**
     * Opens the read-only mode showing a past score and comment; no ID extra is put.
     */
    public static void startIntent(Context context, int score, String content) {
        Intent intent = new Intent(context, ComplaintEstimateActivity.class);
        intent.putExtra(SCORE, score);
        intent.putExtra(CONTENT, content);
        intent.putExtra(TYPE, 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_estimate);
        // Binding must run before any of the methods below touch the @BindView fields.
        ButterKnife.bind(this);
        // The spans must exist before updateEstimateViews draws the first counter.
        darkColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_4a4a4a));
        greyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_9b9b9b));

        // Order matters here: the extras set the estimateType and score that updateEstimateViews
        // reads. Listeners are attached only afterwards, so the preset setChecked in view mode
        // never reaches the radio listener and selectedRating keeps its default.
        initActivityHelper();
        updateEstimateViews();
        bindListeners();
    }

    private void initActivityHelper() {
        complaintId = IntentExtras.getStringFromBundle(getIntent().getExtras(), ID);
        presetContent = IntentExtras.getStringFromBundle(getIntent().getExtras(), CONTENT);
        // Only an upper bound is applied: a score of 7 becomes 5, while 0 or a negative value
        // passes through and later shows as unhappy.
        score = IntentExtras.getIntFromBundle(getIntent().getExtras(), SCORE, 0);
        if (score > 5) {
            score = 5;
        }
        // Passing 0 as the default makes the editable mode the fallback when no TYPE extra is
        // present.
        estimateType = IntentExtras.getIntFromBundle(getIntent().getExtras(), TYPE, 0);
    }

    private void updateEstimateViews() {
        if (estimateType == 0) {
            mActivityComplaintEstimateEstimateInputContainer.setVisibility(View.VISIBLE);

            // Starts the counter at "0/200", with only the leading 0 dark.
            SpannableString stringBuilder = new SpannableString("0/200");
            stringBuilder.setSpan(darkColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(greyColorSpan, 1, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mActivityComplaintEstimateWordNumberTip.setText(stringBuilder);
            mActivityComplaintEstimateEstimateTxt.setVisibility(View.GONE);
        } else if (estimateType == 1) {
            // Maps the score to a face: 4 or 5 checks happy, exactly 3 checks the middle face, and
            // anything at or below 2 checks unhappy.
            if (score > 3) {
                radioButtonHappy.setChecked(true);
            } else if (score > 2) {
                radioButtonFace.setChecked(true);
            } else {
                radioButtonUnhappy.setChecked(true);
            }
            // Disabling all three buttons keeps the shown rating from being changed in view mode.
            radioButtonHappy.setEnabled(false);
            radioButtonFace.setEnabled(false);
            radioButtonUnhappy.setEnabled(false);
            mActivityComplaintEstimateEstimateInputContainer.setVisibility(View.GONE);
            activityComplaintEstimateDivider.setVisibility(View.VISIBLE);
            mActivityComplaintEstimateEstimateTxt.setVisibility(View.VISIBLE);
            mActivityComplaintEstimateEstimateTxt.setText(presetContent);
        }
    }

    private void bindListeners() {
        mActivityComplaintEstimateTitleBar.setBackClickListener(this);
        mActivityComplaintEstimateEstimateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters rather than words. With 42 characters, input is "42" and zi is
                // 2, so "42/200" gets the dark span over 0 to 2 and grey from 2 to the end.
                String input = String.valueOf(s.length());

                int zi = input.length();

                SpannableString stringBuilder = new SpannableString(String.format("%s/200", input));
                stringBuilder.setSpan(darkColorSpan, 0, zi, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(greyColorSpan, zi, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mActivityComplaintEstimateWordNumberTip.setText(stringBuilder);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Turns the checked button into the rating value sent to the server; an id outside the
        // three cases leaves selectedRating unchanged.
        mActivityComplaintEstimateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.radio_button_happy: // 满意，为好评
                        selectedRating = 5;
                        break;
                    case R.id.radio_button_face: // 一般，为中评
                        selectedRating = 3;
                        break;
                    case R.id.radio_button_unhappy: // 不满意，为差评
                        selectedRating = 1;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.activity_complaint_estimate_estimate_btn)
    public void onViewClicked() {
        // The trimmed text is sent as it is, including an empty string when nothing was typed.
        String comment = mActivityComplaintEstimateEstimateInput.getText().toString().trim();
        submitEstimate(selectedRating, comment);
    }

    private void submitEstimate(int rating, String comment) {
        // The request runs asynchronously; each callback below first runs its BaseCallback
        // behaviour and then shows its own toast.
        ApiClient.getService().commentComplaint(complaintId, rating, comment).enqueue(new BaseCallback<ComplaintComment>() {
            @Override
            protected void onSuccess(
                @NonNull Call<ComplaintComment> call, @NonNull Response<ComplaintComment> response) {
                super.onSuccess(call, response);
                TipsToast.INSTANCE.show(R.string.toast_submit_success);
                // Posting the event lets screens subscribed on the default bus refresh their
                // complaint data before this one closes.
                EventBus.getDefault().post(new ComplaintChangedEvent());
                finish();
            }

            @Override
            protected void onResponseError(
                @NonNull Call<ComplaintComment> call, @Nullable Response<ComplaintComment> response) {
                super.onResponseError(call, response);
                // Shows the server's message when the response and its body() are present, otherwise
                // a generic failure toast.
                if (response != null && response.body() != null) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                }
            }

            @Override
            protected void onNoNetwork(@NonNull Call<ComplaintComment> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
            }

            @Override
            protected void onUnLogin(
                @NonNull Call<ComplaintComment> call, @NonNull Response<ComplaintComment> response) {
                super.onUnLogin(call, response);
                TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
            }
        });
    }

}
