/*
 * Looks up each widget of an inflated layout by resource id, stores the typed views in fields of
 * the activity and attaches debounced click listeners that forward taps to the activity's handler
 * methods. The constructor does all lookups and wiring in one pass over the root view, and unbind
 * later reverses every step. The binding and the activity share state: the binding writes the
 * activity's view fields, and its own View fields keep the clicked views so their listeners can be
 * removed. Construct it once after the layout is in place and call unbind at most once; a second
 * unbind throws.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

/**
 * Implements the ButterKnife Unbinder contract, so whoever creates the binding keeps the returned
 * object and calls unbind when the activity's views are torn down.
 */
public class FreeTravelSequentialChangeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled and whose handlers are called; nulled by unbind, which also
     * makes a repeated unbind detectable.
     */
    private FreeTravelSequentialChangeActivity target;

    /**
     * Each of these View fields holds a view that got a click listener, so unbind can remove
     * exactly those listeners; views bound only as fields, such as the time labels, need no entry
     * here.
     */
    private View endCityView;

    private View adultDeleteView;

    private View adultAddView;

    private View childDeleteView;

    private View childAddView;

    private View budgetDeleteView;

    private View budgetAddView;

    private View roomNumDeleteView;

    private View roomNumAddView;

    private View airTicketView;

    private View startCityView;

    private View flagHotelView;

    private View flagScenicView;

    private View startRecommendView;

    private View startCustomView;

    /**
     * The three add-city views have no matching field on the activity, so this binding holds their
     * only reference; all three route to the same handler.
     */
    private View imageAddCityView;

    private View textAddCityView;

    private View layoutAddCityView;

    /**
     * Must run on the UI thread because it touches views and sets listeners; if any id is missing
     * or has the wrong widget type, construction stops with an exception before later fields are
     * bound.
     */
    @UiThread
    public FreeTravelSequentialChangeActivity_ViewBinding(final FreeTravelSequentialChangeActivity target, View source) {
        // Kept first so unbind can find the activity even though the listeners capture the
        // constructor parameter directly.
        this.target = target;

        // findRequiredViewAsType does lookup and cast in one step; a missing view raises
        // IllegalStateException whose message quotes the field text given here, which helps trace
        // a layout mismatch.
        target.mActivityFreeTravelSequentialChangeTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_title_bar, "field 'mActivityFreeTravelSequentialChangeTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_hodometer_list_rv, "field 'mRecyclerView'", RecyclerView.class);
        // Views that are both fields and click sources are looked up untyped first, because the
        // listener only needs a View while the field needs the cast type.
        View view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_hodometer_textview_start_city, "field 'mActivityFreeTravelSequentialChangeStartCity' and method 'onCitySelect'");
        // castView checks the view found above against TextView; a layout that used another widget
        // type for this id fails here rather than at a later click.
        target.mActivityFreeTravelSequentialChangeStartCity = Utils.castView(view, R.id.activity_free_travel_sequential_change_hodometer_textview_start_city, "field 'mActivityFreeTravelSequentialChangeStartCity'", TextView.class);
        startCityView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself,
        // so a fast double tap calls the handler once instead of opening two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on so the single onCitySelect handler can tell the
                // start city from the end city by the view it gets.
                target.onCitySelect(v);
            }
        });
        target.mActivityFreeTravelSequentialChangeStartTime = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_hodometer_textview_start_time, "field 'mActivityFreeTravelSequentialChangeStartTime'", TextView.class);
        // Reuses the same local variable; the previous view is already saved in startCityView, so
        // overwriting it loses nothing.
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_hodometer_textview_end_city, "field 'mActivityFreeTravelSequentialChangeEndCity' and method 'onCitySelect'");
        target.mActivityFreeTravelSequentialChangeEndCity = Utils.castView(view, R.id.activity_free_travel_sequential_change_hodometer_textview_end_city, "field 'mActivityFreeTravelSequentialChangeEndCity'", TextView.class);
        endCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same handler as the start city; the activity distinguishes the two only by the
                // View argument.
                target.onCitySelect(v);
            }
        });
        target.mActivityFreeTravelSequentialChangeEndTime = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_hodometer_textview_end_time, "field 'mActivityFreeTravelSequentialChangeEndTime'", TextView.class);
        // The delete and add buttons for each count come in pairs around a text field, and each
        // button calls its own handler with no argument, so the handler must read and update the
        // paired text itself.
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_adult_delete, "field 'mActivityFreeTravelSequentialChangeImageAdultDelete' and method 'onViewDeleteAdult'");
        target.mActivityFreeTravelSequentialChangeImageAdultDelete = Utils.castView(view, R.id.activity_free_travel_sequential_change_image_adult_delete, "field 'mActivityFreeTravelSequentialChangeImageAdultDelete'", AppCompatImageButton.class);
        adultDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No View is passed, so onViewDeleteAdult cannot tell which view fired it; this
                // view is its only source.
                target.onViewDeleteAdult();
            }
        });
        target.mActivityFreeTravelSequentialChangeTextAdult = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_text_adult, "field 'mActivityFreeTravelSequentialChangeTextAdult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_adult_add, "field 'mActivityFreeTravelSequentialChangeImageAdultAdd' and method 'onViewAddAdult'");
        target.mActivityFreeTravelSequentialChangeImageAdultAdd = Utils.castView(view, R.id.activity_free_travel_sequential_change_image_adult_add, "field 'mActivityFreeTravelSequentialChangeImageAdultAdd'", AppCompatImageButton.class);
        adultAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddAdult();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_child_delete, "field 'mActivityFreeTravelSequentialChangeImageChildDelete' and method 'onViewDeleteChild'");
        target.mActivityFreeTravelSequentialChangeImageChildDelete = Utils.castView(view, R.id.activity_free_travel_sequential_change_image_child_delete, "field 'mActivityFreeTravelSequentialChangeImageChildDelete'", AppCompatImageButton.class);
        childDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewDeleteChild();
            }
        });
        target.mActivityFreeTravelSequentialChangeTextChild = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_text_child, "field 'mActivityFreeTravelSequentialChangeTextChild'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_child_add, "field 'mActivityFreeTravelSequentialChangeImageChildAdd' and method 'onViewAddChild'");
        target.mActivityFreeTravelSequentialChangeImageChildAdd = Utils.castView(view, R.id.activity_free_travel_sequential_change_image_child_add, "field 'mActivityFreeTravelSequentialChangeImageChildAdd'", AppCompatImageButton.class);
        childAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddChild();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_budget_delete, "field 'mActivityFreeTravelSequentialChangeImageBudgetDelete' and method 'onViewDeleteBudget'");
        target.mActivityFreeTravelSequentialChangeImageBudgetDelete = Utils.castView(view, R.id.activity_free_travel_sequential_change_image_budget_delete, "field 'mActivityFreeTravelSequentialChangeImageBudgetDelete'", AppCompatImageButton.class);
        budgetDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewDeleteBudget();
            }
        });
        // The budget field is an EditText rather than a TextView and has no click listener, so
        // typing goes straight into it while the delete and add buttons adjust it through their
        // handlers.
        target.mActivityFreeTravelSequentialChangeEditBudget = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_edit_budget, "field 'mActivityFreeTravelSequentialChangeEditBudget'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_budget_add, "field 'mActivityFreeTravelSequentialChangeImageBudgetAdd' and method 'onViewAddBudget'");
        target.mActivityFreeTravelSequentialChangeImageBudgetAdd = Utils.castView(view, R.id.activity_free_travel_sequential_change_image_budget_add, "field 'mActivityFreeTravelSequentialChangeImageBudgetAdd'", AppCompatImageButton.class);
        budgetAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddBudget();
            }
        });
        // Room number follows the same delete, text, add pattern as adults, children and budget.
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_room_num_delete, "field 'mActivityFreeTravelSequentialChangeImageRoomNumDelete' and method 'onViewDeleteRoomNum'");
        target.mActivityFreeTravelSequentialChangeImageRoomNumDelete = Utils.castView(view, R.id.activity_free_travel_sequential_change_image_room_num_delete, "field 'mActivityFreeTravelSequentialChangeImageRoomNumDelete'", AppCompatImageButton.class);
        roomNumDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewDeleteRoomNum();
            }
        });
        target.mActivityFreeTravelSequentialChangeTextRoomNum = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_text_room_num, "field 'mActivityFreeTravelSequentialChangeTextRoomNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_image_room_num_add, "field 'mActivityFreeTravelSequentialChangeImageRoomNumAdd' and method 'onViewAddRoomNum'");
        target.mActivityFreeTravelSequentialChangeImageRoomNumAdd = Utils.castView(view, R.id.activity_free_travel_sequential_change_image_room_num_add, "field 'mActivityFreeTravelSequentialChangeImageRoomNumAdd'", AppCompatImageButton.class);
        roomNumAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddRoomNum();
            }
        });
        // Container of the room-number row is bound as a field only, for example for the activity
        // to show or hide it; it gets no listener.
        target.mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_relativelayout_room_num, "field 'mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum'", RelativeLayout.class);
        // Air ticket, hotel and scenic flags share onRadioButtonClicked, so they behave as one
        // choice group that the handler sorts out through the View argument.
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_textview_air_ticket, "field 'mActivityFreeTravelSequentialChangeTextViewAirTicket' and method 'onRadioButtonClicked'");
        target.mActivityFreeTravelSequentialChangeTextViewAirTicket = Utils.castView(view, R.id.activity_free_travel_sequential_change_textview_air_ticket, "field 'mActivityFreeTravelSequentialChangeTextViewAirTicket'", TextView.class);
        airTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v is what lets one handler serve three views; removing it would merge
                // all three into one case.
                target.onRadioButtonClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_textview_flag_hotel, "field 'mActivityFreeTravelSequentialChangeTextViewFlagHotel' and method 'onRadioButtonClicked'");
        target.mActivityFreeTravelSequentialChangeTextViewFlagHotel = Utils.castView(view, R.id.activity_free_travel_sequential_change_textview_flag_hotel, "field 'mActivityFreeTravelSequentialChangeTextViewFlagHotel'", TextView.class);
        flagHotelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioButtonClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_textview_flag_scenic, "field 'mActivityFreeTravelSequentialChangeTextViewFlagScenic' and method 'onRadioButtonClicked'");
        target.mActivityFreeTravelSequentialChangeTextViewFlagScenic = Utils.castView(view, R.id.activity_free_travel_sequential_change_textview_flag_scenic, "field 'mActivityFreeTravelSequentialChangeTextViewFlagScenic'", TextView.class);
        flagScenicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioButtonClicked(v);
            }
        });
        // Scroll container is bound only as a field, with no listener.
        target.mActivityFreeTravelSequentialChangeNestedscrollviewContainer = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_nestedscrollview_container, "field 'mActivityFreeTravelSequentialChangeNestedscrollviewContainer'", NestedScrollView.class);
        // The recommend button is wired to onViewCustom and the custom button below to
        // onViewSelfCustom; a change to either handler name must be made in the activity and here
        // together.
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_start_recommend, "field 'mActivityFreeTravelSequentialStartRecommend' and method 'onViewCustom'");
        target.mActivityFreeTravelSequentialStartRecommend = Utils.castView(view, R.id.activity_free_travel_sequential_start_recommend, "field 'mActivityFreeTravelSequentialStartRecommend'", Button.class);
        startRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCustom();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_start_custom, "field 'mActivityFreeTravelSequentialStartCustom' and method 'onViewSelfCustom'");
        target.mActivityFreeTravelSequentialStartCustom = Utils.castView(view, R.id.activity_free_travel_sequential_start_custom, "field 'mActivityFreeTravelSequentialStartCustom'", Button.class);
        startCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewSelfCustom();
            }
        });
        // Last two field-only bindings, both layout containers with no click handling.
        target.mActivityFreeTravelIncludeSeviceFl = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_include_sevice_fl, "field 'mActivityFreeTravelIncludeSeviceFl'", FrameLayout.class);
        target.mActivityFreeTravelBudgetRl = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_budget_rl, "field 'mActivityFreeTravelBudgetRl'", RelativeLayout.class);
        // Bound for its click only, so findRequiredView is used without a cast and the description
        // names just the method.
        imageAddCityView = Utils.findRequiredView(source, R.id.image_add_city, "method 'onViewAddCity'");
        imageAddCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddCity();
            }
        });
        // Second of three views calling onViewAddCity; tapping the image, the text or the
        // surrounding layout has the same effect.
        textAddCityView = Utils.findRequiredView(source, R.id.textview_add_city, "method 'onViewAddCity'");
        textAddCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddCity();
            }
        });
        // The outer add-city layout also gets the listener, so a tap anywhere on the row reaches
        // the handler even outside the image and text.
        layoutAddCityView = Utils.findRequiredView(source, R.id.relativelayout_add_city, "method 'onViewAddCity'");
        layoutAddCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAddCity();
            }
        });
    }

    /**
     * CallSuper means any subclass overriding unbind must still call this one, or the fields and
     * listeners would stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared so the nulling below can still reach the
        // activity.
        FreeTravelSequentialChangeActivity target = this.target;
        // Guards against a double unbind; on the second call this.target is already null and the
        // method throws instead of failing later on a null view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a step below throws, a retry reports the
        // bindings as already cleared.
        this.target = null;

        // Nulling the activity's view fields means code that runs after unbind sees null instead
        // of views from a destroyed layout.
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
        target.mActivityFreeTravelSequentialStartRecommend = null;
        target.mActivityFreeTravelSequentialStartCustom = null;
        target.mActivityFreeTravelIncludeSeviceFl = null;
        target.mActivityFreeTravelBudgetRl = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures the activity; without this the views could keep the activity reachable.
        startCityView.setOnClickListener(null);
        startCityView = null;
        endCityView.setOnClickListener(null);
        endCityView = null;
        adultDeleteView.setOnClickListener(null);
        adultDeleteView = null;
        adultAddView.setOnClickListener(null);
        adultAddView = null;
        childDeleteView.setOnClickListener(null);
        childDeleteView = null;
        childAddView.setOnClickListener(null);
        childAddView = null;
        budgetDeleteView.setOnClickListener(null);
        budgetDeleteView = null;
        budgetAddView.setOnClickListener(null);
        budgetAddView = null;
        roomNumDeleteView.setOnClickListener(null);
        roomNumDeleteView = null;
        roomNumAddView.setOnClickListener(null);
        roomNumAddView = null;
        airTicketView.setOnClickListener(null);
        airTicketView = null;
        flagHotelView.setOnClickListener(null);
        flagHotelView = null;
        flagScenicView.setOnClickListener(null);
        flagScenicView = null;
        startRecommendView.setOnClickListener(null);
        startRecommendView = null;
        startCustomView.setOnClickListener(null);
        startCustomView = null;
        imageAddCityView.setOnClickListener(null);
        imageAddCityView = null;
        textAddCityView.setOnClickListener(null);
        textAddCityView = null;
        // Last listener removed; after this the binding holds no views and the activity holds none
        // of the bound views.
        layoutAddCityView.setOnClickListener(null);
        layoutAddCityView = null;
    }
}
