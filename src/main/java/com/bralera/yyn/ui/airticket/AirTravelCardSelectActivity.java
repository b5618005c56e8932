/*
 * Shows the travel-card carriers fetched for one carrier id as a list grouped under index letters,
 * and returns the tapped carrier to the caller as a TravelCard result. onCreate binds the views,
 * wires the listeners, then reads the intent extras and starts the load. The network callbacks
 * only fill the shared collections and post message codes. The handler's callback then switches
 * the list, the letter bar and the loading view between states. Callers open the screen with
 * startIntent, which uses startActivityForResult, and read the "travel_card" extra back.
 */
package com.bralera.yyn.ui.airticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TravelCarrierListAdapter;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.TravelCard;
import com.bralera.yyn.network.model.TravelCardCarrierList;
import com.bralera.yyn.network.model.TravelCarrier;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.BladeView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

public class AirTravelCardSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    protected TitleBar mTitleBar;

    protected ListView mListView;

    protected TextView mSignDialog;

    protected BladeView mLetterView;

    protected LoadingView mLoadingView;

    private TravelCarrierListAdapter adapter;
    /**
     * Both ids default to "" when the intent lacks the extra; an empty passengerUid means no card
     * number is filled in on selection.
     */
    private String passengerUid = "";
    private String carrierId = "";

    /**
     * Holds the group keys in the order the load walks them, which is the order shown on the
     * letter bar.
     */
    private List<String> letters = new ArrayList<>();
    protected ArrayList<TravelCarrier> carriers = new ArrayList<>();
    // index letter -> list position of the first carrier in that group
    private HashMap<String, Integer> letterPositions = new HashMap<>();

    /**
     * Load results reach the views only through this handler's callback, keyed by the message
     * codes below.
     */
    private Handler handler = new Handler(new MessageCallback());
    private static final int MESSAGE_LOAD_COMPLETED = 1;
    private static final int MESSAGE_LOAD_FAILURE = 2;
    private static final int MESSAGE_LOAD_EMPTY = 3;
    private static final int MESSAGE_NO_NETWORK = 4;
    private static final int MESSAGE_LOADING = 5;
    private static final int MESSAGE_LOGIN_FAILTURE = 10;

    private void initData() {
        // The letter bar writes the chosen letter into this dialog view, so the bar must be given
        // it before any touch.
        mLetterView.setDialog(mSignDialog);
        carrierId = BundleExtraUtils.getStringExtra(getIntent(), "carrier_id", "");
        passengerUid = BundleExtraUtils.getStringExtra(getIntent(), "uid", "");
        loadTravelCards();
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mListView.setOnItemClickListener(this);
        // Retry re-runs the whole load, which first shows the loading state again.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadTravelCards();
            }
        });

        mLetterView.setOnItemClickListener(new BladeView.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(String signTag) {
                // A letter with no recorded group yields null from the map, so tapping it does
                // nothing; positions exist only after a successful load.
                if (carriers != null
                        && carriers.size() > 0
                        && letterPositions.get(signTag) != null
                        && letterPositions.get(signTag) >= 0) {
                    // An offset of 0 pins the group's first carrier to the top edge of the list.
                    mListView.setSelectionFromTop(letterPositions.get(signTag), 0);
                    mSignDialog.setVisibility(View.VISIBLE);
                    mSignDialog.setText(signTag);
                }
            }
        });
    }

    private void initView() {
        // The view fields are null until this bind call fills them, so it must run before any
        // other init step.
        ButterKnife.bind(this);

        adapter = new TravelCarrierListAdapter(this);
        mListView.setAdapter(adapter);
    }

    public static void startIntent(Activity activity, String carrierId, String uid, int requestCode) {
        // Without a carrier id nothing is started and the caller gets no result.
        if (activity != null && !TextUtils.isEmpty(carrierId)) {
            Intent intent = new Intent(activity, AirTravelCardSelectActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("carrier_id", carrierId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_travel_carrier);

        // The order matters: listeners and data loading both touch view fields that initView
        // binds.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Drops pending load messages so none updates views after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes carriers directly, since the adapter is given this same list in the
        // same order.
        TravelCarrier carrier = ListUtils.get(carriers, position);
        if (carrier == null || !carrier.isValid()) {
            return;
        }

        Intent intent = new Intent();
        TravelCard card = new TravelCard();
        card.setCard_type(carrier.getCarrier());
        card.setCard_name(carrier.getCard_name());
        // The card number is filled in only when a passenger uid was passed and this carrier holds
        // a card for it; otherwise card_no stays unset.
        if (!TextUtils.isEmpty(passengerUid)
                && carrier.getPassenger_card_list().containsKey(passengerUid)) {
            card.setCard_no(carrier.getPassenger_card_list().get(passengerUid));
        }

        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("travel_card", (Parcelable) card);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadTravelCards() {
        // Shows the loading state before the request so earlier list content is hidden while
        // waiting.
        handler.sendEmptyMessage(MESSAGE_LOADING);

        CodeUtil.enqueueCall(ApiServices.getApiService().getCarrierCardList(carrierId), new NetCallback<TravelCardCarrierList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<TravelCardCarrierList> call, @NonNull Response<TravelCardCarrierList> response) {
                TravelCardCarrierList.DataBean data = response.body().getData();
                if (data == null || !data.isValid()) {
                    handler.sendEmptyMessage(MESSAGE_LOAD_EMPTY);
                    return;
                }

                // The TreeMap keeps keys sorted, so groups and letters come out in ascending key
                // order.
                TreeMap<String, List<TravelCarrier>> cardList = data.getTravel_card().getRelation_card_list();

                int index = 0;
                // carriers is cleared before refilling so a reload does not duplicate rows.
                carriers.clear();
                for (Map.Entry<String, List<TravelCarrier>> entry : cardList.entrySet()) {
                    String key = entry.getKey();
                    List<TravelCarrier> values = entry.getValue();
                    // Empty groups are skipped, so no letter points past the list. Example: key A
                    // with 3 carriers, then B empty, then C with 2, gives positions A→0 and C→3,
                    // and 5 carriers in total.
                    if (values != null && values.size() > 0) {
                        letters.add(key);
                        letterPositions.put(key, index);
                        carriers.addAll(values);
                        index += values.size();
                    }
                }

                handler.sendEmptyMessage(MESSAGE_LOAD_COMPLETED);
            }

            @Override
            protected void onFailureCallback(@NonNull Call<TravelCardCarrierList> call, @Nullable Response<TravelCardCarrierList> response) {
                // The response may be null here; it rides along in obj for the loading view to
                // describe the error.
                Message message = new Message();
                message.what = MESSAGE_LOAD_FAILURE;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<TravelCardCarrierList> call, @NonNull Response<TravelCardCarrierList> response) {
                handler.sendEmptyMessage(MESSAGE_LOGIN_FAILTURE);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TravelCardCarrierList> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(MESSAGE_NO_NETWORK);
            }
        });
    }

    /**
     * Maps each message code to one screen state: every code except loading-completed hides the
     * list and letter bar and shows a state in the loading view.
     */
    private class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_LOAD_COMPLETED:
                    mLetterView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.VISIBLE);
                    mLoadingView.hide();

                    // The letter bar is given the letters and redrawn before the adapter receives
                    // the carriers and passenger uid it renders.
                    mLetterView.setLetters(letters);
                    mLetterView.invalidate();
                    adapter.updateData(passengerUid, carriers);
                    adapter.notifyDataSetChanged();
                    break;
                case MESSAGE_LOAD_FAILURE:
                    mListView.setVisibility(View.GONE);
                    mLetterView.setVisibility(View.GONE);
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;
                case MESSAGE_LOAD_EMPTY:
                    mListView.setVisibility(View.GONE);
                    mLetterView.setVisibility(View.GONE);
                    mLoadingView.showNoData(getString(R.string.no_data));
                    break;
                case MESSAGE_NO_NETWORK:
                    mListView.setVisibility(View.GONE);
                    mLetterView.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();
                    break;
                case MESSAGE_LOADING:
                    mLoadingView.showLoading();
                    mListView.setVisibility(View.GONE);
                    mLetterView.setVisibility(View.GONE);
                    break;
                case MESSAGE_LOGIN_FAILTURE:
                    mListView.setVisibility(View.GONE);
                    mLetterView.setVisibility(View.GONE);
                    mLoadingView.showNoData(getString(R.string.loading_view_login_state_failture));
                    break;
                default:
                    break;
            }

            // Returning true marks every message as handled, including unknown codes.
            return true;
        }
    }
}
