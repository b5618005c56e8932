/*
 * Lets the user edit a free-travel itinerary passed in by the caller: start and end cities, dates
 * shown as text, and a list of stays shown through FreeTravelHodometerAdapter. onCreate binds the
 * views, then initData reads the itinerary and builds the adapter, initView wires the list and
 * creates the confirm dialog, and initListener gives that dialog its action, so these three must
 * run in that order. Every edit is written straight into the one travelInput object. The save
 * button runs a chain of checks, and confirming the dialog posts an IntelligentInputEvent and
 * returns that same object as the activity result.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FreeTravelHodometerAdapter;
import com.bralera.yyn.event.IntelligentInputEvent;
import com.bralera.yyn.manager.AddressManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.network.model.Address;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.AddressProvenceCitySelectWheel;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.FormatUtils;

import org.greenrobot.eventbus.EventBus;

public class FreeTravelRouteChangeActivity extends BaseActivity {
    /**
     * The same extra key carries the itinerary in from startIntent and back out in the result
     * intent.
     */
    private static final String PARAM_FREE_TRAVEL_INPUT = "param_free_travel_input";

    TitleBar mActivityFreeTravelSequentialChangeTitleBar;
    TextView mActivityFreeTravelSequentialChangeStartCity;
    TextView mActivityFreeTravelSequentialChangeStartTime;
    TextView mActivityFreeTravelSequentialChangeEndCity;
    TextView mActivityFreeTravelSequentialChangeEndTime;
    RecyclerView mRecyclerView;
    LinearLayout activityFreeTravelSequentialChangeHodometerLinearlayoutEndCity;
    View viewDivide1;
    AppCompatImageView imageAddCity;
    TextView textviewAddCity;
    Button activityFreeTravelSequentialChangeSave;
    NestedScrollView mActivityFreeTravelSequentialChangeNestedscrollviewContainer;

    private FreeTravelHodometerAdapter hodometerAdapter;

    /**
     * The itinerary being edited; every handler changes this one instance, and it is what the
     * confirm action posts and returns.
     */
    private FreeTravelIntelligentInput travelInput;

    /**
     * One picker serves both city fields; onCitySelect replaces its callback before each show, so
     * a pick lands on the field that was tapped.
     */
    private AddressProvenceCitySelectWheel citySelectWheel = AddressProvenceCitySelectWheel.newInstance();

    /**
     * Created in initView and given its confirm action in initListener; onBtnClick shows it only
     * after all of its checks pass.
     */
    ConfirmDialog2 tipsDialog;

    /**
     * Returns false as soon as any stay's city_id equals the start city id, so with start X and
     * stays [Y, X] the result is false. An empty stay list gives true, but onBtnClick rejects that
     * case before calling this.
     */
    private boolean isStartCityNotStay() {
        for (FreeTravelIntelligentInput.Stay stay : travelInput.getStay()) {
            if (stay.getCity_id().equals(travelInput.getStart())) {
                return false;
            }
        }
        return true;
    }

    private void initListener() {
        // Confirming broadcasts the edited itinerary on the default EventBus and also returns it
        // to whichever screen started this one for a result.
        tipsDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new IntelligentInputEvent(travelInput));
                Intent data = new Intent();
                data.putExtra(PARAM_FREE_TRAVEL_INPUT, travelInput);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void initView() {
        // The back arrow is hidden, so the right-hand cancel button is the way out without saving;
        // it reports RESULT_CANCELED with no data.
        mActivityFreeTravelSequentialChangeTitleBar.getBackButton().setVisibility(View.GONE);
        mActivityFreeTravelSequentialChangeTitleBar.setRightButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (hodometerAdapter != null) {
            mRecyclerView.setAdapter(hodometerAdapter);
        }
        // The adapter reports a new end date as yyyy-MM-dd text. It is stored unchanged in
        // travelInput and shown in the header in the same year-month-day pattern as the start
        // date.
        hodometerAdapter.setEndDateListener(new FreeTravelHodometerAdapter.EndDateListener() {
            @Override
            public void onEndDateChanged(String endData) {
                travelInput.setEnd_date(endData);
                mActivityFreeTravelSequentialChangeEndTime.setText(FormatUtils.reformatDate(endData, "yyyy-MM-dd", "yyyy年MM月dd日"));
            }
        });
        // With nested scrolling off, the list moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        hodometerAdapter.attachDragHelper(mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The dialog gets no title, the route-change tips as its message and a confirm label; its
        // click action is attached separately in initListener.
        tipsDialog = ConfirmDialog2.newInstance(null, getString(R.string.free_travel_route_change_tips), getString(R.string
                .confirm));
    }

    /**
     * Starts the editor for a result. The caller gets RESULT_OK with the edited itinerary under
     * PARAM_FREE_TRAVEL_INPUT, or RESULT_CANCELED from the cancel button.
     */
    public static void startIntent(FragmentActivity activity, FreeTravelIntelligentInput freeTravelIntelligentInput,
                                   int requestCode) {
        Intent intent = new Intent(activity, FreeTravelRouteChangeActivity.class);
        intent.putExtra(PARAM_FREE_TRAVEL_INPUT, freeTravelIntelligentInput);
        activity.startActivityForResult(intent, requestCode);
    }

    public void initData() {
        // If the extra is absent, no header text is filled and no adapter is built.
        travelInput = BundleExtraUtils.getParcelableExtra(getIntent(), PARAM_FREE_TRAVEL_INPUT);
        if (travelInput != null) {
            mActivityFreeTravelSequentialChangeStartTime.setText(FormatUtils.reformatDate(travelInput.getStart_date(),
                    "yyyy-MM-dd", "yyyy年MM月dd日"));
            mActivityFreeTravelSequentialChangeEndTime.setText(FormatUtils.reformatDate(travelInput.getEnd_date(),
                    "yyyy-MM-dd", "yyyy年MM月dd日"));
            mActivityFreeTravelSequentialChangeStartCity.setText(travelInput.getStart_city_name());
            mActivityFreeTravelSequentialChangeEndCity.setText(travelInput.getEnd_city_name());
            // The adapter is given this same travelInput instance, so the stays it edits and the
            // stays added in onActivityResult sit in one shared list.
            hodometerAdapter = new FreeTravelHodometerAdapter(this, getSupportFragmentManager(), travelInput);
            citySelectWheel.setProvinces(AddressManager.getAddressList());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 1: a city picked in FreeTravelTargetSelectActivity
        if (requestCode == 1 && data != null) {
            // Request code 1 matches the one used in onViewAddCity. Only that code and a non-null
            // intent are tested; a returned "stay" parcelable is appended to the stay list and
            // handed to the adapter through setInput.
            FreeTravelIntelligentInput.Stay stay = (FreeTravelIntelligentInput.Stay) data.getExtras().getParcelable
                    ("stay");
            if (stay != null) {
                travelInput.getStay().add(stay);
                hodometerAdapter.setInput(travelInput);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBtnClick() {
        // The checks run in a fixed order, and the first one that fails shows its toast: at least
        // one stay, start city not among the stays, total days within the limit, then login. A
        // user who is not logged in is sent to the login screen with request code 20002 instead of
        // seeing the dialog.
        if (travelInput.getStay().size() > 0) {
            if (isStartCityNotStay()) {
                if (isWithinMaxDays()) {
                    if (!LoginManager.getInstance().isLogin()) {
                        LoginHomeActivity.startIntent(this, 20002);
                    } else {
                        tipsDialog.show(getSupportFragmentManager(), "");
                    }
                } else {
                    TipsToast.INSTANCE.show(getString(R.string.sequential_day_max_warrning));
                }
            } else {
                TipsToast.INSTANCE.show(getString(R.string.sequential_budget_no_echo_city_warrning));
            }
        } else {
            TipsToast.INSTANCE.show(getString(R.string.sequential_budget_min_city_warrning));
        }
    }

    public void onCitySelect(View view) {
        switch (view.getId()) {
            case R.id.activity_free_travel_sequential_change_hodometer_textview_start_city:
                // Only a pick with both province and city non-null changes the start city id, its
                // name in travelInput and the header text.
                citySelectWheel.setCallback(new AddressProvenceCitySelectWheel.AddressSelectListener() {
                    @Override
                    public void onAddressSelected(Address province, Address city) {
                        if (province != null && city != null) {
                            travelInput.setStart(city.getId());
                            travelInput.setStart_city_name(city.getName());
                            mActivityFreeTravelSequentialChangeStartCity.setText(city.getName());
                        }
                    }
                });
                citySelectWheel.show(getSupportFragmentManager(), "");
                break;
            case R.id.activity_free_travel_sequential_change_hodometer_textview_end_city:
                // Works like the start branch, but writes the end city id and name.
                citySelectWheel.setCallback(new AddressProvenceCitySelectWheel.AddressSelectListener() {
                    @Override
                    public void onAddressSelected(Address province, Address city) {
                        if (province != null && city != null) {
                            travelInput.setEnd(city.getId());
                            travelInput.setEnd_city_name(city.getName());
                            mActivityFreeTravelSequentialChangeEndCity.setText(city.getName());
                        }
                    }
                });
                citySelectWheel.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_route_change);
        ButterKnife.bind(this);
        // initData builds hodometerAdapter, which initView uses, and initView creates tipsDialog,
        // which initListener configures, so this order must be kept.
        initData();
        initView();
        initListener();
    }

    public void onViewAddCity() {
        // Allows at most 10 stays: with 9 the picker opens for one more, and with 10 a warning
        // toast shows instead. The picker opens in single-select mode with request code 1, which
        // onActivityResult handles.
        if (travelInput.getStay().size() < 10) {
            Intent intent = new Intent(this, FreeTravelTargetSelectActivity.class);
            intent.putExtra("isSingleSelect", true);
            startActivityForResult(intent, 1);
        } else {
            TipsToast.INSTANCE.show(getString(R.string.target_max_warrning));
        }
    }

    /**
     * Sums getDay over all stays and allows a total of up to 20 inclusive. Stays of 7, 8 and 5
     * days total 20 and pass, while one more day makes 21 and fails; an empty list totals 0.
     */
    private boolean isWithinMaxDays() {
        int totalDays = 0;
        for (int i = 0; i < travelInput.getStay().size(); i++) {
            totalDays += travelInput.getStay().get(i).getDay();
        }
        return totalDays <= 20;
    }
}
