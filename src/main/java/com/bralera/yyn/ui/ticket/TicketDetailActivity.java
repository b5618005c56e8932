/*
 * Shows the ticket detail screen for one scenic spot. The spot id from the launching Intent is
 * requested from the ticket-detail API, and each outcome is posted as a message code to a Handler.
 * Its MessageCallback then swaps the loading view for the title bar, header carousel, description,
 * address, notice and ticket list. The static startIntent overloads all go through launch, which
 * labels the calling screen for analytics and packs the extras that initVar reads back. The header
 * carousel and the radio tab bar keep each other in sync through the shared isScrolling flag and
 * mTabButtonList. The title bar's right icon opens ShareManager with the collect state of the
 * loaded detail, and a ScenicTicketEvent on EventBus closes the screen.
 */
package com.bralera.yyn.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TicketDetailAdapter;
import com.bralera.yyn.event.ScenicTicketEvent;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.feature.home.fragment.MainHomeFragmentV4;
import com.bralera.yyn.fragment.BaseLazyFragment;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.model.TabBarEntity;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.network.model.TicketDetail;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.GuideActivity;
import com.bralera.yyn.ui.ImageListActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.MapDetailActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.live.LiveDetailActivity;
import com.bralera.yyn.ui.ticket.viewproviders.HeaderImageItemViewProvider;
import com.bralera.yyn.ui.ticket.viewproviders.TicketAudioItemViewProvider;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.mutilitemview.Items;
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter;
import com.bralera.yyn.ui.view.secretary.InnerLinearLayoutManager;
import com.bralera.yyn.ui.view.textview.AlignTextView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StatusBarUtils;

import debug.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the adapter's buy-disabled callback to show an explanatory dialog, and the
 * StatusBarMode callbacks, which are handed to the title bar in initTitleBar together with this
 * activity.
 */
