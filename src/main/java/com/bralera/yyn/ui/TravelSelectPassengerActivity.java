/*
 * Lets a signed-in user pick one or more saved passengers and returns the choice to the caller as
 * a "passengers" extra. Passengers come from PassengerManager's cache when it is initialised and
 * non-empty, or else from a network request. Either path runs collectValidCachePassengers to
 * rebuild passengerList, then posts a handler message that switches the screen between its
 * loading, list, empty, error and login-failure states. The selection lives in selectedPassengers,
 * keyed by passenger id, and is shared by the tap, result and confirm paths. If the user is not
 * signed in, a login screen opens first, and the list is fetched once it returns OK.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.PassengerAdapter;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerList;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.travelline.TravelLinePassengerActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PassengerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

public class TravelSelectPassengerActivity extends BaseActivity implements PassengerAdapter.PassengerEditListener, BaseListAdapter.OnItemClickListener<Passenger> {

    /**
     * Read by initView for the screen title and the add button's label. A missing or empty value
     * falls back to the default string resources.
     */
    public static final String EXTRA_KEY_TITLE = "extra_key_title";
    public static final String EXTRA_KEY_COMMIT_TXT = "extra_key_commit_txt";
    /**
     * Only MODE_CAR_RENTAL changes behaviour: it opens the add and edit forms with driver wording
     * and a save label.
     */
    public static final String EXTRA_KEY_MODE = "extra_key_mode";
    public static final String MODE_CAR_RENTAL = "mode_car_rental";

    @BindView(R.id.activity_select_passenger_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_select_passenger_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_select_passenger_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.activity_select_passenger_add)
    Button mAddButton;

    private PassengerAdapter passengerAdapter;
    /**
     * Read from the "is_single_choice" extra in initData, defaulting to true. When true, the
     * confirm button is hidden and a tap on a passenger returns at once.
     */
    private boolean isSingleChoice = true;
    /**
     * Decides whether back returns RESULT_OK or RESULT_CANCELED. It is set after any successful
     * list request, or when an edited passenger arrives with a valid identity card.
     */
    private boolean hasChanged = false;

    /**
     * Rebuilt by collectValidCachePassengers from a queued task or a network callback, and read on
     * the main thread. Both sides hold the activity's lock.
     */
    private ArrayList<Passenger> passengerList = new ArrayList<>();
    /**
     * Each id maps to one entry, so a passenger can't be selected twice. The TreeMap orders the
     * returned list by id.
     */
    private TreeMap<String, Passenger> selectedPassengers = new TreeMap<>();

    /**
     * Screen state switch. Message 1 shows the list, 2 a response error, 3 the empty state, 4 a
     * network error, 5 loading and 10 a login failure. Any other value is ignored.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after finish() are dropped, so a late reply doesn't update a
            // closing screen.
            if (!isFinishing()) {
                switch (msg.what) {
                    case 1:
                        mTitleBar.setRightButtonEnabled(true);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mAddButton.setVisibility(View.VISIBLE);
                        mLoadingView.hide();
                        // Uses the same lock as the synchronized collectValidCachePassengers, so
                        // the adapter never reads passengerList while it is being cleared and
                        // refilled.
                        synchronized (TravelSelectPassengerActivity.this) {
                            passengerAdapter.addDataList(passengerList);
                        }
                        // Pushes the current selection on every reload, so preselected and kept
                        // passengers show as chosen.
                        passengerAdapter.setSelectedPassengers(selectedPassengers);
                        passengerAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        mRecyclerView.setVisibility(View.GONE);
                        mAddButton.setVisibility(View.GONE);
                        mTitleBar.setRightButtonEnabled(false);
                        // The failure Response may be null; it is handed to LoadingView as is.
                        mLoadingView.showResponseError((Response) msg.obj);
                        break;
                    case 3:
                        mRecyclerView.setVisibility(View.GONE);
                        // An empty list still shows the add button, so the user can create the
                        // first passenger.
                        mAddButton.setVisibility(View.VISIBLE);
                        mLoadingView.showNoData(getString(R.string.setting_common_passenger_empty));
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
                    default:
                        break;
                }
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_passenger);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        passengerAdapter = new PassengerAdapter(mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(passengerAdapter);

        // An empty or missing title uses the default select-passenger title. The commit text below
        // works the same way for the add button.
        String title = BundleExtraUtils.getStringExtra(getIntent(), EXTRA_KEY_TITLE, "");
        if (TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(R.string.setting_common_passenger_select);
        } else {
            mTitleBar.setTitleText(title);
        }

        String commitTxt = BundleExtraUtils.getStringExtra(getIntent(), EXTRA_KEY_COMMIT_TXT, "");
        if (TextUtils.isEmpty(commitTxt)) {
            mAddButton.setText(R.string.setting_common_passenger_new_add);
        } else {
            mAddButton.setText(commitTxt);
        }
    }

    private void initListener() {
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the caller whether passenger data was refreshed or edited. For example, it
                // returns RESULT_OK after a successful list request even if nothing was chosen.
                setResult(hasChanged ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });

        passengerAdapter.setItemOnClickListener(this);
        passengerAdapter.setOnPassengerEditListener(this);

        mTitleBar.setRightButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean validation = validateSelection();
                if (validation) {
                    confirmSelection();
                }
            }

            // Rejects an empty selection. With two or more passengers, it also rejects the set
            // when CodeUtil reports duplicate names; a single passenger skips the name check.
            private boolean validateSelection() {
                if (selectedPassengers.size() <= 0) {
                    TipsToast.INSTANCE.show(R.string.travel_select_passenger_empty);
                    return false;
                } else {
                    if (selectedPassengers.size() >= 2 && CodeUtil.hasDuplicateNames(selectedPassengers.values())) {
                        TipsToast.INSTANCE.show(R.string.air_booking_passenger_same);
                        return false;
                    }
                    return true;
                }
            }

        });

        // Retry from any error state re-runs the full network request.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                requestPassengers();
            }
        });
    }

    private void initData() {
        // Without a login, this starts the login flow with request code 20002 and loads nothing;
        // onActivityResult resumes from there.
        if (LoginManager.getInstance().isLogin()) {
            isSingleChoice = BundleExtraUtils.getBooleanExtra(getIntent(), "is_single_choice", true);
            if (isSingleChoice) {
                mTitleBar.getRightTv().setVisibility(View.GONE);
            }
            // Keeps only caller-supplied passengers with a valid id card. Because they are keyed
            // by id, a repeated id keeps the last entry.
            ArrayList<Passenger> prev = BundleExtraUtils.getParcelableArrayListExtra(getIntent(), "select_passengers");
            if (prev != null && prev.size() > 0) {
                selectedPassengers.clear();
                for (Passenger v : prev) {
                    if (v != null && PassengerUtils.hasValidIdCard(v)) {
                        selectedPassengers.put(v.getId(), v);
                    }
                }
            }
            ArrayList<Passenger> passengers = (ArrayList<Passenger>) PassengerManager.INSTANCE.getCache();
            // Uses the cache only when PassengerManager reports it initialised and it holds at
            // least one passenger; otherwise it fetches from the server.
            if (PassengerManager.INSTANCE.isInit() && passengers != null && passengers.size() > 0) {
                loadCachedPassengers();
            } else {
                requestPassengers();
            }
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, any preselection is dropped before fetching the list.
        if (requestCode == 20002 && resultCode == RESULT_OK && LoginManager.getInstance().isLogin()) {
            selectedPassengers.clear();
            requestPassengers();
        }

        // Every result is also handed to PassengerManager. The listener below receives whatever
        // passengers it extracts.
        PassengerManager.onActivityResultCallback(requestCode, resultCode, data, new PassengerManager.PassengerSelectListener() {
            @Override
            public void onPassengersSelected(@NonNull ArrayList<Passenger> passengers) {
                // Only the first passenger is used. It needs a name, a mobile, at least one
                // identity, and an "ID" identity that passes isValidIdentityCard.
                Passenger passenger = ListUtils.get(passengers, 0);
                if (passenger != null && !TextUtils.isEmpty(passenger.getName()) && !TextUtils.isEmpty(passenger.getMobile())
                        && passenger.getIdentity().size() > 0) {
                    Passenger.Identity identity = PassengerUtils.findIdentityOfType(passenger.getIdentity(), "ID");
                    if (identity != null && identity.isValidIdentityCard()) {
                        passenger.setCurrentIdentity(identity); // pick identity card
                        // Only a passenger that is already selected gets replaced by the returned
                        // copy; a new passenger is not auto-selected.
                        if (selectedPassengers.containsKey(passenger.getId())) {
                            selectedPassengers.put(passenger.getId(), passenger);
                        }
                        hasChanged = true;
                        // local cache data for updating view
                        loadCachedPassengers();
                    }
                }
                // request data
                requestPassengers();
            }
        });
    }

    @OnClick(R.id.activity_select_passenger_add)
    public void onViewClicked() {
        // Car-rental mode opens the add form with a driver title and a save label. Any other mode
        // opens the default passenger form.
        if (BundleExtraUtils.getStringExtra(getIntent(), EXTRA_KEY_MODE, "").equals(MODE_CAR_RENTAL)) {
            TravelLinePassengerActivity.startIntent(this, MODE_CAR_RENTAL, getString(R.string.carrental_driver_new_add),
                    getString(R.string.save));
        } else {
            TravelLinePassengerActivity.startIntent(this);
        }
    }

    @Override
    public void onItemClick(View view, Passenger passenger, int position, int type) {
        // Passengers without a valid id card ignore taps. A tap adds the passenger by id, or
        // removes it if it is already chosen.
        if (passenger != null && PassengerUtils.hasValidIdCard(passenger)) {
            if (selectedPassengers.containsKey(passenger.getId())) {
                selectedPassengers.remove(passenger.getId());
            } else {
                selectedPassengers.put(passenger.getId(), passenger);
            }
            passengerAdapter.setSelectedPassengers(selectedPassengers);
            passengerAdapter.notifyDataSetChanged();
            // In single-choice mode the tap itself confirms, returning whatever the map holds
            // after the toggle.
            if (isSingleChoice) {
                confirmSelection();
            }
        }
    }

    @Override
    public void onPassengerEdit(Passenger passenger) {
        if (passenger != null) {
            // Same mode split as the add button: car-rental mode uses driver-edit wording and a
            // save label.
            if (BundleExtraUtils.getStringExtra(getIntent(), EXTRA_KEY_MODE, "").equals(MODE_CAR_RENTAL)) {
                TravelLinePassengerActivity.startIntent(getActivity(), passenger, MODE_CAR_RENTAL,
                        getString(R.string.carrental_driver_edit), getString(R.string.save));
            } else {
                TravelLinePassengerActivity.startIntent(getActivity(), passenger);
            }
        }
    }

    private void loadCachedPassengers() {
        // Shows loading first, then filters the cache as a queued task, which posts message 1 to
        // show the list.
        handler.sendEmptyMessage(5);
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                collectValidCachePassengers();
                handler.sendEmptyMessage(1);
            }

            @NonNull
            @Override
            public String name() {
                return "load cache data";
            }
        });
    }

    private void requestPassengers() {
        // Shows loading, then calls getPassengerListPaged with 1 and 50. The callbacks map each
        // outcome to a handler message.
        handler.sendEmptyMessage(5);
        CodeUtil.enqueueCall(ApiServices.getApiService().getPassengerListPaged(1, 50),
                new NetCallback<PassengerList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<PassengerList> call,
                    @NonNull Response<PassengerList> response) {
                // Reads the list from the reply body's data wrapper.
                List<Passenger> passengers = response.body().getData().getList();

                if (passengers != null && passengers.size() > 0) {
                    // A non-empty reply replaces PassengerManager's cache. The same filter as the
                    // cache path then rebuilds passengerList; a null or empty list shows the empty
                    // state instead.
                    PassengerManager.INSTANCE.refreshCache(passengers);
                    collectValidCachePassengers();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3); // no data
                }
                // Any successful reply, with data or without, makes back return RESULT_OK.
                hasChanged = true;
            }

            @Override
            protected void onFailureCallback(@NonNull Call<PassengerList> call, @Nullable Response<PassengerList> response) {
                Message msg = new Message();
                msg.what = 2;
                // response may be null here; it travels as msg.obj to the error view.
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<PassengerList> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<PassengerList> call, @NonNull Response<PassengerList> response) {
                // A login-state failure shows the login-failure view rather than a generic error.
                handler.sendEmptyMessage(10);
            }
        });
    }

    /**
     * Holds the activity's lock, matching handler case 1. It rebuilds passengerList from the list
     * PassengerUtils.deepCopy returns for the cache. A passenger is kept only with a name, a
     * mobile, at least one identity, and an "ID" identity that isValid; that identity becomes its
     * current one. For example, a cached passenger whose identities have no "ID" type is dropped.
     */
    private synchronized void collectValidCachePassengers() {
        passengerList.clear();
        List<Passenger> cache = PassengerUtils.deepCopy(PassengerManager.INSTANCE.getCache());
        if (cache != null && cache.size() > 0) {
            for (Passenger p : cache) {
                if (p != null && p.getIdentity().size() > 0 && !TextUtils.isEmpty(p.getName())
                        && !TextUtils.isEmpty(p.getMobile())) {
                    Passenger.Identity identity = PassengerUtils.findIdentityOfType(p.getIdentity(), "ID");
                    if (identity != null && identity.isValid()) {
                        p.setCurrentIdentity(identity); // pick identity card
                        passengerList.add(p);
                    }
                }
            }
        }
    }
    
    /**
     * Returns the selection with RESULT_OK as a "passengers" ArrayList in id order, then closes.
     */
    private void confirmSelection() {
        Intent data = new Intent();
        data.putExtra("passengers", new ArrayList<>(selectedPassengers.values()));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Does nothing when the caller is null or finishing.
     */
    public static void startIntent(Activity activity, boolean single, int requestCode) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, TravelSelectPassengerActivity.class);
            intent.putExtra("is_single_choice", single);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Multi-choice launch with preselected passengers; initData keeps only those with a valid id
     * card.
     */
    public static void startIntent(Activity activity, ArrayList<Passenger> selected, int requestCode) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, TravelSelectPassengerActivity.class);
            intent.putExtra("is_single_choice", false);
            intent.putExtra("select_passengers", selected);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Single-choice launch carrying mode, title and commit text. The caller must pass a live,
     * non-null activity.
     */
    public static void startIntent(Activity activity, String mode, String title, String commitTxt, int requestCode) {
        Intent intent = new Intent(activity, TravelSelectPassengerActivity.class);
        intent.putExtra("is_single_choice", true);
        intent.putExtra(EXTRA_KEY_MODE, mode);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_COMMIT_TXT, commitTxt);
        activity.startActivityForResult(intent, requestCode);
    }
}
