/*
 * Shows the logged-in user's saved passengers in a pull-to-refresh list, with an empty-state
 * layout and a loading view. onCreate binds the views, sets up the adapter and the retry hook,
 * then either loads passengers or opens the login screen. The login result comes back through
 * onActivityResult, which loads the list or finishes. loadPassengers shows PassengerManager's
 * cache at once when it is initialised, then requests a fresh list and writes it back into that
 * cache. Deletions and returns from other screens also go through the shared cache and end in
 * showPassengers.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.config.TravelDictionary;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerList;
import com.bralera.yyn.ui.decoration.MarginItemDecoration;
import com.bralera.yyn.ui.view.ConfirmDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseItemAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.DensityUtils;
import com.bralera.yyn.utils.MaskUtil;
import com.bralera.yyn.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 联系人页面
 */

public class PassengerListActivity extends BaseActivity {

    /**
     * Built in initActivityHelper against the bound recycler view, so it stays null until onCreate
     * has run ButterKnife.bind.
     */
    private PassengerAdapter passengerAdapter;

    /** 删除已存在联系人的提示弹框 */
    private ConfirmDialog confirmDialog = ConfirmDialog.newInstance(CommonUtils.getStringById(R.string.confirm_delete));

    /** 跳转到联系人列表页面 */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, PassengerListActivity.class);
        context.startActivity(intent);
    }

    /**
     * These three fields are filled by PassengerListActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and are set back to null by its unbind.
     */
    @BindView(R.id.activity_passenger_list_recycler_view)
    PullToRefreshRecyclerView mActivityPassengerListRecyclerView;
    @BindView(R.id.activity_passenger_list_empty)
    ConstraintLayout mActivityPassengerListEmpty;
    @BindView(R.id.activity_passenger_list_loading_view)
    LoadingView mActivityPassengerListLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_list);
        // Must come after setContentView so the bound ids exist, and before the two init helpers,
        // which use the bound views.
        ButterKnife.bind(this);
        initActivityHelper();
        initLoadingView();
        if (UserManager.getInstance().isLoggedIn()) {
            loadPassengers();
        } else {
            // 20002: 登录页面的请求码
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    private void initActivityHelper() {
        passengerAdapter = new PassengerAdapter(mActivityPassengerListRecyclerView);
        // Passes 20 dp, converted to pixels, as the first two margins, 0 as the third and 15 dp as
        // the fourth; MarginItemDecoration decides which side each one applies to.
        int toAdd = (int) DensityUtils.dpToPx(20);
        int extraToAddDp = (int) DensityUtils.dpToPx(15);
        MarginItemDecoration marginItemDecoration = new MarginItemDecoration(toAdd, toAdd, 0, extraToAddDp);
        mActivityPassengerListRecyclerView.addItemDecoration(marginItemDecoration);
        mActivityPassengerListRecyclerView.setAdapter(passengerAdapter);
    }

    private void initLoadingView() {
        // Retry reruns the whole load, including the cache check, so a retry with an empty cache
        // shows the spinner again.
        mActivityPassengerListLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadPassengers();
            }
        });
    }

    /**
     * Cache first, then network. With an initialised cache the list appears immediately and the
     * loading view stays hidden; otherwise the spinner shows until the request ends. The request
     * is sent in both cases, so on success the server's list replaces what was shown.
     */
    private void loadPassengers() {
        if (PassengerManager.INSTANCE.isInit()) {
            mActivityPassengerListLoadingView.hide();
            showPassengers(PassengerManager.INSTANCE.getCache());
        } else {
            mActivityPassengerListLoadingView.showLoading();
        }
        PassengerManager.INSTANCE.request(new BaseCallback<PassengerList>() {

            @Override
            protected void onSuccess(@NonNull Call<PassengerList> call, @NonNull Response<PassengerList> response) {
                super.onSuccess(call, response);
                // The server list replaces the cache before it is shown, so later deletes and
                // returns from other screens work from this list.
                List<Passenger> passengers = response.body().getData().getList();
                PassengerManager.INSTANCE.refreshCache(passengers);
                showPassengers(passengers);
                mActivityPassengerListLoadingView.hide();
            }

            @Override
            protected void onResponseError(@NonNull Call<PassengerList> call, @Nullable Response<PassengerList> response) {
                super.onResponseError(call, response);
                // An error is shown only when there is no cache to fall back on; with a cache, the
                // cached list shown earlier stays on screen.
                if (!PassengerManager.INSTANCE.isInit()) {
                    mActivityPassengerListLoadingView.showResponseError(response);
                }
            }

            @Override
            protected void onNoNetwork(@NonNull Call<PassengerList> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                // Unlike the response-error case, this shows the network error whether or not
                // cached passengers are already displayed.
                mActivityPassengerListLoadingView.showNetworkError();
            }

        });
    }

    /**
     * The passenger leaves the cache and the list only after the server confirms the delete. On
     * either failure path the list is left as it was and a failure toast is shown.
     */
    private void deletePassenger(final Passenger passenger) {
        ApiClient.getService().deleteContact(passenger.getId()).enqueue(new BaseCallback<NetResponse>() {

            @Override
            protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onSuccess(call, response);
                PassengerManager.INSTANCE.deletePassengerFromCache(passenger);
                showPassengers(PassengerManager.INSTANCE.getCache());
                TipsToast.INSTANCE.show(R.string.toast_delete_success);
            }

            @Override
            protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                super.onResponseError(call, response);
                TipsToast.INSTANCE.show(R.string.toast_delete_failure);
            }

            @Override
            protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                TipsToast.INSTANCE.show(R.string.toast_delete_failure);
            }

        });
    }

    /**
     * An empty list shows the empty-state layout and hides the recycler view, and the reverse
     * otherwise. The adapter receives the list in both cases, and notifyDataSetChanged redraws
     * every row.
     */
    private void showPassengers(List<Passenger> passengers) {
        boolean isPassengersEmpty = passengers.isEmpty();
        mActivityPassengerListEmpty.setVisibility(isPassengersEmpty ? View.VISIBLE : View.GONE);
        mActivityPassengerListRecyclerView.setVisibility(isPassengersEmpty ? View.GONE : View.VISIBLE);
        passengerAdapter.setItems(passengers);
        passengerAdapter.notifyDataSetChanged();
    }

    /**
     * Both ids route here through the binding class, which wraps this handler in a debouncing
     * click listener; the switch tells the buttons apart by view id.
     */
    @OnClick({R.id.activity_passenger_list_back_btn,
            R.id.activity_passenger_list_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_passenger_list_back_btn:
                finish();
                break;
            case R.id.activity_passenger_list_add:
                PassengerActivity.startIntent(this);
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the login screen opened in onCreate: a successful login loads the list, and
        // any other result closes this screen rather than leaving it without data.
        if (requestCode == 20002) {
            if (resultCode == RESULT_OK) {
                loadPassengers();
            } else {
                finish();
            }
        }
        // Every result, including the login one, is also passed to PassengerManager. When it calls
        // back with selected passengers, the cached list is shown at once and a fresh load
        // follows.
        PassengerManager.onActivityResultCallback(requestCode, resultCode, data, new PassengerManager.PassengerSelectCallback() {
            @Override public void onPassengersSelected(@NonNull ArrayList<Passenger> passengers) {
                showPassengers(PassengerManager.INSTANCE.getCache());
                loadPassengers();
            }
        });
    }

    /**
     * Binds each Passenger to item_passenger: the name, the edit and delete buttons, and one
     * identity document shown by type name and masked number.
     */
    private class PassengerAdapter extends BaseItemAdapter<Passenger> {

        PassengerAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_passenger;
        }

        @Override
        protected void bindItem(BaseViewHolder holder, final Passenger passenger, int position, int viewType) {
            TextView name = holder.findView(R.id.item_passenger_name, TextView.class);
            name.setText(passenger.getName());
            // Listeners are set again on every bind, so a recycled row always acts on the
            // passenger it currently shows.
            holder.findView(R.id.item_passenger_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PassengerActivity.startIntent(PassengerListActivity.this, passenger);
                }
            });
            holder.findView(R.id.item_passenger_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm listener is replaced on each tap, so the shared dialog deletes
                    // the passenger of the row tapped last.
                    confirmDialog.show(getSupportFragmentManager(), "");
                    confirmDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletePassenger(passenger);
                        }
                    });
                }
            });
            TextView idType = (TextView) holder.findView(R.id.item_passenger_identity_card);
            TextView idNum = (TextView) holder.findView(R.id.item_passenger_identity_number);
            List<Passenger.Identity> identityList = passenger.getIdentity();
            // Prefers the identity whose type is "ID" and otherwise falls back to the first entry.
            // Example: identities of types A then ID show the ID one, while a single A entry shows
            // that one.
            if (!identityList.isEmpty()) {
                Passenger.Identity showIdentity = null;
                for (Passenger.Identity identity : identityList) {
                    if (identity.getId_type().equals("ID")) {
                        showIdentity = identity;
                        break;
                    }
                }
                if (showIdentity == null) {
                    showIdentity = identityList.get(0);
                }
                // The type label is looked up in TravelDictionary.idTypeNames, and MaskUtil masks
                // the number according to the same type.
                idType.setText(TravelDictionary.idTypeNames.get(showIdentity.getId_type()));
                idNum.setText(MaskUtil.maskByType(showIdentity.getId_type(), showIdentity.getId_num()));
            } else {
                // Cleared explicitly so a recycled row does not keep the previous passenger's
                // identity text.
                idType.setText("");
                idNum.setText("");
            }
        }
    }

}
