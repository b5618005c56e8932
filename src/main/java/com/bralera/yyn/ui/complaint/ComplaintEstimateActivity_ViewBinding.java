/*
 * Connects ComplaintEstimateActivity's annotated view fields and its submit click handler to a
 * root view, and later undoes that connection. The constructor fills each field through
 * Utils.findRequiredViewAsType, which fails when an id is absent or belongs to a view of the wrong
 * type. It also keeps the submit button so its listener can be removed later. unbind may run only
 * once: it drops the target, nulls every bound field and clears the button's listener.
 */
package com.bralera.yyn.ui.complaint;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class ComplaintEstimateActivity_ViewBinding implements Unbinder {
    private ComplaintEstimateActivity target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View estimateButton;

    @UiThread
    public ComplaintEstimateActivity_ViewBinding(final ComplaintEstimateActivity target, View view) {
        this.target = target;

        View view_;
        // The string argument names the field in the error raised when the lookup fails.
        target.mActivityComplaintEstimateTitleBar = Utils.findRequiredViewAsType(view,
                R.id.activity_complaint_estimate_title_bar, "field 'mActivityComplaintEstimateTitleBar'", TitleBar.class);
        target.mActivityComplaintEstimateRadioGroup = Utils.findRequiredViewAsType(view,
                R.id.activity_complaint_estimate_rg, "field 'mActivityComplaintEstimateRadioGroup'", RadioGroup.class);
        target.mActivityComplaintEstimateEstimateInputContainer = Utils.findRequiredViewAsType(view,
                R.id.activity_complaint_estimate_estimate_input_container, "field 'mActivityComplaintEstimateEstimateInputContainer'", ConstraintLayout.class);
        target.mActivityComplaintEstimateEstimateInput = Utils.findRequiredViewAsType(view,
                R.id.activity_complaint_estimate_estimate_input, "field 'mActivityComplaintEstimateEstimateInput'", EditText.class);
        target.mActivityComplaintEstimateEstimateTxt = Utils.findRequiredViewAsType(view,
                R.id.activity_complaint_estimate_estimate_txt, "field 'mActivityComplaintEstimateEstimateTxt'", TextView.class);
        target.mActivityComplaintEstimateWordNumberTip = Utils.findRequiredViewAsType(view,
                R.id.activity_complaint_estimate_word_number_tip, "field 'mActivityComplaintEstimateWordNumberTip'", TextView.class);
        target.radioButtonUnhappy = Utils.findRequiredViewAsType(view, R.id.radio_button_unhappy, "field 'radioButtonUnhappy'", RadioButton.class);
        target.radioButtonFace = Utils.findRequiredViewAsType(view, R.id.radio_button_face, "field 'radioButtonFace'", RadioButton.class);
        target.radioButtonHappy = Utils.findRequiredViewAsType(view, R.id.radio_button_happy, "field 'radioButtonHappy'", RadioButton.class);
        target.activityComplaintEstimateDivider = Utils.findRequiredViewAsType(view,
                R.id.activity_complaint_estimate_divider, "field 'activityComplaintEstimateDivider'", ImageView.class);
        // The button is looked up without a type cast, because only a click listener is attached
        // to it.
        view_ = Utils.findRequiredView(view, R.id.activity_complaint_estimate_estimate_btn, "method 'onViewClicked'");
        estimateButton = view_;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap does not call onViewClicked twice.
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintEstimateActivity target = this.target;
        // A null target means unbind already ran; clearing it just after makes a second call throw
        // here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields keeps the activity from holding on to views after unbinding.
        target.mActivityComplaintEstimateTitleBar = null;
        target.mActivityComplaintEstimateRadioGroup = null;
        target.mActivityComplaintEstimateEstimateInputContainer = null;
        target.mActivityComplaintEstimateEstimateInput = null;
        target.mActivityComplaintEstimateEstimateTxt = null;
        target.mActivityComplaintEstimateWordNumberTip = null;
        target.radioButtonUnhappy = null;
        target.radioButtonFace = null;
        target.radioButtonHappy = null;
        target.activityComplaintEstimateDivider = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        estimateButton.setOnClickListener(null);
        estimateButton = null;
    }
}
