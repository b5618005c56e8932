package com.bralera.yyn.ui;

import app.listener.DestClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.DestGridAdapter;
import com.bralera.yyn.event.DestSelectedEvent;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CityList;
import com.bralera.yyn.ui.decoration.DestItemDecoration;
import com.bralera.yyn.ui.view.DestViewPager;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 *
 * 全部目的地
 * 可以选择目的地
 *
 */
public class DestListActivity extends BaseActivity implements DestClickListener {
    /** 页面展示类型 */
    public static final String PARAM_TYPE = "param_type";
    public static final String PARAM_TITLE = "param_title";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_GRID = 1;
    public static final int TYPE_SELECTE = 2;

    /**
     * Values for viewMode. SHOW_TYPE_DEFAULT and TYPE_DEFAULT are both 0, which applyInitialMode
     * relies on.
     */
    public static final int SHOW_TYPE_DEFAULT = 0;
    public static final int SHOW_TYPE_GRID = 1;

    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    DestViewPager mViewPager;
    LoadingView mLoadingView;

    DestItemDecoration itemDecoration;

    GridLayoutManager gridLayoutManager;
    DestGridAdapter gridAdapter;
    ArrayList<Dest> cities;

    private int viewMode = SHOW_TYPE_DEFAULT;
    private int type = TYPE_DEFAULT;
    private int selectedPosition = -1;
    private String title;

    /**
     * No Looper is given, so this handler posts to the thread that builds the activity. Network
     * callbacks reach the views only through it. Message codes: 1 loaded, 2 response error, 4 no
     * network.
     */
    Handler handler = new Handler(new DestListMessageCallback());

    private void initData() {
        ApiServices.getApiService().getCityList().enqueue(new NetCallback<CityList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<CityList> call, @NonNull Response<CityList> response) {
                if (response.body() != null) {
                    // cities is set before message 1 is sent, so the handler always sees the new
                    // list.
                    cities = response.body().getData();
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    // This sends no obj, so showResponseError receives null here.
                    handler.obtainMessage(2).sendToTarget();
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<CityList> call, @NonNull Throwable t) {
                handler.obtainMessage(4).sendToTarget();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<CityList> call, @Nullable Response<CityList> response) {
                // The response may be null and is passed through to the loading view.
                handler.obtainMessage(2, response).sendToTarget();
            }
        });
    }

    private void initListener() {
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });

        mTitleBar.setBackClickListener(this);

        mTitleBar.setRightImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewMode == SHOW_TYPE_DEFAULT) {
                    viewMode = SHOW_TYPE_GRID;
                } else {
                    viewMode = SHOW_TYPE_DEFAULT;
                }
                updateViewMode();
            }
        });
    }

    private void initView() {
        // This only picks viewMode and the toolbar icon. View visibility and data change in
        // updateViewMode once message 1 arrives.
        applyInitialMode();

        // The grid has 3 columns.
        gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);

        itemDecoration = new DestItemDecoration();

        gridAdapter = new DestGridAdapter();
        gridAdapter.setOnDestClickListener(this);

        mRecyclerView.setAdapter(gridAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 启动方法
     * @param type 具体查看 {@link #TYPE_DEFAULT} {@link #TYPE_GRID} {@link #TYPE_SELECTE}
     * @param title 展示的标题
     */
    public static void startIntent(Context context, int type, String title) {
        Intent intent = new Intent(context, DestListActivity.class);
        intent.putExtra(PARAM_TYPE, type);
        intent.putExtra(PARAM_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // In selection mode, closing slides the page out to the bottom, matching the entry
        // animation in onCreate.
        if (type == TYPE_SELECTE) {
            overridePendingTransition(R.anim.anim_none, R.anim.push_out_to_bottom);
        }
    }

    @Override
    public void onClick(int position, Dest dest) {
        // A null dest is ignored. In selection mode the choice is posted on the EventBus and the
        // page closes; otherwise the city detail page opens.
        if (dest != null) {
            if(type == TYPE_SELECTE){
                EventBus.getDefault().post(new DestSelectedEvent(dest));
                this.finish();
            } else {
                DestnationDetailActivity.startIntent(this, "city", dest.getCityId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);

        // bind
        ButterKnife.bind(this);

        // get param
        if (getIntent() != null) {
            // If the extra is missing, the type is TYPE_DEFAULT. A missing title stays null, and
            // the title bar keeps its own text.
            type = getIntent().getIntExtra(PARAM_TYPE, TYPE_DEFAULT);
            title = getIntent().getStringExtra(PARAM_TITLE);
        }

        if (type == TYPE_SELECTE) {
            // This must run in onCreate so the entry animation replaces the default one.
            overridePendingTransition(R.anim.push_in_from_bottom, R.anim.anim_none);
        }

        // init
        initView();

        // network
        initData();

        // 事件绑定
        initListener();
    }

    /**
     * Only the visible view holds the list. The hidden one is cleared with null. The pager
     * position survives the switch in selectedPosition, which starts at -1.
     */
    private void updateViewMode() {
        if (viewMode == SHOW_TYPE_DEFAULT) {
            mTitleBar.setRightImageResource(R.drawable.ic_dest_type_grid);

            mRecyclerView.setVisibility(View.GONE);
            gridAdapter.setData(null);

            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.setData(cities, selectedPosition);
        } else {
            mTitleBar.setRightImageResource(R.drawable.ic_dest_type_default);

            mRecyclerView.setVisibility(View.VISIBLE);
            gridAdapter.setData(cities);

            mViewPager.setVisibility(View.GONE);
            // The position is read before setData(null, -1) resets the pager.
            selectedPosition = mViewPager.getCurrentPosition();
            mViewPager.setData(null, -1);
        }
    }

    private void applyInitialMode() {
        switch (type) {
            case TYPE_DEFAULT: {
                // type can be assigned directly only because TYPE_DEFAULT equals
                // SHOW_TYPE_DEFAULT. Any other unknown type keeps SHOW_TYPE_DEFAULT and sets no
                // icon here.
                viewMode = type;
                mTitleBar.setRightImageResource(R.drawable.ic_dest_type_grid);
            }
            break;

            case TYPE_GRID:
            case TYPE_SELECTE: {
                mTitleBar.setRightImageResource(R.drawable.ic_dest_type_default);
                viewMode = SHOW_TYPE_GRID;
            }
            break;

        }

        // A null or empty title keeps the title bar's own text.
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(title);
        }
    }

    class DestListMessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    mLoadingView.setVisibility(View.GONE);
                    updateViewMode();
                }
                break;

                case 4: {
                    mLoadingView.showNetworkError();
                }
                break;

                case 2: {
                    // obj is the failed response, or null when the body was empty.
                    mLoadingView.showResponseError((Response<CityList>) msg.obj);
                }
                break;
            }
            // Every message is reported as handled, including unknown codes.
            return true;
        }
    }
}
