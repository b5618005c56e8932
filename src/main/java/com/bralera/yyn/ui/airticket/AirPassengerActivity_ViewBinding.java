/*
 * Binds the passenger-editing screen's views into fields of AirPassengerActivity and sends clicks
 * on six of them to the activity's onViewClicked. The constructor looks up each view by id in the
 * given source tree and assigns it to the matching activity field. For each clickable view it also
 * keeps its own reference. unbind undoes this: it nulls every field the constructor set, then
 * detaches the six listeners through those saved references. It can succeed only once per binding.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class AirPassengerActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the activity's fields; once it is null, the binding counts as
     * cleared and a later unbind throws.
     */
    private AirPassengerActivity target;

    /**
     * These copies of the clickable views let unbind remove their listeners after it has already
     * nulled the matching activity fields.
     */
    private View viewIdentifyType;
    private View viewBirthday;
    private View viewTravelCard;
    private View viewSelfSelect;
    private View viewSave;
    private View viewTextSave;

    @UiThread
    public AirPassengerActivity_ViewBinding(final AirPassengerActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_air_passenger_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.activity_air_passenger_name_cet, "field 'mNameEt'", ClearEditText.class);
        // The description names both the field and the click method, so an error for a missing
        // view reports both uses of it.
        view = Utils.findRequiredView(source, R.id.activity_air_passenger_identify_type_tv, "field 'mIdentifyTypeTv' and method 'onViewClicked'");
        target.mIdentifyTypeTv = Utils.castView(view, R.id.activity_air_passenger_identify_type_tv, "field 'mIdentifyTypeTv'", TextView.class);
        viewIdentifyType = view;
        // All six listeners call the same onViewClicked, so the activity must tell the views apart
        // by v's id; the debouncing base class ignores a repeat click that arrives before its
        // re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIdentifyNumberEt = Utils.findRequiredViewAsType(source, R.id.activity_air_passenger_identify_num_tv, "field 'mIdentifyNumberEt'", ClearEditText.class);
        target.mBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.activity_air_passenger_bithday_rl, "field 'mBirthdayLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_air_passenger_bithday_tv, "field 'mBirthdayTv' and method 'onViewClicked'");
        target.mBirthdayTv = Utils.castView(view, R.id.activity_air_passenger_bithday_tv, "field 'mBirthdayTv'", TextView.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.activity_air_passenger_tel_cet, "field 'mMobileEt'", ClearEditText.class);
        // The travel card row is stored as a plain View with no cast, so any view class under this
        // id is accepted.
        view = Utils.findRequiredView(source, R.id.activity_air_passenger_travel_card_cl, "field 'mTravelCardView' and method 'onViewClicked'");
        target.mTravelCardView = view;
        viewTravelCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTravelCardTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_passenger_travel_card_type_tv, "field 'mTravelCardTypeTv'", TextView.class);
        target.mTravelCardNoTv = Utils.findRequiredViewAsType(source, R.id.activity_air_passenger_travel_card_no_tv, "field 'mTravelCardNoTv'", TextView.class);
        target.mTravelLine = Utils.findRequiredView(source, R.id.activity_air_passenger_travel_card_line, "field 'mTravelLine'");
        view = Utils.findRequiredView(source, R.id.activity_passenger_ticket_self_select_layout, "field 'mTravelSelfSelectLayout' and method 'onViewClicked'");
        target.mTravelSelfSelectLayout = view;
        viewSelfSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This id belongs to a notice header, but it is still looked up under source, so that
        // header must be part of this screen's layout or binding throws.
        target.mTravelNoticeRl = Utils.findRequiredView(source, R.id.ticket_detail_header_notice_rl, "field 'mTravelNoticeRl'");
        target.mActivityPassengerTicketSelfSelect = Utils.findRequiredViewAsType(source, R.id.activity_passenger_ticket_self_select,
                "field 'mActivityPassengerTicketSelfSelect'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_air_passenger_save, "field 'mSave' and method 'onViewClicked'");
        target.mSave = Utils.castView(view, R.id.activity_air_passenger_save, "field 'mSave'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // There are two separate save controls, a Button and a TextView with different ids, and
        // both go to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.activity_passenger_save, "field 'mTextViewSave' and method 'onViewClicked'");
        target.mTextViewSave = Utils.castView(view, R.id.activity_passenger_save, "field 'mTextViewSave'", TextView.class);
        viewTextSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before anything else means any second call finds null and reaches
        // the exception.
        AirPassengerActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitleBar = null;
            target.mNameEt = null;
            target.mIdentifyTypeTv = null;
            target.mIdentifyNumberEt = null;
            target.mBirthdayLayout = null;
            target.mBirthdayTv = null;
            target.mMobileEt = null;
            target.mTravelCardView = null;
            target.mTravelCardTypeTv = null;
            target.mTravelCardNoTv = null;
            target.mTravelLine = null;
            target.mTravelSelfSelectLayout = null;
            target.mTravelNoticeRl = null;
            target.mActivityPassengerTicketSelfSelect = null;
            target.mSave = null;
            target.mTextViewSave = null;
            // Listeners are removed through the saved copies, so the views no longer call back
            // into an activity whose fields are now null.
            viewIdentifyType.setOnClickListener(null);
            viewIdentifyType = null;
            viewBirthday.setOnClickListener(null);
            viewBirthday = null;
            viewTravelCard.setOnClickListener(null);
            viewTravelCard = null;
            viewSelfSelect.setOnClickListener(null);
            viewSelfSelect = null;
            viewSave.setOnClickListener(null);
            viewSave = null;
            viewTextSave.setOnClickListener(null);
            viewTextSave = null;
        }
    }
}
