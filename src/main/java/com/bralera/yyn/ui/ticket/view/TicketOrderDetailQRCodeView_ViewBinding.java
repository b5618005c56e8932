/*
 * Connects TicketOrderDetailQRCodeView's view fields to views in its inflated layout by id and
 * wires the face-check text to inputPhoto. The constructor fills each field and throws when a
 * required id is missing or has the wrong type. unbind reverses this, nulling every field and
 * removing the click listener, and may run only once.
 */
package com.bralera.yyn.ui.ticket.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class TicketOrderDetailQRCodeView_ViewBinding implements Unbinder {
    private TicketOrderDetailQRCodeView target;

    /**
     * Kept apart from the target so unbind can still remove the click listener after the target's
     * fields are cleared.
     */
    private View faceCheckView;

    @UiThread
    public TicketOrderDetailQRCodeView_ViewBinding(final TicketOrderDetailQRCodeView target, View source) {
        this.target = target;

        View view;
        target.mQrcodeIv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_qrcode_iv, "field 'mQrcodeIv'", AsyncImageView.class);
        target.mFaceOneIv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_face_one_iv, "field 'mFaceOneIv'", AsyncImageView.class);
        target.mTicketNumberTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_qrcode_ticket_number, "field 'mTicketNumberTv'", TextView.class);
        target.mTicketNumberTwoTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_qrcode_ticket_number_two, "field 'mTicketNumberTwoTv'", TextView.class);
        target.mQrCodeLayout = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_qrcode_layout, "field 'mQrCodeLayout'", ConstraintLayout.class);
        target.mNoQrCodeLayout = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_no_qrcode_layout, "field 'mNoQrCodeLayout'", ConstraintLayout.class);
        // One lookup serves both the field and the click handler, so the error message names both.
        view = Utils.findRequiredView(source, R.id.ticket_order_detail_qrcode_user_qrcode_tv, "field 'mFaceCheck' and method 'inputPhoto'");
        target.mFaceCheck = Utils.castView(view, R.id.ticket_order_detail_qrcode_user_qrcode_tv, "field 'mFaceCheck'", TextView.class);
        faceCheckView = view;
        // Debounced listener: taps that arrive before the previous one has been handled on the
        // main thread are ignored, so a burst of taps calls inputPhoto once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inputPhoto();
            }
        });
        target.mTicketOrderDetailQrcodeTipsTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_qrcode_tips_iv, "field 'mTicketOrderDetailQrcodeTipsTv'", TextView.class);
        target.ticket_order_detail_face_cl = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_face_cl, "field 'ticket_order_detail_face_cl'", ConstraintLayout.class);
        target.ticket_order_detail_input_face_check_out = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_input_face_check_out, "field 'ticket_order_detail_input_face_check_out'", TextView.class);
        target.ticket_order_detail_qrcode_tips_ll = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_qrcode_tips_ll, "field 'ticket_order_detail_qrcode_tips_ll'", LinearLayout.class);
        target.ticket_order_detail_qrcode_refresh_iv = Utils.findRequiredViewAsType(source, R.id.ticket_order_detail_qrcode_refresh_iv, "field 'ticket_order_detail_qrcode_refresh_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketOrderDetailQRCodeView target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQrcodeIv = null;
        target.mFaceOneIv = null;
        target.mTicketNumberTv = null;
        target.mTicketNumberTwoTv = null;
        target.mQrCodeLayout = null;
        target.mNoQrCodeLayout = null;
        target.mFaceCheck = null;
        target.mTicketOrderDetailQrcodeTipsTv = null;
        target.ticket_order_detail_face_cl = null;
        target.ticket_order_detail_input_face_check_out = null;
        target.ticket_order_detail_qrcode_tips_ll = null;
        target.ticket_order_detail_qrcode_refresh_iv = null;

        // Removing the listener drops the anonymous class's reference to the target view.
        faceCheckView.setOnClickListener(null);
        faceCheckView = null;
    }
}
