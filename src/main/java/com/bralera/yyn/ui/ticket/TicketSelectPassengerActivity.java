/*
 * Lets a logged-in user pick one passenger from their saved list and sends that choice out through
 * the EventBus. onCreate binds the views and sets up the list, then either requests passengers at
 * once or first opens the login screen with request code 20002, whose result either starts the
 * request or closes this screen. Each request shows the loading view and goes through
 * PassengerManager. passengerCallback then shows the fresh list, or falls back to the manager's
 * cache when a request fails after the manager was initialised, or shows an error state when it
 * was not. Tapping a row posts that passenger and finishes, while the edit icon and the add button
 * open TicketPassengerActivity.
 */
package com.bralera.yyn.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.PassengerInfoWrapper;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerList;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class TicketSelectPassengerActivity extends BaseActivity {

    /**
     * These four views are filled in by the ViewBinding class when ButterKnife.bind runs in
     * onCreate; they are null before that and again after unbind.
     */
    TitleBar mActivitySelectPassengerTitleBar;
    RecyclerView mActivitySelectPassengerRecyclerView;
    LoadingView mActivitySelectPassengerLoadingView;
    Button mActivitySelectPassengerAdd;

    private PassengerAdapter adapter;
    /**
     * Holds at most one passenger, because a row click clears it before adding; rows read it to
     * set the selected state of their image.
     */
    private ArrayList<Passenger> selectedPassengers = new ArrayList<>();
    /**
     * The signed-in user from the last successful response; while it is null, a row click marks no
     * passenger as the user's own.
     */
    PassengerList.MeBean currentUser;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20002) {
            if (resultCode == RESULT_OK) {
                request();
            } else {
                finish();
            }
        }

        PassengerManager.onActivityResultCallback(requestCode, resultCode, data, new PassengerManager.PassengerSelectListener() {
            @Override
            public void onPassengersSelected(@NonNull ArrayList<Passenger> passengers) {
                displayPassengers(PassengerManager.INSTANCE.getCache());
                request();
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because the adapter and layout manager are attached to the
     * bound RecyclerView.
     */
    private void initView() {
        adapter = new PassengerAdapter(mActivitySelectPassengerRecyclerView);
        mActivitySelectPassengerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mActivitySelectPassengerRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_passenger);
        ButterKnife.bind(this);

        mActivitySelectPassengerTitleBar.setBackClickListener(this);

        initView();

        // Without a login the request waits until onActivityResult sees the login result.
        if (LoginManager.getInstance().isLogin()) {
            request();
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    /**
     * The loading view stays up until one of passengerCallback's handlers hides it or switches it
     * to an error state.
     */
    private void request() {
        mActivitySelectPassengerLoadingView.showLoading();
        PassengerManager.INSTANCE.requestForHotel(passengerCallback);
    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, TicketSelectPassengerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reached through the click listener that the ViewBinding sets on the add button.
     */
    public void onViewClicked() {
        TicketPassengerActivity.startIntent(this);
    }

    /**
     * All three failure handlers follow one rule: if PassengerManager was never initialised there
     * is nothing to fall back on, so the loading view shows the matching error; otherwise the
     * cached list is shown and the loading view hidden.
     */
    NetCallback<PassengerList> passengerCallback = new NetCallback<PassengerList>() {
        @Override
        protected void onFailureCallback(@NonNull Call<PassengerList> call, @Nullable Response<PassengerList> response) {
            super.onFailureCallback(call, response);
            if (!PassengerManager.INSTANCE.isInit()) {
                mActivitySelectPassengerLoadingView.showServerError(true);
            } else {
                displayPassengers(PassengerManager.INSTANCE.getCache());
                mActivitySelectPassengerLoadingView.hide();
            }
        }

        @Override
        protected void onLoginStateFailture(@NonNull Call<PassengerList> call, @NonNull Response<PassengerList> response) {
            super.onLoginStateFailture(call, response);
            if (!PassengerManager.INSTANCE.isInit()) {
                mActivitySelectPassengerLoadingView.showLoginFailure();
            } else {
                displayPassengers(PassengerManager.INSTANCE.getCache());
                mActivitySelectPassengerLoadingView.hide();
            }
        }

        @Override
        protected void onHandledNoNetWorkCallback(@NonNull Call<PassengerList> call, @NonNull Throwable t) {
            super.onHandledNoNetWorkCallback(call, t);
            if (!PassengerManager.INSTANCE.isInit()) {
                mActivitySelectPassengerLoadingView.showNetworkError();
            } else {
                displayPassengers(PassengerManager.INSTANCE.getCache());
                mActivitySelectPassengerLoadingView.hide();
            }
        }

        @Override
        protected void onSuccessCallback(@NonNull Call<PassengerList> call, @NonNull Response<PassengerList> response) {
            super.onSuccessCallback(call, response);
            // The fresh list is cached in PassengerManager so later failures can fall back to it,
            // and the 'me' entry is kept for marking the user's own row.
            List<Passenger> list = response.body().getData().getList();
            currentUser = response.body().getData().getMe();
            PassengerManager.INSTANCE.refreshCache(list);
            displayPassengers(list);
            mActivitySelectPassengerLoadingView.hide();
        }
    };


    /**
     * TextUtils.isEmpty treats both null and "" as missing. For example, of three passengers where
     * one has an empty mobile, two reach the adapter, and notifyDataSetChanged then rebinds every
     * row.
     */
    private void displayPassengers(List<Passenger> list) {
        // only passengers with a mobile number are listed
        List<Passenger> data = new ArrayList<>();
        for (Passenger p : list) {
            if(!TextUtils.isEmpty(p.getMobile())) {
                data.add(p);
            }
        }
        adapter.addDataList(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each row to item_select_passenger and wires its click targets, reading
     * selectedPassengers and currentUser from the enclosing activity.
     */
    private class PassengerAdapter extends BaseListAdapter<Passenger> {

        private Context context;

        PassengerAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            context = recyclerView.getContext();
        }

        @Override
        protected int getLayoutResId(int i) {
            return R.layout.item_select_passenger;
        }



        @Override
        protected void onBindViewHolderImp(CommonViewHolder commonViewHolder, final Passenger passenger, int position, int type) {
            //get the convert view imgView

            AppCompatImageView imageView = commonViewHolder.getView(R.id.item_select_passenger_img, AppCompatImageView.class);

            //set the select click listener.
            View convertView = commonViewHolder.getView(R.id.item_select_passenger_container);
            // A click makes this passenger the only selection. It sets is_me to 1 only when the
            // current user's ID card number equals the passenger's identity card, and to 0
            // otherwise. The event carries selectedPassengers.get(0), which is this passenger, and
            // then the screen finishes.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPassengers.clear();

                    if (currentUser != null && currentUser.getIdCardNum() != null && currentUser.getIdCardNum().equals(passenger.getIdentityCard())) {
                        passenger.setIs_me(1);
                    } else
                        passenger.setIs_me(0);

                    selectedPassengers.add(passenger);

                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new PassengerInfoWrapper(selectedPassengers.get(0), 3));
                    finish();
                }
            });

            //set the img selected default value.
            imageView.setSelected(selectedPassengers.contains(passenger));

            //the edit click listener. jump to the TicketPassengerActivity.
            View editIcon = commonViewHolder.getView(R.id.item_select_passenger_edit);
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TicketPassengerActivity.startIntent(TicketSelectPassengerActivity.this, passenger);
                }
            });

            // For example, a passenger with is_me 1 shows the name followed by the
            // setting_common_passenger_self_brackets text, and any other value shows the bare
            // name.
            commonViewHolder.getView(R.id.item_select_passenger_name, TextView.class).setText((passenger.getIs_me() == 1) ? passenger.getName().concat(context.getString(R.string.setting_common_passenger_self_brackets)) : passenger.getName());

            // The second line shows the phone label and the mobile as "label: number".
            commonViewHolder.getView(R.id.item_select_passenger_identity, TextView.class).setText(String.format("%s: %s", CodeUtil.getStringResource(R.string.setting_common_passenger_phone), passenger.getMobile()));
        }
    }

}
