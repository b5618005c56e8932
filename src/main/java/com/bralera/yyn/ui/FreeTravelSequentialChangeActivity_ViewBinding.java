/*
 * Connects the views of a trip-change screen's layout to fields of
 * FreeTravelSequentialChangeActivity and routes their clicks to that activity's handler methods,
 * using ButterKnife's lookup helpers. The constructor does all the work in one pass: it finds each
 * view in the layout root by resource id, casts it to the declared widget type and stores it on
 * the activity. For clickable views it also keeps a private reference and installs a debouncing
 * listener that forwards to a handler. unbind reverses this by nulling the activity's view fields,
 * detaching every listener and dropping the private references. The object is built once after the
 * layout exists, and unbind may succeed at most once; a second call throws.
 */
package com.bralera.yyn.ui;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

/**
 * Implements Unbinder so the owner can hold this object as that interface and call unbind when its
 * views go away, without knowing the concrete binding class.
 */
public class FreeTravelSequentialChangeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled as the first step of unbind, so a null value means the
     * bindings were already cleared; unbind relies on this to reject a repeated call.
     */
    private FreeTravelSequentialChangeActivity target;

    /**
     * These references exist only so unbind can detach each click listener later. The last four,
     * from start recommend to the add-city container, are bound to handlers only and have no
     * matching field on the activity, so this is the only place they are held.
     */
    private View viewStartCity;
    private View viewEndCity;
    private View viewAdultDelete;
    private View viewAdultAdd;
    private View viewChildDelete;
    private View viewChildAdd;
    private View viewBudgetDelete;
    private View viewBudgetAdd;
    private View viewRoomNumDelete;
    private View viewRoomNumAdd;
    private View viewAirTicket;
    private View viewFlagHotel;
    private View viewFlagScenic;
    private View viewStartRecommend;
    private View viewImageAddCity;
    private View viewTextAddCity;
    private View viewRelativeLayoutAddCity;

    /**
     * Source is the root to search, normally the activity's decor view. Each findRequired call
     * throws IllegalStateException if the id is missing, and the quoted description names the
     * field or method in that message. The layout must therefore contain every id below, or
     * construction fails partway and leaves some fields set and others still null.
     */
    public FreeTravelSequentialChangeActivity_ViewBinding(FreeTravelSequentialChangeActivity target, View source) {
        this.target = target;

        // The title bar and the recycler list are only assigned to fields; they get no listener
        // and so need no private reference here.
        target.mActivityFreeTravelSequentialChangeTitleBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_title_bar, "field 'mActivityFreeTravelSequentialChangeTitleBar'", TitleBar.class);
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_hodometer_list_rv, "field 'mRecyclerView'", RecyclerView.class);
        // A single local is reused for every view that needs both a field and a listener, and it
        // is copied into the matching private field before being overwritten.
        View view;
        // The lookup and the cast are done as separate steps, not with findRequiredViewAsType,
        // because the uncast view is also needed for the listener and for the private reference.
        // The description mentions both the field and the method, so an error message points at
        // both bindings.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_hodometer_textview_start_city, "field 'mActivityFreeTravelSequentialChangeStartCity' and method 'onCitySelect'");
        target.mActivityFreeTravelSequentialChangeStartCity = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_hodometer_textview_start_city, "field 'mActivityFreeTravelSequentialChangeStartCity'", TextView.class);
        viewStartCity = view;
        // ButterKnife's DebouncingOnClickListener uses one enabled flag shared by all such
        // listeners. After a click it ignores further clicks, on this view or any other debounced
        // view, until the main thread runs its re-enable step, so a rapid double tap calls the
        // handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because the end-city view below uses the same
                // handler, and onCitySelect can only tell the two apart by that argument.
                target.onCitySelect(v);
            }
        });
        target.mActivityFreeTravelSequentialChangeStartTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_hodometer_textview_start_time, "field 'mActivityFreeTravelSequentialChangeStartTime'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_hodometer_textview_end_city, "field 'mActivityFreeTravelSequentialChangeEndCity' and method 'onCitySelect'");
        target.mActivityFreeTravelSequentialChangeEndCity = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_hodometer_textview_end_city, "field 'mActivityFreeTravelSequentialChangeEndCity'", TextView.class);
        viewEndCity = view;
        // Same handler as the start city; only the view passed as v differs.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCitySelect(v);
            }
        });
        // The start and end time texts are bound as plain fields with no listener, so taps on them
        // are not handled by this binding.
        target.mActivityFreeTravelSequentialChangeEndTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_hodometer_textview_end_time, "field 'mActivityFreeTravelSequentialChangeEndTime'", TextView.class);
        // The adult minus and plus buttons call no-argument handlers. Each handler needs its own
        // method because nothing identifying the button is passed.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_adult_delete, "field 'mActivityFreeTravelSequentialChangeImageAdultDelete' and method 'onViewDeleteAdult'");
        target.mActivityFreeTravelSequentialChangeImageAdultDelete = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_image_adult_delete, "field 'mActivityFreeTravelSequentialChangeImageAdultDelete'", AppCompatImageButton.class);
        viewAdultDelete = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewDeleteAdult();
            }
        });
        // The adult count text sits between its minus and plus buttons and is only bound as a
        // field, presumably for the handlers to update.
        target.mActivityFreeTravelSequentialChangeTextAdult = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_text_adult, "field 'mActivityFreeTravelSequentialChangeTextAdult'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_adult_add, "field 'mActivityFreeTravelSequentialChangeImageAdultAdd' and method 'onViewAddAdult'");
        target.mActivityFreeTravelSequentialChangeImageAdultAdd = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_image_adult_add, "field 'mActivityFreeTravelSequentialChangeImageAdultAdd'", AppCompatImageButton.class);
        viewAdultAdd = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddAdult();
            }
        });
        // Child count controls follow the same minus, text and plus pattern as the adult ones,
        // each button with its own no-argument handler.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_child_delete, "field 'mActivityFreeTravelSequentialChangeImageChildDelete' and method 'onViewDeleteChild'");
        target.mActivityFreeTravelSequentialChangeImageChildDelete = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_image_child_delete, "field 'mActivityFreeTravelSequentialChangeImageChildDelete'", AppCompatImageButton.class);
        viewChildDelete = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewDeleteChild();
            }
        });
        target.mActivityFreeTravelSequentialChangeTextChild = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_text_child, "field 'mActivityFreeTravelSequentialChangeTextChild'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_child_add, "field 'mActivityFreeTravelSequentialChangeImageChildAdd' and method 'onViewAddChild'");
        target.mActivityFreeTravelSequentialChangeImageChildAdd = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_image_child_add, "field 'mActivityFreeTravelSequentialChangeImageChildAdd'", AppCompatImageButton.class);
        viewChildAdd = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddChild();
            }
        });
        // The budget controls differ from the other counters: the value between the minus and plus
        // buttons is an EditText, so the user can also type it directly.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_budget_delete, "field 'mActivityFreeTravelSequentialChangeImageBudgetDelete' and method 'onViewDeleteBudget'");
        target.mActivityFreeTravelSequentialChangeImageBudgetDelete = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_image_budget_delete, "field 'mActivityFreeTravelSequentialChangeImageBudgetDelete'", AppCompatImageButton.class);
        viewBudgetDelete = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewDeleteBudget();
            }
        });
        // Bound as an EditText, not a TextView, so the activity can read typed input. No
        // text-change listener is attached here; typed changes reach the activity only if it reads
        // the field itself.
        target.mActivityFreeTravelSequentialChangeEditBudget = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_edit_budget, "field 'mActivityFreeTravelSequentialChangeEditBudget'", EditText.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_budget_add, "field 'mActivityFreeTravelSequentialChangeImageBudgetAdd' and method 'onViewAddBudget'");
        target.mActivityFreeTravelSequentialChangeImageBudgetAdd = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_image_budget_add, "field 'mActivityFreeTravelSequentialChangeImageBudgetAdd'", AppCompatImageButton.class);
        viewBudgetAdd = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddBudget();
            }
        });
        // Room count controls repeat the minus, text and plus pattern with no-argument handlers.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_room_num_delete, "field 'mActivityFreeTravelSequentialChangeImageRoomNumDelete' and method 'onViewDeleteRoomNum'");
        target.mActivityFreeTravelSequentialChangeImageRoomNumDelete = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_image_room_num_delete, "field 'mActivityFreeTravelSequentialChangeImageRoomNumDelete'", AppCompatImageButton.class);
        viewRoomNumDelete = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewDeleteRoomNum();
            }
        });
        target.mActivityFreeTravelSequentialChangeTextRoomNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_text_room_num, "field 'mActivityFreeTravelSequentialChangeTextRoomNum'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_room_num_add, "field 'mActivityFreeTravelSequentialChangeImageRoomNumAdd' and method 'onViewAddRoomNum'");
        target.mActivityFreeTravelSequentialChangeImageRoomNumAdd = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_image_room_num_add, "field 'mActivityFreeTravelSequentialChangeImageRoomNumAdd'", AppCompatImageButton.class);
        viewRoomNumAdd = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddRoomNum();
            }
        });
        // The room-count container is bound as a RelativeLayout field with no listener, which lets
        // the activity reach the whole group as one view.
        target.mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_relativelayout_room_num, "field 'mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum'", RelativeLayout.class);
        // The air ticket, hotel and scenic texts all share onRadioButtonClicked and pass the
        // clicked view. The handler picks the option from v, so all three must stay bound to that
        // one method for it to see every choice.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_textview_air_ticket, "field 'mActivityFreeTravelSequentialChangeTextViewAirTicket' and method 'onRadioButtonClicked'");
        target.mActivityFreeTravelSequentialChangeTextViewAirTicket = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_textview_air_ticket, "field 'mActivityFreeTravelSequentialChangeTextViewAirTicket'", TextView.class);
        viewAirTicket = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioButtonClicked(v);
            }
        });
        // Second of the three views routed to onRadioButtonClicked.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_textview_flag_hotel, "field 'mActivityFreeTravelSequentialChangeTextViewFlagHotel' and method 'onRadioButtonClicked'");
        target.mActivityFreeTravelSequentialChangeTextViewFlagHotel = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_textview_flag_hotel, "field 'mActivityFreeTravelSequentialChangeTextViewFlagHotel'", TextView.class);
        viewFlagHotel = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioButtonClicked(v);
            }
        });
        // Third of the three views routed to onRadioButtonClicked.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_textview_flag_scenic, "field 'mActivityFreeTravelSequentialChangeTextViewFlagScenic' and method 'onRadioButtonClicked'");
        target.mActivityFreeTravelSequentialChangeTextViewFlagScenic = butterknife.internal.Utils.castView(view, R.id.activity_free_travel_sequential_change_textview_flag_scenic, "field 'mActivityFreeTravelSequentialChangeTextViewFlagScenic'", TextView.class);
        viewFlagScenic = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioButtonClicked(v);
            }
        });
        // The scroll container is bound as a NestedScrollView field only, with no listener.
        target.mActivityFreeTravelSequentialChangeNestedscrollviewContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_nestedscrollview_container, "field 'mActivityFreeTravelSequentialChangeNestedscrollviewContainer'", NestedScrollView.class);
        // Only a method is named in the description, so the view is not cast and not stored on the
        // activity. A wrong widget type in the layout therefore cannot fail here, but a missing id
        // still throws.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_free_travel_sequential_start_recommend, "method 'onViewCustom'");
        viewStartRecommend = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCustom();
            }
        });
        // The image, the label and their container all forward to onViewAddCity, so a tap on any
        // of the three starts the same action. All three ids must exist in the layout or
        // construction throws.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.image_add_city, "method 'onViewAddCity'");
        viewImageAddCity = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddCity();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.textview_add_city, "method 'onViewAddCity'");
        viewTextAddCity = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddCity();
            }
        });
        // Last binding. Because it comes after all field assignments, a missing id here throws
        // only after every earlier field and listener is already set.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.relativelayout_add_city, "method 'onViewAddCity'");
        viewRelativeLayoutAddCity = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddCity();
            }
        });
    }

    /**
     * Copies target to a local, checks it and nulls the member before doing anything else. A
     * second call therefore fails fast with IllegalStateException instead of touching views that
     * were already released.
     */
    @Override
    public void unbind() {
        FreeTravelSequentialChangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields means that any activity code reading them after unbind
        // sees null, and those fields no longer keep the views alive.
        target.mActivityFreeTravelSequentialChangeTitleBar = null;
        target.mRecyclerView = null;
        target.mActivityFreeTravelSequentialChangeStartCity = null;
        target.mActivityFreeTravelSequentialChangeStartTime = null;
        target.mActivityFreeTravelSequentialChangeEndCity = null;
        target.mActivityFreeTravelSequentialChangeEndTime = null;
        target.mActivityFreeTravelSequentialChangeImageAdultDelete = null;
        target.mActivityFreeTravelSequentialChangeTextAdult = null;
        target.mActivityFreeTravelSequentialChangeImageAdultAdd = null;
        target.mActivityFreeTravelSequentialChangeImageChildDelete = null;
        target.mActivityFreeTravelSequentialChangeTextChild = null;
        target.mActivityFreeTravelSequentialChangeImageChildAdd = null;
        target.mActivityFreeTravelSequentialChangeImageBudgetDelete = null;
        target.mActivityFreeTravelSequentialChangeEditBudget = null;
        target.mActivityFreeTravelSequentialChangeImageBudgetAdd = null;
        target.mActivityFreeTravelSequentialChangeImageRoomNumDelete = null;
        target.mActivityFreeTravelSequentialChangeTextRoomNum = null;
        target.mActivityFreeTravelSequentialChangeImageRoomNumAdd = null;
        target.mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum = null;
        target.mActivityFreeTravelSequentialChangeTextViewAirTicket = null;
        target.mActivityFreeTravelSequentialChangeTextViewFlagHotel = null;
        target.mActivityFreeTravelSequentialChangeTextViewFlagScenic = null;
        target.mActivityFreeTravelSequentialChangeNestedscrollviewContainer = null;

        // Each anonymous listener captured the activity through the constructor's target
        // parameter. Removing the listener cuts the link from view to activity, and nulling the
        // field drops this object's hold on the view. Views bound only to methods are released
        // here as well, since the activity never held them.
        viewStartCity.setOnClickListener(null);
        viewStartCity = null;
        viewEndCity.setOnClickListener(null);
        viewEndCity = null;
        viewAdultDelete.setOnClickListener(null);
        viewAdultDelete = null;
        viewAdultAdd.setOnClickListener(null);
        viewAdultAdd = null;
        viewChildDelete.setOnClickListener(null);
        viewChildDelete = null;
        viewChildAdd.setOnClickListener(null);
        viewChildAdd = null;
        viewBudgetDelete.setOnClickListener(null);
        viewBudgetDelete = null;
        viewBudgetAdd.setOnClickListener(null);
        viewBudgetAdd = null;
        viewRoomNumDelete.setOnClickListener(null);
        viewRoomNumDelete = null;
        viewRoomNumAdd.setOnClickListener(null);
        viewRoomNumAdd = null;
        viewAirTicket.setOnClickListener(null);
        viewAirTicket = null;
        viewFlagHotel.setOnClickListener(null);
        viewFlagHotel = null;
        viewFlagScenic.setOnClickListener(null);
        viewFlagScenic = null;
        viewStartRecommend.setOnClickListener(null);
        viewStartRecommend = null;
        viewImageAddCity.setOnClickListener(null);
        viewImageAddCity = null;
        viewTextAddCity.setOnClickListener(null);
        viewTextAddCity = null;
        viewRelativeLayoutAddCity.setOnClickListener(null);
        viewRelativeLayoutAddCity = null;
    }
}
