/*
 * Shows a passenger list the user can pick from and returns the picked passengers to the calling
 * screen. initData reads the launch extras, then fills `passengers` either from PassengerManager's
 * cache on a background task or from a server request whose callback refreshes that cache. In both
 * cases the data work runs first and a message is then posted to the WeakHandler, which is the
 * only code that switches views. `selectedPassengers`, keyed by passenger id, is shared by item
 * clicks, the adapter, the confirm check and the edit and add results that come back through
 * onActivityResult.
 */
package com.bralera.yyn.ui.airticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.SelectAirPassengerAdapter;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerList;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.PassengerUtils;
import com.bralera.yyn.utils.BundleExtraUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen that handles row taps (to select or unselect) and edit taps (which open
 * AirPassengerActivity) from SelectAirPassengerAdapter.
 */
public class AirSelectPassengerActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener<Passenger>, SelectAirPassengerAdapter.PassengerEditListener {
    public static final int AIR_TICKET = 1;
    public static final int FREE_TRAVEL = 2;
    public static final int SELECT_PERSON = 3;

    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    LoadingView mLoadingView;
    Button mAddButton;

    /**
     * Starts as AIR_TICKET (1) and is replaced in initData by the "passenger_type" extra; it picks
     * the titles, the confirm rules and what is passed on to AirPassengerActivity.
     */
    private int passengerType = 1;
    /**
     * Only the FREE_TRAVEL confirm check reads this; with no "passenger_max_num" extra the limit
     * stays at Integer.MAX_VALUE, so it is never reached.
     */
    private int maxPassengerNum = Integer.MAX_VALUE;
    /**
     * Starts as an empty Flight, so flight.getCarrier() still has an object to call when the
     * screen was opened through the overload that passes no flight.
     */
    private Flight flight = new Flight();
    /**
     * Id of the passenger sent to the edit screen; the edit result is applied only if its id
     * equals this.
     */
    protected String currentPassengerId;
    /**
     * Set once server data has loaded or an edit or add result was applied; the cancel button and
     * the back key then report RESULT_OK, so the caller can tell that stored passengers may have
     * changed.
     */
    private boolean dataChanged = false;