public class TicketDetailActivity extends BaseActivity implements TicketDetailAdapter.OnBuyDisableListener, StatusBarUtils.StatusBarMode {
    /**
     * Extra key for the ref string: launch writes it, initVar reads it, and share passes it on to
     * both the collect info and the share report.
     */
    public static final String PARAM_REF = "ref";
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.ticket_detail_header_rv)
    RecyclerView mHeaderRecyclerView;

    @BindView(R.id.title_bar)
    ImmersionTitleBar mTitleBar;

    @BindView(R.id.ticket_detail_title_tv)
    TextView mTitleTv;

    @BindView(R.id.ticket_detail_scrollview)
    HeadZoomNestedScrollView mScrollView;

    @BindView(R.id.ticket_detail_header_time_tv)
    TextView mOpenTimeTv;

    @BindView(R.id.ticket_detail_desc_tv)
    AlignTextView mDescTv;

    @BindView(R.id.ticket_detail_desc_func_tv)
    TextView mDescFunTv;

    @BindView(R.id.ticket_detail_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ticket_detail_weather_icon)
    ImageView mWeatherAiv;

    /** 头部布局容器 */
    @BindView(R.id.ticket_detail_header_title_cl)
    ConstraintLayout ticketDetailHeaderTitleCl;

    /** 开馆时间容器 */
    @BindView(R.id.ticket_detail_header_time_rl)
    RelativeLayout ticketDetailHeaderTimeRl;

    /** 开放时间提示 */
    @BindView(R.id.ticket_detail_header_time_hint_tv)
    TextView ticketDetailHeaderTimeHintTv;

    /** 场馆容器 */
    @BindView(R.id.ticket_detail_header_place_rl)
    ConstraintLayout ticket_detail_header_place_rl;

    /** 须知容器 */
    @BindView(R.id.ticket_detail_header_notice_rl)
    LinearLayout ticket_detail_header_notice_rl;

    /** 场馆 */
    @BindView(R.id.ticket_detail_header_place_tv)
    TextView ticketDetailHeaderPlaceTv;

    /** 场馆提示 */
    @BindView(R.id.ticket_detail_header_place_hint_tv)
    TextView ticketDetailHeaderPlaceHintTv;

    @BindView(R.id.ticket_detail_header_tab_bar_radiogroup)
    RadioGroup ticketDetailHeaderTabBarRadioGroup;

    @BindView(R.id.scenic_basic_info_msg_tv)
    TextView scenic_basic_info_msg_tv;

    /**
     * Every network outcome is routed through this Handler as a message code (5 loading, 1 data
     * ready, 2 response error, 4 no network), so MessageCallback alone decides which view state is
     * shown.
     */
    Handler messageHandler = new Handler(new MessageCallback());

    /** 媒体控制器 */
    TicketAudioItemViewProvider mediaController;

    /**
     * Renders the image page of the header carousel. showData sets its page count from the image
     * list, and its click callback opens the full image list.
     */
    HeaderImageItemViewProvider imageIndicator;

    /**
     * Ticket rows below the header. It receives the tickets in showData and reports taps on
     * disabled buy buttons back through onBuyBtnDisable.
     */
    TicketDetailAdapter adapter;
    /**
     * Wall-clock time of the last onResume. onPause subtracts it to report the viewing duration in
     * whole seconds.
     */
    private long lastResumeTime;
    /**
     * Flipped by the more/less button. While false, the description is clipped to five lines.
     */
    private boolean descExpanded = false;

    /**
     * Backing list for the header carousel: an optional audio item first, then the cover image
     * URL. It is cleared and refilled on each showData.
     */
    private Items items = new Items();
    private SimpleAdapter multiItemAdapter;
    /**
     * First visible carousel position seen on the last drag-driven scroll. Starting at -1 makes
     * the first real position count as a change.
     */
    private int lastVisiblePosition = -1;
    /**
     * True from the start of a user drag until the carousel goes idle. Drags update the tabs only
     * while it is true, and tab taps are ignored while it is true.
     */
    private Boolean isScrolling = false;

    /** 记录标签栏选择控件 */
    private ArrayList<RadioButton> mTabButtonList = new ArrayList<>();

    /**
     * Holds the most recent unable-to-buy dialog; each onBuyBtnDisable call that shows one
     * replaces it.
     */
    private ConfirmDialog2 dialog;

    /**
     * Caller tag read from "param_from". Only the value "from_free_travel_customize" changes
     * behaviour, by passing the order parameters to the adapter.
     */
    private String fromSource;

    /**
     * Stays null unless the "param_start_date" extra is a Date.
     */
    private Date startDate;//使用时间

    private String selectId;//票务id

    /**
     * Comes from "param_max_count", or 0 when that extra is absent.
     */
    private int maxCount;

    /**
     * Share payload taken from the last loaded detail. Until showData runs it is null, and share
     * then passes a null ShareInfo.
     */
    private ShareData shareData;

    private String ref;
    private TicketDetail mTicketDetail;
    /**
     * Read twice: initView takes it with a "" fallback to build the adapter, and initData reads it
     * again before the request.
     */
    private String mSpotId;
    /**
     * Analytics label computed in launch from the type of the calling context; it is empty when
     * the caller is none of the recognised screens.
     */
    private String source;

    public TicketDetailActivity() {
        DisplayUtil.dpToPixelsFloat(50.0F);
    }

    /**
     * Order matters here. ButterKnife must bind the fields before initView and bindListeners touch
     * them. initVar must read the extras before anything uses them. initData starts the request
     * last, so the handler finds every view ready. The EventBus registration is balanced by the
     * unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initVar();
        initView();
        bindListeners();
        initData();
    }

    /**
     * Takes the spot id from the "spot_id" extra, or calls finish() when the Intent lacks it, and
     * then calls requestData.
     */
    private void initData() {
        if (getIntent() != null && getIntent().hasExtra("spot_id")) {
            mSpotId = getIntent().getStringExtra("spot_id");
        } else {
            finish();
        }
        requestData();
    }

    /**
     * Reads back the extras written by launch. String extras go through getStringOrEmpty and the
     * int goes through getInt with an explicit default of 0. For startDate, the instanceof check
     * is false for null as well, so a missing extra leaves it unset.
     */
    private void initVar() {
        fromSource = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "param_from");
        Serializable serializableExtra = BundleExtraUtils.getSerializable(getIntent().getExtras(), "param_start_date");
        if(serializableExtra instanceof  Date){
            startDate = (Date)serializableExtra;
        }
        selectId = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "param_select_id");
        maxCount = BundleExtraUtils.getInt(getIntent().getExtras(), "param_max_count", 0);
        ref = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), PARAM_REF);
        source = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "param_source");
    }

    /**
     * Sets up the vertical ticket list and the horizontal paging header carousel. The carousel
     * gets a scroll listener that drives the tab bar and two view providers: one for audio and one
     * for images.
     */
    private void initView() {
        initTitleBar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mSpotId = BundleExtraUtils.getStringExtra(this.getIntent(), "spot_id", "");
        adapter = new TicketDetailAdapter(this, mSpotId);
        adapter.setBuyDisableListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not scroll on its own, and scrolling is left to
        // the enclosing scroll view whose changes bindListeners forwards to the title bar.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

        // The cast assumes the carousel's parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mHeaderRecyclerView.getLayoutParams();
        lp.width = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        // The height is the screen width divided by 1.7857143 and then truncated. For example, a
        // 1080 px wide screen gives 604.8, which becomes 604 px.
        lp.height = (int) (lp.width / 1.7857143f);
        mHeaderRecyclerView.setLayoutParams(lp);
        // The snap helper settles each drag on a single page, so after settling, the first visible
        // position is the page shown. The tab sync relies on this.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mHeaderRecyclerView);
        mHeaderRecyclerView.setLayoutManager(new InnerLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mHeaderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only IDLE and DRAGGING change the flag. The settle that follows a drag keeps it
                // true, so the snap still updates the tabs. A settle started by a tab tap's
                // smoothScrollToPosition leaves it false, so that scroll does not feed back into
                // the tabs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tab index equals carousel position because buildTabBar adds tabs in the same
                // order that showData adds items: audio first when present, then the image.
                if (isScrolling && mTabButtonList.size() > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)mHeaderRecyclerView.getLayoutManager();
                    int visiblePosition = layoutManager.findFirstVisibleItemPosition();
                    if (lastVisiblePosition != visiblePosition) {
                        // Bounds check against the tab list. For example, moving from page 0 to
                        // page 1 selects tab 1 and unselects the others, while a position of -1
                        // with no visible item changes nothing.
                        if (visiblePosition >= 0 && visiblePosition <= mTabButtonList.size() - 1) {
                            RadioButton selectedButton = mTabButtonList.get(visiblePosition);
                            for (int i = 0; i < mTabButtonList.size(); i++) {
                                RadioButton radioButton = mTabButtonList.get(i);
                                // Buttons are matched by id. Each id comes from
                                // ViewCompat.generateViewId, so exactly one button matches the
                                // selected one.
                                if (selectedButton.getId() == radioButton.getId()) {
                                    selectTab(radioButton);
                                } else {
                                    unselectTab(radioButton);
                                }
                            }
                        }
                    }
                    // Recorded even when the position had no tab, so the same position does not
                    // trigger the loop again.
                    lastVisiblePosition = visiblePosition;
                }
            }
        });
        // The adapter renders the shared items list into the carousel through the providers
        // registered next: one for the audio item and one for the image URL.
        multiItemAdapter = new SimpleAdapter(this, items, mHeaderRecyclerView);
        mediaController = new TicketAudioItemViewProvider();
        multiItemAdapter.register(mediaController);
        imageIndicator = new HeaderImageItemViewProvider(0, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Does nothing when the detail has not loaded yet or has no images.
                if (mTicketDetail == null || ListUtils.size(mTicketDetail.getImageList()) <= 0) {
                    return null;
                }
                // Wraps each image URL as an Image, keeping the list order for the image list
                // screen.
                ArrayList<Image> list = new ArrayList<>();
                for (String url : mTicketDetail.getImageList()) {
                    list.add(new Image(url));
                }
                ImageListActivity.startIntent(getActivity(), getString(R.string.ticket_image_list_title), list);
                return null;
            }
        });
        multiItemAdapter.register(imageIndicator);
    }

    /**
     * Shows the loading state through message 5 before enqueuing the call, and maps each outcome
     * to one message code. The loading view's retry listener also calls this.
     */
    private void requestData() {
        messageHandler.obtainMessage(5).sendToTarget();
        ApiServices.getApiService().getTicketDetail(mSpotId).enqueue(new NetCallback<TicketDetail>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<TicketDetail> call, @NonNull Response<TicketDetail> response) {
                // A success with a null body is still treated as error 2, but it is posted without
                // a response, so showResponseError receives null.
                if (response != null && response.body() != null) {
                    mTicketDetail = response.body();
                    messageHandler.obtainMessage(1).sendToTarget();
                } else {
                    messageHandler.obtainMessage(2).sendToTarget();
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<TicketDetail> call, @Nullable Response<TicketDetail> response) {
                super.onFailureCallback(call, response);
                // The failed response, possibly null, rides along as msg.obj for
                // showResponseError.
                messageHandler.obtainMessage(2, response).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TicketDetail> call, @NonNull Throwable t) {
                // No network maps to message 4, which shows the network-error state.
                messageHandler.obtainMessage(4).sendToTarget();
            }
        });
    }

    /**
     * Chooses an analytics label from the context type. The first matching branch wins, and
     * MainActivity counts only when its current fragment is MainHomeFragmentV4. Any other context,
     * or MainActivity on another fragment, leaves the label empty. All parameters then go into the
     * extras that initVar reads.
     */
    private static void launch(Context context, String spotId, String selectId, Date date, String fromSource, int maxCount, String ref){
        String source = "";
        if (context instanceof GuideActivity) {
            source = "景区导览";
        }else if ((context instanceof LiveDetailActivity)) { //直播间详情页
            source = "直播详情页";
        }else if (context instanceof TicketActivity) {
            source = "门票";
        }else if (context instanceof MainActivity) {
            BaseLazyFragment fragment = ((MainActivity) context).getCurFragment();
            if (null != fragment && fragment instanceof MainHomeFragmentV4) {
                source = "首页";
            }
        }
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("spot_id", spotId);
        intent.putExtra("param_select_id", selectId);
        intent.putExtra("param_from", fromSource);
        // Uses the Serializable overload of putExtra, so a null date is stored and initVar later
        // ignores it.
        intent.putExtra("param_start_date", date);
        intent.putExtra("param_max_count", maxCount);
        intent.putExtra(PARAM_REF, ref);
        intent.putExtra("param_source", source);
        context.startActivity(intent);
    }

    /**
     * Same as the ref overload with an empty ref.
     */
    public static void startIntent(Context ctx, String spot_id) {
        startIntent(ctx, spot_id, "");
    }

    /**
     * No order parameters: selectId, date and fromSource are null and maxCount is 0, so showData
     * never calls setOrderParams for this launch.
     */
    public static void startIntent(Context ctx, String spot_id, String ref) {
        launch(ctx, spot_id,null, null, null,0, ref);
    }

    /**
     * Entry point that carries the order parameters, always with an empty ref.
     */
    public static void startIntent(Context ctx, String spot_id, String selectId, Date date, String fromSource, int maxCount) {
        launch(ctx, spot_id, selectId, date, fromSource,maxCount, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20002 is the request code that the collect click listener in share passes to
        // LoginHomeActivity. After a successful login, the share panel reopens in collect-only
        // mode.
        if (20002 == requestCode && resultCode == RESULT_OK) {
            share(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT);
        }
    }

    /**
     * Checks two conditions in order. If the ticket cannot be bought at all, the dialog shows
     * fixed string resources. If it can be bought but not today, the dialog shows the ticket's own
     * salable title and message. Otherwise nothing is shown. showAllowingStateLoss lets the dialog
     * appear even after the activity state has been saved.
     */
    @Override
    public void onBuyBtnDisable(Ticket ticket) {
        if (!ticket.isCanBuy()) {
            dialog = ConfirmDialog2.newInstance(CodeUtil.getStringResource(R.string.ticket_order_unable_to_buy_title), CodeUtil.getStringResource(R.string.ticket_order_unable_to_buy_subtitle));
            dialog.showAllowingStateLoss(getSupportFragmentManager());
        }else if(!ticket.isTodyCanBuy()) {
            dialog = ConfirmDialog2.newInstance(ticket.getSalable_title() ,ticket.getSalable_msg());
            dialog.showAllowingStateLoss(getSupportFragmentManager());
        }
    }

    @OnClick(R.id.ticket_detail_desc_func_tv)
    public void onClick(View view) {
        if (view.getId() == R.id.ticket_detail_desc_func_tv) {
            // XOR with true flips the flag between expanded and collapsed.
            descExpanded ^= true;
            updateDescription();
        }
    }

    /**
     * Runs each posted message on the Handler's thread. Any exception, for example while showData
     * fills views, is logged instead of propagating. Returning false also lets the Handler's own
     * handleMessage run.
     */
    class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            try {
                switch (msg.what) {
                    // Data is ready: the bar goes transparent over the header picture, and the
                    // share icon appears with it.
                    case 1:
                        setTitleBarStyle(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        showData();
                        break;
                    // Error and loading states use the white bar with the share icon hidden, so
                    // sharing is only possible once data has loaded.
                    case 4:
                        mLoadingView.showNetworkError();
                        setTitleBarStyle(View.GONE);
                        break;
                    case 5:
                        mLoadingView.showLoading();
                        setTitleBarStyle(View.GONE);
                        break;
                    // msg.obj is the failed response, or null when a success arrived without a
                    // body.
                    case 2:
                        setTitleBarStyle(View.GONE);
                        mLoadingView.showResponseError((Response<?>) msg.obj);
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return false;
        }
    }

    /**
     * 设置title风格
     *
     * @param pictureViewVisibility
     */
    private void setTitleBarStyle(int pictureViewVisibility) {
        if (pictureViewVisibility == View.VISIBLE) {
            mTitleBar.setTransparentImmersion();
        } else {
            mTitleBar.setWhiteImmersion();
        }
        mTitleBar.getBackButton().setImageResource(pictureViewVisibility == View.VISIBLE ? R.drawable.ic_back_white : R.drawable.ic_back_gray);
        mTitleBar.getRightImage().setVisibility(pictureViewVisibility);
    }

    /**
     * The order parameters are passed only in the free-travel customize flow, and before the null
     * check. The rest fills every header section from mTicketDetail and ends by firing two
     * analytics events.
     */
    public void showData() {
        if ("from_free_travel_customize".equals(fromSource)) {
            adapter.setOrderParams(fromSource, selectId, maxCount, startDate, mTicketDetail);
        }
        if (mTicketDetail != null) {
            // Clearing first keeps a retry from appending duplicate carousel pages.
            items.clear();
            if (mTicketDetail.getTicketAudio() != null) {
                items.add(mTicketDetail.getTicketAudio());
            }
            // The cover URL is always a single carousel page, but the indicator shows the size of
            // the full image list. For example, six images show a count of 6 while the carousel
            // holds one image page.
            items.add(mTicketDetail.getImageUrl());
            imageIndicator.setNumberCount(ListUtils.size(mTicketDetail.getImageList()));
            multiItemAdapter.notifyDataSetChanged();
            mTitleTv.setText(mTicketDetail.getName());
            // The title area opens the destination detail only when the POI list is non-empty.
            ticketDetailHeaderTitleCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ListUtils.size(mTicketDetail.getPoi()) > 0) {
                        DestnationDetailActivity.startIntent(TicketDetailActivity.this, "scenic", mTicketDetail.getSpotId());
                    }
                }
            });
            // 景点开放时间
            if (!TextUtils.isEmpty(mTicketDetail.getOpenTime())) {
                // The open-time row opens the scenic detail link, again only when the POI list is
                // non-empty.
                ticketDetailHeaderTimeRl.setVisibility(View.VISIBLE);
                mOpenTimeTv.setText(getString(R.string.scenic_detail_open_time_colon, mTicketDetail.getOpenTime()));
                ticketDetailHeaderTimeRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ListUtils.size(mTicketDetail.getPoi()) > 0) {
                            BaseWebViewActivity.startIntent(TicketDetailActivity.this, mTicketDetail.getScenicDetailLink());
                        }
                    }
                });
            } else {
                ticketDetailHeaderTimeRl.setVisibility(View.GONE);
            }
            // 景点描述
            mDescTv.setText(mTicketDetail.getDescription());
            // 更多按钮
            mDescFunTv.setVisibility(mDescTv.getLineCount() > 5 ? View.VISIBLE : View.GONE);
            // The map opens only when the POI list has exactly two entries, passing index 1 before
            // index 0 in that order.
            ticket_detail_header_place_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ListUtils.size(mTicketDetail.getPoi()) == 2) {
                        MapDetailActivity.startIntent(TicketDetailActivity.this, mTicketDetail.getName(), mTicketDetail.getAddress(), mTicketDetail.getPoi().get(1), mTicketDetail.getPoi().get(0));
                    }
                }
            });
            // 门票位置
            if(!TextUtils.isEmpty(mTicketDetail.getAddress())) {
                // The place row is shown only for a non-empty address; its click listener is
                // attached either way.
                ticket_detail_header_place_rl.setVisibility(View.VISIBLE);
                ticketDetailHeaderPlaceTv.setText(mTicketDetail.getAddress());
            } else {
                ticket_detail_header_place_rl.setVisibility(View.GONE);
            }
            adapter.setTickets(mTicketDetail.getTickets(),mSpotId);
            // Kept for share, which builds the share info from it.
            shareData = mTicketDetail.getShareData();
            // The notice row is shown only for a non-empty description, but its link listener is
            // attached regardless.
            if (!TextUtils.isEmpty(mTicketDetail.getScenicNoticeDesc())) {
                scenic_basic_info_msg_tv.setText(mTicketDetail.getScenicNoticeDesc());
                ticket_detail_header_notice_rl.setVisibility(View.VISIBLE);
            } else {
                ticket_detail_header_notice_rl.setVisibility(View.GONE);
            }
            ticket_detail_header_notice_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseWebViewActivity.startIntent(TicketDetailActivity.this, mTicketDetail.getScenicNoticeLink());
                }
            });
            // 更新更多状态
            updateDescription();

            // 构建标签栏
            buildTabBar();
            // With POI data, the weather icon and both hints are shown. Without it, only the place
            // hint is hidden and the other two keep whatever visibility they already had.
            if(ListUtils.size(mTicketDetail.getPoi())>0) {
                mWeatherAiv.setVisibility(View.VISIBLE);
                ticketDetailHeaderTimeHintTv.setVisibility(View.VISIBLE);
                ticketDetailHeaderPlaceHintTv.setVisibility(View.VISIBLE);
            } else {
                ticketDetailHeaderPlaceHintTv.setVisibility(View.GONE);
            }
            //埋点 SOURCE
            Properties ticketSourceProperties = new Properties();
            // Properties is a Hashtable, which rejects null values; TextUtils.isEmpty is true for
            // null, so these checks keep null out of put.
            if (!TextUtils.isEmpty(source)) {
                ticketSourceProperties.put("source", source);
            }
            if (!TextUtils.isEmpty(mTicketDetail.getName())) {
                ticketSourceProperties.put("title", mTicketDetail.getName());
            }
            // Both events fire on every successful load, including loads after a retry.
            AnalyticsManager.trackEventWithProperties("yyn_tickets_detail_source_click",ticketSourceProperties);
            //门票详情访问埋点
            Properties properties = new Properties();
            if (!TextUtils.isEmpty(mTicketDetail.getName())) {
                properties.put("title", mTicketDetail.getName());
            }
            AnalyticsManager.trackEventWithProperties("ticket_detail_interview",properties);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start of the interval that onPause reports.
        lastResumeTime = System.currentTimeMillis();
        if (mediaController != null){
            mediaController.resumePlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Reports a READ event for this spot. The duration uses integer division by 1000: for
        // example, 12,900 ms since resume is sent as "12".
        EventTrackManager.ReportEvent event = new EventTrackManager.ReportEvent();
        event.setAction(EventTrackManager.ReportAction.READ.getValue());
        event.setItemId(mSpotId);
        event.setItemType(EventTrackManager.ReportItemType.SCENIC_TICKET.toString());
        Map<String, String> attrMap = new HashMap<String, String>();
        attrMap.put("duration", "" + (System.currentTimeMillis() - lastResumeTime) / 1000);
        event.setAttrMap(attrMap);
        EventTrackManager.INSTANCE.trackEvent(event);

        if (mediaController != null){
            mediaController.pausePlayback();
        }
    }

    /**
     * Flips the button text and arrow. When expanded, maxLines becomes the current line count so
     * the whole text shows; when collapsed, it goes back to five lines.
     */
    private void updateDescription() {
        if (descExpanded) {
            mDescFunTv.setText(R.string.collapse);
            mDescFunTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0);
            mDescTv.setMaxLines(mDescTv.getLineCount());
        } else {
            mDescFunTv.setText(R.string.not_collapse);
            mDescFunTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0);
            mDescTv.setMaxLines(5);
        }
    }

    /**
     * Tabs are built in the same order as the carousel items: a video tab, created checked, only
     * when audio exists, then the image tab, created unchecked. The shared listener selects the
     * tapped tab, unselects the rest and scrolls the carousel to the same index.
     */
    private void buildTabBar() {
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a drag are ignored so they cannot fight the drag-driven selection.
                if (!isScrolling) {
                    for (int i = 0; i < mTabButtonList.size(); i++) {
                        RadioButton radioButton = mTabButtonList.get(i);
                        if (v.getId() == radioButton.getId()) {
                            selectTab(radioButton);
                            mHeaderRecyclerView.smoothScrollToPosition(i);
                        } else {
                            unselectTab(radioButton);
                        }
                    }
                }
            }
        };
        // Clears the old buttons from the group before new ones are added.
        ticketDetailHeaderTabBarRadioGroup.removeAllViews();
        if (mTicketDetail.getTicketAudio() != null) {
            // The last argument only affects the start margin, so the image tab (order 1) gets the
            // 4 dp margin even when it is the only tab.
            RadioButton rb_2 = createTabButton(this, ViewCompat.generateViewId(), new TabBarEntity("", getString(R.string.collect_flag_video), true), 0);
            rb_2.setOnClickListener(listener);
            mTabButtonList.add(rb_2);
            ticketDetailHeaderTabBarRadioGroup.addView(rb_2);
        }

        RadioButton rb_3 = createTabButton(this, ViewCompat.generateViewId(), new TabBarEntity("", getString(R.string.collect_flag_image), false), 1);
        rb_3.setOnClickListener(listener);
        mTabButtonList.add(rb_3);
        ticketDetailHeaderTabBarRadioGroup.addView(rb_3);
    }

    /**
     * Builds a pill-style RadioButton. A transparent button drawable hides the radio circle, and
     * the selector background and color state list style it by checked state. The text is 10 sp
     * and bold through a span over the whole title.
     */
    private RadioButton createTabButton(final Context context, final Integer viewID, final TabBarEntity data, final Integer order) {
        final RadioButton rb = new RadioButton(context);

        rb.setId(viewID);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
        // The first tab has no start margin; every later tab has 4 dp.
        lp.setMarginStart(0 == order ? 0 : DisplayUtil.dpToPixels(context, 4));
        rb.setLayoutParams(lp);
        lp.gravity = Gravity.CENTER;

        int left = DisplayUtil.dpToPixels(context, 8);
        int top = DisplayUtil.dpToPixels(context, 4);
        rb.setPadding(left, top, left, top);

        rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rb.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ticket_detial_tabbar_selector));
        rb.setTextColor(ContextCompat.getColorStateList(context, R.color.tab_bar_color_selector));
        rb.setTextSize(10);

        SpannableString ss = new SpannableString(data.getTitle());
        StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        rb.setText(ss);
        // Initial checked state comes from the entity; later changes go through selectTab and
        // unselectTab.
        rb.setChecked(data.getSelected());

        return rb;
    }

    /**
     * Selection is managed by looping through every button, setting the typeface weight together
     * with the checked state so bold always marks the checked tab.
     */
    private void unselectTab(RadioButton radioButton) {
        radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        radioButton.setChecked(false);
    }

    private void selectTab(RadioButton radioButton) {
        radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        radioButton.setChecked(true);
    }

    /**
     * Wires the back button, the loading view's retry to requestData, and the right icon to a full
     * share. Scroll changes of the content are forwarded so the title bar can restyle itself.
     */
    private void bindListeners() {
        mTitleBar.setBackClickListener(this);

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });

        mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL);
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mTitleBar.onContentScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }

    private void initTitleBar() {
        // Passes this activity twice: once as the host and once as the StatusBarMode whose
        // callbacks restyle the bar.
        mTitleBar.attach(this, this);
    }

    /**
     * Light mode uses gray icons, dark title text and the fixed ticket-detail title.
     */
    @Override
    public void setLightMode(View view) {
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_gray);
            mTitleBar.setRightImageResource(R.drawable.ic_more_gray);
            mTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
            mTitleBar.getTitleTv().setText(R.string.ticket_detail);
        }
    }

    /**
     * Nothing changes for intermediate scroll progress; only the two end modes restyle the bar.
     */
    @Override
    public void setTransitionMode(View view, float process) {

    }

    /**
     * Transparent mode uses white icons and clears the title.
     */
    @Override
    public void setTransparentMode(View view) {
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_white);
            mTitleBar.setRightImageResource(R.drawable.ic_more_white);
            mTitleBar.getTitleTv().setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration done in onCreate, and dismisses any share dialog that
        // is still showing.
        EventBus.getDefault().unregister(this);
        ShareManager.getInstance().dismissDialog();
        if (mediaController != null) {
            mediaController.startPlayback();
        }
    }

    /**
     * Delivered on the main thread. The screen closes only when the event carries scenic ticket
     * info; null events or events without info are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeTravelTicketSelectEvent(ScenicTicketEvent ticketEvent) {
        if (null == ticketEvent || null == ticketEvent.getScenicTicketInfo()) return;
        finish();
    }

    /**
     * Does nothing before the detail has loaded. Collecting is allowed only for logged-in users,
     * and a collect tap while logged out starts login with request code 20002, which
     * onActivityResult handles.
     */
    private void share(ShareManager.SHARE_TYPE shareType) {
        if (mTicketDetail != null) {
            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setId(mTicketDetail.getSpotId());
            collectInfo.setCurrentFavor(mTicketDetail.isCollect());
            collectInfo.setType("scenic_ticket");
            collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
            collectInfo.set__ref(ref);
            collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
                @Override
                public void onItemClick(int platformId) {
                    AnalyticsManager.trackEvent("yyn_ticket_detail_collect_btn_click");
                    if (!LoginManager.getInstance().isLogin()) {
                        LoginHomeActivity.startIntent(getActivity(), 20002);
                    }
                }
            });
            collectInfo.setCallback(new CollectManager.CollectCallback() {
                @Override
                public void success() {
                    // After a successful collect toggle, the local flag is flipped so the next
                    // share panel shows the new state.
                    if (!mTicketDetail.isCollect()) {
                        mTicketDetail.setCollect(true);
                    } else {
                        mTicketDetail.setCollect(false);
                    }

                }

                @Override
                public void failure() {

                }
            });
            ShareReporteModel shareReporteModel = new ShareReporteModel();
            shareReporteModel.setId(mTicketDetail.getSpotId());
            shareReporteModel.setResourceType(EventTrackManager.ReportItemType.SCENIC_TICKET.toString());
            shareReporteModel.set__ref(ref);
            // Without share data, shareInfo stays null, no share-click tracking is attached, and
            // null is passed to ShareManager.
            ShareInfo shareInfo = null != shareData ? shareData.toShareInfoWXApp() : null;
            if (null != shareInfo) {
                shareInfo.setItemClickListenner(new ShareManager.ShareItemClickListener() {
                    @Override
                    public void onItemClick(int platformID) {
                        Properties properties = new Properties();
                        // Properties accepts any Object, so the platform id is stored as a boxed
                        // Integer.
                        properties.put("platform",platformID);
                        AnalyticsManager.trackEventWithProperties("yyn_ticket_detail_share_btn_click",properties);
                    }
                });
            }
            // shareType is SHARE_TYPE_ALL from the title bar button, and SHARE_TYPE_ONLY_COLLECT
            // after returning from login.
            ShareManager.getInstance().share(this, shareInfo, shareType, collectInfo,shareReporteModel);
        }
    }
}
