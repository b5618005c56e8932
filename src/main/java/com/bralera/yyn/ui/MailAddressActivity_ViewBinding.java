/*
 * Attaches a MailAddressActivity to its layout by filling its seven view fields and routing clicks
 * on the area container and the save button to onViewClicked. The two clicked views are kept in
 * this object's own fields, so that unbind can remove their listeners after it clears the
 * activity's fields. The constructor runs first, and unbind may run at most once afterward.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.SlideSwitch;
import com.bralera.yyn.ui.view.TitleBar;

public class MailAddressActivity_ViewBinding implements Unbinder {
    private MailAddressActivity target;

    /**
     * Held only so unbind can detach the listeners set on these two views.
     */
    private View addressContainerView;
    private View saveView;

    @UiThread
    public MailAddressActivity_ViewBinding(MailAddressActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and names
        // the field in the message, so a layout that lacks one of these views fails here at bind
        // time.
        target.mActivityMailAddressTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_mail_addres_title_bar, "field 'mActivityMailAddressTitleBar'", TitleBar.class);
        target.mActivityMailAddressNameInput = Utils.findRequiredViewAsType(source, R.id.activity_mail_addres_name_input, "field 'mActivityMailAddressNameInput'", AppCompatClearEditText.class);
        target.mActivityMailAddressPhoneInput = Utils.findRequiredViewAsType(source, R.id.activity_mail_addres_phone_input, "field 'mActivityMailAddressPhoneInput'", AppCompatClearEditText.class);
        target.mActivityMailAddressAddressTxt = Utils.findRequiredViewAsType(source, R.id.activity_mail_addres_address_txt, "field 'mActivityMailAddressAddressTxt'", TextView.class);
        target.mActivityMailAddressDetailInput = Utils.findRequiredViewAsType(source, R.id.activity_mail_addres_address_detail_input, "field 'mActivityMailAddressDetailInput'", AppCompatClearEditText.class);
        target.mActivityMailAddresPostcodeInput = Utils.findRequiredViewAsType(source, R.id.activity_mail_addres_postcode_input, "field 'mActivityMailAddresPostcodeInput'", AppCompatClearEditText.class);
        target.mActivityMailAddressSwitch = Utils.findRequiredViewAsType(source, R.id.activity_mail_addres_switch, "field 'mActivityMailAddressSwitch'", SlideSwitch.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_mail_addres_address_txt_container, "method 'onViewClicked'");
        addressContainerView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
        // second tap on save does not start a second request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view itself is passed on, because onViewClicked picks its branch by the
                // view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_mail_addres_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MailAddressActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityMailAddressTitleBar = null;
        target.mActivityMailAddressNameInput = null;
        target.mActivityMailAddressPhoneInput = null;
        target.mActivityMailAddressAddressTxt = null;
        target.mActivityMailAddressDetailInput = null;
        target.mActivityMailAddresPostcodeInput = null;
        target.mActivityMailAddressSwitch = null;

        // Each listener refers to target, so the listeners are removed before the view references
        // are dropped.
        addressContainerView.setOnClickListener(null);
        addressContainerView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