    private SelectAirPassengerAdapter adapter;
    /**
     * Rows shown by the adapter; loadCachedPassengers rebuilds it, and the add result appends to
     * it.
     */
    private ArrayList<Passenger> passengers = new ArrayList<>();
    /**
     * Keyed by passenger id, so one passenger can be selected only once; a second put with the
     * same id replaces the entry.
     */
    private TreeMap<String, Passenger> selectedPassengers = new TreeMap<>();
    // Message codes: 1 show list, 2 response error, 3 empty, 4 no network, 5 loading, 10 login failure
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A message can arrive after the screen started finishing; it is dropped then so that
            // no views are touched.
            if (!isFinishing()) {
                switch (msg.what) {
                    case 1:
                        mTitleBar.setRightButtonEnabled(true);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mAddButton.setVisibility(View.VISIBLE);
                        mLoadingView.hide();
                        adapter.addDataList(passengers);
                        adapter.setSelectedPassengers(selectedPassengers);
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        mRecyclerView.setVisibility(View.GONE);
                        mAddButton.setVisibility(View.GONE);
                        mTitleBar.setRightButtonEnabled(false);
                        mLoadingView.showResponseError((Response) msg.obj);
                        break;
                    case 3:
                        mRecyclerView.setVisibility(View.GONE);
                        // The empty state keeps the add button visible so the user can create a
                        // first passenger, while the confirm button stays disabled.
                        mAddButton.setVisibility(View.VISIBLE);
                        mLoadingView.showNoData(getString(R.string.air_passenger_empty));
                        mTitleBar.setRightButtonEnabled(false);
                        break;
                    case 4:
                        mRecyclerView.setVisibility(View.GONE);
                        mAddButton.setVisibility(View.GONE);
                        mTitleBar.setRightButtonEnabled(false);
                        mLoadingView.showNetworkError();
                        break;
                    case 5:
                        mRecyclerView.setVisibility(View.GONE);
                        mAddButton.setVisibility(View.GONE);
                        mTitleBar.setRightButtonEnabled(false);
                        mLoadingView.showLoading();
                        break;
                    case 10:
                        mRecyclerView.setVisibility(View.GONE);
                        mAddButton.setVisibility(View.GONE);
                        mTitleBar.setRightButtonEnabled(false);
                        mLoadingView.showLoginFailure();
                        break;
                }
            }
            return true;
        }
    });

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because it fills mRecyclerView and mTitleBar;
        // initView creates the adapter that initListener wires, and initData runs last because it
        // can post messages that use all of them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_air_passenger);
        overridePendingTransition(R.anim.push_in_from_bottom, R.anim.anim_none);

        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        adapter = new SelectAirPassengerAdapter(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mTitleBar.getLeftBtn().setVisibility(View.VISIBLE);
        mTitleBar.getLeftBtn().setText(getString(R.string.cancel));
    }

    private void initListener() {
        mTitleBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection returned, RESULT_OK still tells the caller to reload
                // passengers when dataChanged is set.
                setResult(dataChanged ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });

        adapter.setItemOnClickListener(this);
        adapter.setEditListener(this);

        mTitleBar.setRightButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateSelection()) {
                    Intent intent = new Intent();
                    // The result extra holds what PassengerUtils.filterValidPassengers returns for
                    // the rows and the current selection.
                    intent.putExtra("passengers", PassengerUtils.filterValidPassengers(passengers, selectedPassengers));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            // With no selection, shows a toast that depends on the type (air ticket,
            // SELECT_PERSON, or any other type). Air tickets with two or more passengers are
            // rejected when CodeUtil reports duplicate names, and FREE_TRAVEL rejects more than
            // maxPassengerNum, e.g. 4 selected against a maximum of 3.
            private boolean validateSelection() {
                if (selectedPassengers.size() <= 0) {
                    if (passengerType != AIR_TICKET) {
                        switch (passengerType) {
                            case SELECT_PERSON:
                                TipsToast.INSTANCE.show(R.string.car_select_passenger_empty);
                                break;
                            default:
                                TipsToast.INSTANCE.show(R.string.common_select_passenger_empty);
                                break;
                        }
                    } else {
                        TipsToast.INSTANCE.show(R.string.air_select_passenger_empty);
                    }
                    return false;
                }
                if (passengerType == AIR_TICKET && selectedPassengers.size() >= 2 && CodeUtil.hasDuplicateNames(selectedPassengers.values())) {
                    TipsToast.INSTANCE.show(R.string.air_booking_passenger_same);
                    return false;

                }
                if (passengerType == FREE_TRAVEL && selectedPassengers.size() > maxPassengerNum) {
                    TipsToast.INSTANCE.show(getString(R.string.air_booking_passenger_max, maxPassengerNum));
                    return false;
                }
                return true;
            }
        });

        // The retry button on the error, no-network and login-failure states always fetches again
        // from the server, never from the cache.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                requestPassengers();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the screen slides out downward, mirroring the
        // push_in_from_bottom entry in onCreate.
        overridePendingTransition(R.anim.anim_none, R.anim.push_out_to_bottom);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the result is set here; the superclass call still handles the back press itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setResult(dataChanged ? RESULT_OK : RESULT_CANCELED);
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initData() {
        // Missing extras fall back to AIR_TICKET and to no upper limit.
        passengerType = BundleExtraUtils.getIntExtra(getIntent(), "passenger_type", AIR_TICKET);
        maxPassengerNum = BundleExtraUtils.getIntExtra(getIntent(), "passenger_max_num", Integer.MAX_VALUE);
        switch (passengerType) {
            case AIR_TICKET:
                mTitleBar.setTitleText(R.string.air_passenger_select);
                mAddButton.setText(R.string.air_passenger_new_add);
                break;
            case SELECT_PERSON:
                mTitleBar.setTitleText(R.string.setting_common_passenger_car_list);
                mAddButton.setText(R.string.setting_common_passenger_add_person);
                break;
            default:
                mTitleBar.setTitleText(R.string.setting_common_passenger_select);
                mAddButton.setText(R.string.setting_common_passenger_new_add);
                break;
        }

        Flight flight = (Flight) BundleExtraUtils.getParcelableExtra(getIntent(), "flight");
        if (flight != null) {
            this.flight = flight;
        }
        // Preselected passengers arrive as a list; null and invalid entries are skipped, and
        // entries with the same id collapse into one.
        ArrayList<Passenger> data = BundleExtraUtils.getParcelableArrayListExtra(getIntent(), "select_passengers");
        if (data != null && data.size() > 0) {
            selectedPassengers.clear();
            for (Passenger passenger : data) {
                if (passenger != null && PassengerUtils.isValidPassenger(passenger)) {
                    selectedPassengers.put(passenger.getId(), passenger);
                }
            }
        }
        // A non-empty cache on an initialised manager is used without a network call; otherwise
        // the list is fetched.
        ArrayList<Passenger> cache = (ArrayList<Passenger>) PassengerManager.INSTANCE.getCache();
        if (PassengerManager.INSTANCE.isInit() && cache != null && cache.size() > 0) {
            loadCachedPassengersAsync();
        } else {
            requestPassengers();
        }
    }

    /**
     * Returns false when the user is logged out, after clearing the selection and fetching again,
     * so callers discard the activity result.
     */
    private boolean ensureLoggedIn() {
        if (!LoginManager.getInstance().isLogin()) {
            selectedPassengers.clear();
            requestPassengers();
            return false;
        }
        return true;
    }

    /**
     * Runs off the main thread (cache task or network callback) and only then is message 1 posted.
     * The cache is deep-copied so that changes to rows do not alter PassengerManager's list.
     * Nameless entries are skipped; a row already selected takes its state from the selected copy,
     * and otherwise an "ID" identity is set when a valid one exists.
     */
    private void loadCachedPassengers() {
        passengers.clear();
        List<Passenger> cache = PassengerManager.INSTANCE.getCache();
        List<Passenger> passengerList = PassengerUtils.deepCopy(cache);

        if (passengerList != null && passengerList.size() > 0) {
            for (Passenger passenger : passengerList) {
                if (passenger != null && !TextUtils.isEmpty(passenger.getName())) {
                    Passenger similarPassenger = selectedPassengers.get(passenger.getId());
                    if (similarPassenger != null && PassengerUtils.isValidPassenger(similarPassenger)) {
                        passenger.init(similarPassenger);
                    } else {
                        Passenger.Identity identity = PassengerUtils.getValidIdentity(passenger.getIdentity(), "ID");
                        if (identity != null && identity.isValid()) {
                            passenger.setCurrentIdentity(identity);
                        }
                    }
                    passengers.add(passenger);
                }
            }
        }
    }

    private void loadCachedPassengersAsync() {
        // Show the loading state first; message 1 replaces it once the background task has rebuilt
        // the rows.
        handler.sendEmptyMessage(5);
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                loadCachedPassengers();
                handler.sendEmptyMessage(1);
            }

            @Override
            public String name() {
                return "load cache data";
            }
        });
    }

    private void requestPassengers() {
        handler.sendEmptyMessage(5);
        // Only page 1 is requested, with 50 as the second argument; no later page is fetched here.
        CodeUtil.enqueueCall(ApiServices.getApiService().getPassengerListPaged(1, 50), new NetCallback<PassengerList>() {

            @Override
            protected void onFailureCallback(@NonNull Call<PassengerList> call, @Nullable Response<PassengerList> response) {
                Message message = new Message();
                message.what = 2;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<PassengerList> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<PassengerList> call, @NonNull Response<PassengerList> response) {
                // A non-empty list replaces the shared cache and the rows are rebuilt from it, so
                // cache and screen match; an empty list shows the empty state. dataChanged is set
                // in both cases.
                List<Passenger> list = response.body().getData().getList();
                if (list != null && list.size() > 0) {
                    PassengerManager.INSTANCE.refreshCache(list);
                    loadCachedPassengers();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3);
                }
                dataChanged = true;
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<PassengerList> call, @NonNull Response<PassengerList> response) {
                handler.sendEmptyMessage(10);
            }
        });
    }

    @Override
    public void onItemClick(View view, Passenger data, int position, int viewType) {
        // Invalid passengers cannot be selected; a tap on a selected id removes it, and any other
        // tap adds it.
        if (data != null && PassengerUtils.isValidPassenger(data)) {
            if (selectedPassengers.containsKey(data.getId())) {
                selectedPassengers.remove(data.getId());
            } else {
                selectedPassengers.put(data.getId(), data);
            }
            adapter.setSelectedPassengers(selectedPassengers);
            adapter.notifyDataSetChanged();
        }
    }

    protected void startAddPassenger() {
        // Request code 1002 makes onActivityResult treat the result as a new passenger.
        AirPassengerActivity.startIntent(getActivity(), flight.getCarrier(), 1002, passengerType);
    }

    @Override
    public void onPassengerEdit(Passenger passenger) {
        if (passenger != null) {
            // Kept so the edit result under request code 1001 can be matched back to its row.
            currentPassengerId = passenger.getId();
            AirPassengerActivity.startIntent(getActivity(), passenger, flight.getCarrier(), 1001, passengerType);
        }
    }

    // Request codes: 1001 edit passenger, 1002 add passenger, 20002 login
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
                // ensureLoggedIn runs before the result code is checked, so a logged-out user gets
                // a fresh fetch even after cancelling the edit.
                if (ensureLoggedIn() && resultCode == RESULT_OK) {
                    Passenger changedPassenger = (Passenger) BundleExtraUtils.getParcelableExtra(data, "passenger");
                    // Applied only when the returned passenger is valid and has the same id as the
                    // one sent out; the matching row is updated in place through init.
                    if (changedPassenger != null && PassengerUtils.isValidPassenger(changedPassenger) && !TextUtils.isEmpty(currentPassengerId) && changedPassenger.getId().equals(currentPassengerId)) {
                        dataChanged = true;
                        Passenger currentPassenger;
                        for (Passenger passenger : passengers) {
                            if (passenger != null && passenger.getId().equals(currentPassengerId)) {
                                currentPassenger = passenger;
                                currentPassenger.init(changedPassenger);
                                break;
                            }
                        }
                        handler.sendEmptyMessage(1);
                    }
                }
                break;
            case 1002:
                if (ensureLoggedIn() && resultCode == RESULT_OK) {
                    Passenger passenger = (Passenger) BundleExtraUtils.getParcelableExtra(data, "passenger");
                    if (passenger != null && PassengerUtils.isValidPassenger(passenger)) {
                        dataChanged = true;
                        // A newly added passenger is appended to the rows and selected at once.
                        passengers.add(passenger);
                        selectedPassengers.put(passenger.getId(), passenger);
                        handler.sendEmptyMessage(1);
                    }
                }
                break;
            case 20002:
                // After a successful login the old selection is dropped and the list is fetched
                // for the new user.
                if (resultCode == RESULT_OK && LoginManager.getInstance().isLogin()) {
                    selectedPassengers.clear();
                    requestPassengers();
                }
                break;
        }
    }

    /**
     * Called by the view binding when the add button is clicked.
     */
    public void onViewClicked() {
        startAddPassenger();
    }

    /**
     * Opens the screen without a flight or preselection, so the default empty Flight and an empty
     * selection are used.
     */
    public static void startIntent(final Activity activity, int requestCode, int passengerType) {
        if (activity != null) {
            Intent intent = new Intent(activity, AirSelectPassengerActivity.class);
            intent.putExtra("passenger_type", passengerType);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startIntent(final Activity activity, Flight flight, ArrayList<Passenger> selectedPassengers, int requestCode, int passengerType) {
        // Nothing is started when the flight is null; the preselected list may be null or empty,
        // and initData then leaves the selection empty.
        if (activity != null && flight != null) {
            Intent intent = new Intent(activity, AirSelectPassengerActivity.class);
            intent.putExtra("flight", flight);
            intent.putExtra("passenger_type", passengerType);
            intent.putExtra("select_passengers", selectedPassengers);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
