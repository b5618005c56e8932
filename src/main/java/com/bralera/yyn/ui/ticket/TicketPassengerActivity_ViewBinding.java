/*
 * Binds the passenger form's views into TicketPassengerActivity's fields and routes taps on four
 * views to its onViewClicked. The constructor looks up each required view under the source view,
 * stores typed views on the activity and keeps its own references to the clickable ones. unbind
 * nulls the activity's fields, detaches the listeners and drops those references, and may run only
 * once per binding.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;
import android.widget.LinearLayout;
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

public class TicketPassengerActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses the null to reject a second call.
     */
    private TicketPassengerActivity target;

    /**
     * Kept only so unbind can detach their listeners; the save button and the self-select layout
     * have no activity field.
     */
    private View selfSelectView;
    private View deleteView;
    private View saveView;
    private View selfSelectLayoutView;

    @UiThread
    public TicketPassengerActivity_ViewBinding(final TicketPassengerActivity activity, View source) {
        this.target = activity;

        // A missing id makes the lookup throw with the quoted field name, so the layout must
        // contain every id bound here.
        activity.mActivityPassengerTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_passenger_title_bar, "field 'mActivityPassengerTitleBar'", TitleBar.class);
        activity.mActivityPassengerNameInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_name_input, "field 'mActivityPassengerNameInput'", ClearEditText.class);
        activity.mActivityPassengerTelInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_tel_input, "field 'mActivityPassengerTelInput'", ClearEditText.class);
        activity.mActivityPassengerTicketIdInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_ticket_id_input, "field 'mActivityPassengerTicketIdInput'", ClearEditText.class);

        // The self-select icon is looked up once, then cast for its field and also given a
        // listener.
        View view = Utils.findRequiredView(source, R.id.activity_passenger_ticket_self_select, "field 'mActivityPassengerTicketSelfSelect' and method 'onViewClicked'");
        activity.mActivityPassengerTicketSelfSelect = Utils.castView(view, R.id.activity_passenger_ticket_self_select, "field 'mActivityPassengerTicketSelfSelect'", AppCompatImageView.class);
        selfSelectView = view;
        // Debouncing listeners keep quick repeated taps from each reaching onViewClicked, which
        // branches on the tapped view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        // The divider and the id-card wrapper are bound as fields only, with no listeners.
        activity.include_divider_layout = Utils.findRequiredView(source, R.id.include_divider_layout, "field 'include_divider_layout'");
        activity.ll_id_card_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_id_card_wrapper, "field 'll_id_card_wrapper'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.activity_passenger_delete, "field 'activity_passenger_delete' and method 'onViewClicked'");
        activity.activity_passenger_delete = Utils.castView(view, R.id.activity_passenger_delete, "field 'activity_passenger_delete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_passenger_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        // This layout and the icon above both call onViewClicked, which toggles the same selected
        // state for either.
        view = Utils.findRequiredView(source, R.id.activity_passenger_ticket_self_select_layout, "method 'onViewClicked'");
        selfSelectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the bound views and click listeners.
     */
    @CallSuper
    @Override
    public void unbind() {
        TicketPassengerActivity activity = this.target;

        // A second unbind throws here before touching the already nulled references.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        activity.mActivityPassengerTitleBar = null;
        activity.mActivityPassengerNameInput = null;
        activity.mActivityPassengerTelInput = null;
        activity.mActivityPassengerTicketIdInput = null;
        activity.mActivityPassengerTicketSelfSelect = null;
        activity.include_divider_layout = null;
        activity.ll_id_card_wrapper = null;
        activity.activity_passenger_delete = null;

        // Each listener is removed before its reference is dropped, since the listener holds the
        // activity and would otherwise keep calling into it.
        selfSelectView.setOnClickListener(null);
        selfSelectView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;

        saveView.setOnClickListener(null);
        saveView = null;

        selfSelectLayoutView.setOnClickListener(null);
        selfSelectLayoutView = null;
    }
}
