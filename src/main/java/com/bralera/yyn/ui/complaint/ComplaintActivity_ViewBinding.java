/*
 * Connects a complaint form layout to the fields and click handlers of ComplaintActivity, using
 * ButterKnife helpers. The constructor looks up each view by resource id inside the given root and
 * stores it on the activity. For clickable views it also attaches a debouncing listener that
 * forwards to one of three activity methods. Views that carry listeners are kept in private fields
 * here so that unbind can detach those listeners later. unbind must follow construction and may
 * run only once: it clears the activity's view fields and every listener set here, then refuses
 * any further call.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class ComplaintActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind; a null value marks the binding as
     * already released.
     */
    private ComplaintActivity target;

    /**
     * Kept so unbind can remove the click listener from the object input; the same view is also
     * stored on the activity as a TextView.
     */
    private View objectFirstInputView;
    /**
     * Must run on the UI thread, after the activity's content view is set, because every lookup
     * searches source. Each lookup is required: if an id is absent from source, or its view is not
     * of the expected class, ButterKnife throws with the quoted description in its message. So
     * renaming an id in the layout without changing it here fails when the screen opens, rather
     * than leaving a null field.
     */
    @UiThread
    public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
        this.target = target;

        // view is reused for every lookup that also needs a listener; each block copies it into
        // its own field before the next lookup overwrites it.
        View view;
        target.mActivityComplaintTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complaint_title_bar, "field 'mActivityComplaintTitleBar'", TitleBar.class);
        // The object input is looked up untyped first, so the same View can both be cast for the
        // activity field and receive the click listener.
        view = Utils.findRequiredView(source, R.id.activity_complaint_object_first_input, "field 'mActivityComplaintObjectFirstInput' and method 'onViewClickedForObject'");
        target.mActivityComplaintObjectFirstInput = Utils.castView(view, R.id.activity_complaint_object_first_input, "field 'mActivityComplaintObjectFirstInput'", TextView.class);
        objectFirstInputView = view;
        // DebouncingOnClickListener drops a second tap that lands before ButterKnife re-enables
        // clicks on the main thread, so one quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedId) {
                // The tapped view is passed through, unlike the tel handler below, which takes no
                // argument.
                target.onViewClickedForObject(clickedId);
            }
        });
        target.mActivityComplaintAddressTxt = Utils.findRequiredViewAsType(source, R.id.activity_complaint_address_txt, "field 'mActivityComplaintAddressTxt'", TextView.class);
        target.mActivityComplaintReasonInput = Utils.findRequiredViewAsType(source, R.id.activity_complaint_reason_input, "field 'mActivityComplaintReasonInput'", EditText.class);
        target.mActivityComplaintReasonWordNumber = Utils.findRequiredViewAsType(source, R.id.activity_complaint_reason_word_number, "field 'mActivityComplaintReasonWordNumber'", TextView.class);
        target.mActivityComplaintRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_complaint_recycler_view, "field 'mActivityComplaintRecyclerView'", RecyclerView.class);
        target.mActivityComplaintRequireInput = Utils.findRequiredViewAsType(source, R.id.activity_complaint_require_input, "field 'mActivityComplaintRequireInput'", AppCompatClearEditText.class);
        target.mActivityComplaintRequireExtra = Utils.findRequiredViewAsType(source, R.id.activity_complaint_require_extra, "field 'mActivityComplaintRequireExtra'", LinearLayout.class);
        target.mActivityComplaintRequireNameInput = Utils.findRequiredViewAsType(source, R.id.activity_complaint_require_name_input, "field 'mActivityComplaintRequireNameInput'", AppCompatClearEditText.class);
        // Same pattern as the object input: one lookup yields both the TextView field and the view
        // that takes the tel click.
        view = Utils.findRequiredView(source, R.id.activity_complaint_require_tel_input, "field 'mActivityComplaintRequireTelInput' and method 'onViewClickedForTel'");
        target.mActivityComplaintRequireTelInput = Utils.castView(view, R.id.activity_complaint_require_tel_input, "field 'mActivityComplaintRequireTelInput'", TextView.class);
        requireTelInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedId) {
                // onViewClickedForTel receives nothing, so it cannot tell which view was tapped.
                target.onViewClickedForTel();
            }
        });
        target.mActivityComplaintRequireCertificateInput = Utils.findRequiredViewAsType(source, R.id.activity_complaint_require_certificate_input, "field 'mActivityComplaintRequireCertificateInput'", AppCompatClearEditText.class);
        // The modify label is bound as a field only and gets no listener here.
        target.tv_activity_complaint_tel_modify = Utils.findRequiredViewAsType(source, R.id.tv_activity_complaint_tel_modify, "field 'tv_activity_complaint_tel_modify'", TextView.class);
        // From here on, every clickable view routes to the single onViewClicked method, which has
        // to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.activity_complaint_next_btn, "field 'activity_complaint_next_btn' and method 'onViewClicked'");
        target.activity_complaint_next_btn = Utils.castView(view, R.id.activity_complaint_next_btn, "field 'activity_complaint_next_btn'", TextView.class);

        activity_complaint_next_btnView = view;
        activity_complaint_next_btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_complaint_address_arrow, "field 'activity_complaint_address_arrow' and method 'onViewClicked'");
        target.activity_complaint_address_arrow = Utils.castView(view, R.id.activity_complaint_address_arrow, "field 'activity_complaint_address_arrow'", AppCompatImageView.class);
        activity_complaint_address_arrowView = view;
        activity_complaint_address_arrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_curent_locatioin, "field 'tv_curent_locatioin' and method 'onViewClicked'");
        target.tv_curent_locatioin = Utils.castView(view, R.id.tv_curent_locatioin, "field 'tv_curent_locatioin'", TextView.class);
        tv_curent_locatioinView = view;
        tv_curent_locatioinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        // The container views have no field on the activity. They are looked up only to receive
        // the shared onViewClicked listener, and the private field here is the only reference used
        // to clear that listener in unbind.
        complaint_address_containerView = Utils.findRequiredView(source, R.id.activity_complaint_address_container, "method 'onViewClicked'");
        complaint_address_containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        complaint_reason_containerView = Utils.findRequiredView(source, R.id.activity_complaint_reason_container, "method 'onViewClicked'");
        complaint_reason_containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        complaint_require_input_containerView = Utils.findRequiredView(source, R.id.activity_complaint_require_input_container, "method 'onViewClicked'");
        complaint_require_input_containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        complaint_require_name_input_containerView = Utils.findRequiredView(source, R.id.activity_complaint_require_name_input_container, "method 'onViewClicked'");
        complaint_require_name_input_containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        complaint_require_certificate_input_containerView = Utils.findRequiredView(source, R.id.activity_complaint_require_certificate_input_container, "method 'onViewClicked'");
        complaint_require_certificate_input_containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        // This id is looked up in the same source as the others, so the complaint layout must
        // contain it or binding throws.
        activity_detail_tel_protected_llView = Utils.findRequiredView(source, R.id.activity_detail_tel_protected_ll, "method 'onViewClicked'");
        activity_detail_tel_protected_llView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
    }

    /**
     * These fields are declared after the constructor, which has no effect, since they have no
     * initialisers and are assigned only inside the constructor body.
     */
    private View activity_complaint_next_btnView;
    private View activity_complaint_address_arrowView;
    private View tv_curent_locatioinView;

    /**
     * Reads target into a local and nulls the field before any clearing, so a second call hits the
     * null check and throws IllegalStateException instead of clearing the views twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        ComplaintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor so the activity no longer holds the views;
        // the activity must not use these fields after unbind.
        target.mActivityComplaintTitleBar = null;
        target.mActivityComplaintObjectFirstInput = null;
        target.mActivityComplaintAddressTxt = null;
        target.mActivityComplaintReasonInput = null;
        target.mActivityComplaintReasonWordNumber = null;
        target.mActivityComplaintRecyclerView = null;
        target.mActivityComplaintRequireInput = null;
        target.mActivityComplaintRequireExtra = null;
        target.mActivityComplaintRequireNameInput = null;
        target.mActivityComplaintRequireTelInput = null;
        target.mActivityComplaintRequireCertificateInput = null;
        target.tv_activity_complaint_tel_modify = null;
        target.activity_complaint_next_btn = null;
        target.activity_complaint_address_arrow = null;
        target.tv_curent_locatioin = null;
        // Each listener is removed before its reference is dropped, because every anonymous
        // listener captures the activity and would otherwise keep it reachable from the view.
        this.objectFirstInputView.setOnClickListener(null);
        this.objectFirstInputView = null;
        this.requireTelInputView.setOnClickListener(null);
        this.requireTelInputView = null;
        this.activity_complaint_next_btnView.setOnClickListener(null);
        this.activity_complaint_next_btnView = null;
        this.activity_complaint_address_arrowView.setOnClickListener(null);
        this.activity_complaint_address_arrowView = null;
        this.tv_curent_locatioinView.setOnClickListener(null);
        this.tv_curent_locatioinView = null;
        this.complaint_address_containerView.setOnClickListener(null);
        this.complaint_address_containerView = null;
        this.complaint_reason_containerView.setOnClickListener(null);
        this.complaint_reason_containerView = null;
        this.complaint_require_input_containerView.setOnClickListener(null);
        this.complaint_require_input_containerView = null;
        this.complaint_require_name_input_containerView.setOnClickListener(null);
        this.complaint_require_name_input_containerView = null;
        this.complaint_require_certificate_input_containerView.setOnClickListener(null);
        this.complaint_require_certificate_input_containerView = null;
        this.activity_detail_tel_protected_llView.setOnClickListener(null);
        this.activity_detail_tel_protected_llView = null;

    }

    /**
     * Listener-holding views for the tel input, the four container rows and the tel-protected row;
     * each is set once in the constructor and cleared in unbind.
     */
    private View requireTelInputView;
    private View complaint_require_name_input_containerView;
    private View complaint_address_containerView;
    private View complaint_require_input_containerView;
    private View complaint_reason_containerView;
    private View complaint_require_certificate_input_containerView;
    private View activity_detail_tel_protected_llView;
}
