/*
 * Lets the user pick one passenger for a hotel booking from a list loaded through
 * PassengerManager, then posts that choice on EventBus and closes. onCreate reads the intent
 * extras, binds views and registers for events, then either requests the list or opens login with
 * request code 20002, whose result onActivityResult turns into a retry or a finish. Every request
 * reports to the one shared NetCallback, which fills the adapter through showPassengers; after a
 * failure it falls back to the manager's cache only once that cache is initialized. Tapping a row
 * either opens QR-code registration, when the hotel needs it and the passenger lacks it, or posts
 * PassengerEvent2 with the stored position.
 */
package com.bralera.yyn.ui.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.CountFlagEvent;
import com.bralera.yyn.event.PassengerEvent2;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerList;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.uniqrcode.UniQrCodeRegActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class HotelSelectPassengerActivity extends BaseActivity
{
    /**
     * Extra key for the order id; only startIntent(Context, String) sets it, and the id is passed
     * on to UniQrCodeRegActivity when a passenger must register.
     */
    public static final String PARAM_HOTEL_ORDER_ID = "param_hotel_order_id";

    TitleBar mActivitySelectPassengerTitleBar;

    RecyclerView mActivitySelectPassengerRecyclerView;

    LoadingView mActivitySelectPassengerLoadingView;

    private PassengerAdapter adapter;
    public static final String PARAM_PASSENGER_POSITION = "passenger_postion";
    /**
     * Slot index read from the intent (default 0) and echoed back unchanged in PassengerEvent2, so
     * the receiver knows which passenger it is filling.
     */
    private int passengerPosition;
    /**
     * supportFaceId chooses requestForHotel over request, adds the user's own row and turns on the
     * auth badges; supportSmart decides whether a tap may require QR registration.
     */
    private boolean supportFaceId = false;
    private boolean supportSmart = false;
    private String orderId = null;

    /**
     * Holds at most one passenger, because each row click clears it before adding. It drives both
     * the check mark and the event payload.
     */
    private ArrayList<Passenger> selectedPassengers = new ArrayList<>();

    /**
     * One callback instance serves every request() call, whether it comes from onCreate, login or
     * a passenger-manager result.
     */
    NetCallback<PassengerList> passengerCallback = new NetCallback<PassengerList>()
    {

        @Override
        protected void onFailureCallback(@NonNull Call<PassengerList> call, @Nullable Response<PassengerList> response)
        {
            super.onFailureCallback(call, response);
            // With no initialized cache there is nothing to fall back on, so an error page is
            // shown; otherwise the cached list is shown and the loader is hidden.
            if (!PassengerManager.INSTANCE.isInit())
            {
                mActivitySelectPassengerLoadingView.showServerError(true);
            } else
            {
                mActivitySelectPassengerLoadingView.hide();
                showPassengers(PassengerManager.INSTANCE.getCache());
            }
        }

        @Override
        protected void onHandledNoNetWorkCallback(@NonNull Call<PassengerList> call, @NonNull Throwable error)
        {
            super.onHandledNoNetWorkCallback(call, error);
            if (!PassengerManager.INSTANCE.isInit())
            {
                mActivitySelectPassengerLoadingView.showNetworkError();
            } else
            {
                mActivitySelectPassengerLoadingView.hide();
                showPassengers(PassengerManager.INSTANCE.getCache());
            }
        }

        @Override
        protected void onLoginStateFailture(@NonNull Call<PassengerList> call, @NonNull Response<PassengerList> response)
        {
            super.onLoginStateFailture(call, response);
            // The login-failure page is shown only when the cache was never initialized.
            if (!PassengerManager.INSTANCE.isInit())
            {
                mActivitySelectPassengerLoadingView.showLoginFailure();
            }
        }

        @Override
        protected void onSuccessCallback(@NonNull Call<PassengerList> call, @NonNull Response<PassengerList> response)
        {
            super.onSuccessCallback(call, response);
            // Assumes a successful response always carries a body with data and a list.
            List<Passenger> passengers = response.body().getData().getList();
            PassengerManager.INSTANCE.refreshCache(passengers);
            //如果该酒店支持刷脸那么将自己显示在列表里面
            PassengerList.MeBean me = response.body().getData().getMe();
            if (supportFaceId && me != null)
            {
                // The self row is marked with has_ymt and identity_auth both 1, so it shows both
                // badges and a tap on it posts the event directly instead of opening registration.
                // Index 0 puts it first.
                Passenger passenger = new Passenger();
                passenger.setId(me.getUid());
                passenger.setName(me.getName());
                passenger.setMobile(me.getMobile());
                passenger.setHas_ymt(1);
                passenger.setIdentity_auth(1);
                passengers.add(0, passenger);


            }
            showPassengers(passengers);
            mActivitySelectPassengerLoadingView.hide();


        }
    };

    private void initView()
    {
        adapter = new PassengerAdapter(mActivitySelectPassengerRecyclerView);
        mActivitySelectPassengerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mActivitySelectPassengerRecyclerView.setAdapter(adapter);
    }

    private void request()
    {
        // The loading state is shown before each request; every callback branch except a login
        // failure with an initialized cache hides it or replaces it with an error.
        mActivitySelectPassengerLoadingView.showLoading();
        if (supportFaceId)
        {
            PassengerManager.INSTANCE.requestForHotel(passengerCallback);
        } else
        {
            PassengerManager.INSTANCE.request(passengerCallback);
        }
    }

    /**
     * Entry without an order: the smart flag is not put, so it reads as false and orderId stays
     * null, and registration is never required on tap.
     */
    public static void startIntent(Context context, int postion, boolean supportFaceId)
    {
        Intent intent = new Intent(context, HotelSelectPassengerActivity.class);
        intent.putExtra(PARAM_PASSENGER_POSITION, postion);
        intent.putExtra(PARAM_HOTEL_SUPPORT_FACE_ID, supportFaceId);
        context.startActivity(intent);
    }

    @Subscribe
    public void handleUniQrCodeReg(CountFlagEvent event)
    {
        // Closes this picker only when the event reports size 2 and enabled.
        if (event.getSize() == 2 && event.isEnabled())
        {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 20002 matches the login request started in onCreate. A successful login loads the list;
        // any other result closes the screen, because the list needs a logged-in user.
        if (requestCode == 20002)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                request();
            } else
            {
                finish();
            }
        }
        // Runs for every result, including 20002. If the manager reports a selection, the list is
        // redrawn from its cache and then reloaded.
        PassengerManager.onActivityResultCallback(requestCode, resultCode, data, new PassengerManager.PassengerSelectListener()
        {
            @Override
            public void onPassengersSelected(@NonNull ArrayList<Passenger> selectedPassengers)
            {
                showPassengers(PassengerManager.INSTANCE.getCache());
                request();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_passenger);
        // Fills the title bar, recycler view and loading view fields; every use of those fields
        // below depends on this call coming first.
        ButterKnife.bind(this);
        // Needed for the @Subscribe handler; it is balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        passengerPosition = getIntent().getIntExtra(PARAM_PASSENGER_POSITION,
                                                    0);

        supportFaceId = getIntent().getBooleanExtra(PARAM_HOTEL_SUPPORT_FACE_ID, false);
        supportSmart = getIntent().getBooleanExtra(PARAM_HOTEL_SUPPORT_SMART, false);
        orderId = getIntent().getStringExtra(PARAM_HOTEL_ORDER_ID);

        mActivitySelectPassengerTitleBar.setBackClickListener(this);
        initView();
        // Logged-in users load the list at once; others go to login, and the result comes back
        // through onActivityResult.
        if (LoginManager.getInstance().isLogin())
        {
            request();
        } else
        {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wired by the view binding to the add button and opens the screen for adding a passenger.
     */
    public void onViewClicked()
    {
        HotelPassengerActivity.startIntent(this);
    }

    private void showPassengers(List<Passenger> passengerList)
    {
        // Keeps only passengers whose mobile is non-empty; TextUtils.isEmpty also treats null as
        // empty. For example, three passengers with mobiles "138…", "" and null yield one row.
        List<Passenger> list = new ArrayList<>();
        for (Passenger passenger : passengerList)
        {
            if (!TextUtils.isEmpty(passenger.getMobile()))
            {
                list.add(passenger);
            }
        }
        adapter.addDataList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each row's name, phone, check mark, badges and click handlers from the fields of the
     * activity.
     */
    private class PassengerAdapter extends BaseListAdapter<Passenger>
    {
        private Context context;

        PassengerAdapter(RecyclerView recyclerView)
        {
            super(recyclerView);
            context = recyclerView.getContext();
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder commonViewHolder, final Passenger passenger, int position, int viewType)
        {

            final AppCompatImageView selectPassengerImg = commonViewHolder.getView(R.id.item_select_passenger_img,
                                                                                   AppCompatImageView.class);
            commonViewHolder.getView(R.id.item_select_passenger_container).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Single selection: the list is cleared, the tapped passenger added, and the
                    // rows redrawn so only its check mark shows.
                    selectedPassengers.clear();
                    selectedPassengers.add(passenger);
                    adapter.notifyDataSetChanged();
                    //如果没有完成智行码的注册的话先完成
                    if (supportSmart && (passenger.getHas_ymt() != 1 || passenger.getIdentity_auth() != 1))
                    {
                        UniQrCodeRegActivity.startIntentForHotel(context, orderId, passenger.getId(), passenger.getMobile(), "smart_hotel");
                    } else
                    {
                        // get(0) is the passenger added just above, so the event carries the
                        // tapped row.
                        EventBus.getDefault().post(new PassengerEvent2(selectedPassengers.get(0), passengerPosition));
                        finish();
                    }

                }
            });
            // Whether a row is checked depends on Passenger's equality against the single selected
            // entry.
            selectPassengerImg.setSelected(selectedPassengers.contains(passenger));
            commonViewHolder.getView(R.id.item_select_passenger_edit).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    HotelPassengerActivity.startIntent(HotelSelectPassengerActivity.this, passenger);
                }
            });
            commonViewHolder.getView(R.id.item_select_passenger_name, TextView.class).setText(passenger.getName());
            commonViewHolder.getView(R.id.item_select_passenger_identity, TextView.class).
                    setText(String.format("%s: %s", CodeUtil.getStringResource(R.string.setting_common_passenger_phone), passenger.getMobile()));

            TextView authView = commonViewHolder.getView(R.id.tv_contact_uniqrcode, TextView.class);
            TextView authedView = commonViewHolder.getView(R.id.tv_contact_authed, TextView.class);
            RelativeLayout editView = commonViewHolder.getView(R.id.item_select_passenger_edit, RelativeLayout.class);
            // Badge rules: without face ID only the edit button shows; with both flags 1 both
            // badges show and editing is hidden; identity_auth 1 alone shows the authed badge plus
            // edit; otherwise only edit shows.
            if (supportFaceId == false)
            {
                authView.setVisibility(View.GONE);
                authedView.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
            } else
            {
                if (passenger.getHas_ymt() == 1 && passenger.getIdentity_auth() == 1)
                {
                    authView.setVisibility(View.VISIBLE);
                    authedView.setVisibility(View.VISIBLE);
                    editView.setVisibility(View.GONE);
                } else if (passenger.getIdentity_auth() == 1)
                {
                    authView.setVisibility(View.GONE);
                    authedView.setVisibility(View.VISIBLE);
                    editView.setVisibility(View.VISIBLE);
                } else
                {
                    authView.setVisibility(View.GONE);
                    authedView.setVisibility(View.GONE);
                    editView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected int getLayoutResId(int viewType)
        {
            return R.layout.item_select_passenger;
        }
    }

    /**
     * These keys are static constants, so their place after the code that reads them has no
     * effect.
     */
    public static final String PARAM_HOTEL_SUPPORT_FACE_ID = "param_hotel_support_face_id";
    public static final String PARAM_HOTEL_SUPPORT_SMART = "param_hotel_support_smart";

    /**
     * Entry from a hotel order: turns on both face ID and smart support and passes the order id,
     * while the position defaults to 0.
     */
    public static void startIntent(Context context, String orderId)
    {
        Intent intent = new Intent(context, HotelSelectPassengerActivity.class);
        intent.putExtra(PARAM_HOTEL_SUPPORT_FACE_ID, true);
        intent.putExtra(PARAM_HOTEL_SUPPORT_SMART, true);
        intent.putExtra(PARAM_HOTEL_ORDER_ID, orderId);
        context.startActivity(intent);
    }
}
