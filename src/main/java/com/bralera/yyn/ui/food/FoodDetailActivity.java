/*
 * Shows the details of one restaurant whose id arrives in the launching intent. loadRestaurant
 * fetches the details over the network, and its callbacks post numbered messages to a WeakHandler
 * that switches the screen between its loading, error, empty and loaded states. The shared
 * restaurant field starts as a placeholder that holds only the id and is replaced by the response
 * data. Click handlers then read that field to open the map, album, dialer, credit dialog, live
 * video or comment screens. Sharing and collecting go through ShareManager, with a login round
 * trip through onActivityResult, and onResume/onPause time each visible stretch for a read event.
 */
package com.bralera.yyn.ui.food;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.Credit;
import com.bralera.yyn.network.model.RestComment;
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.network.model.RestaurantInfo;
import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CreditGuideActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MapDetailActivity;
import com.bralera.yyn.ui.live.FoodLiveVideoActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.CreditCardDialogFragment;
import com.bralera.yyn.ui.view.FoodCommentView;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.LoginTipDialog;
import com.bralera.yyn.ui.view.PhoneSelectDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StatusBarUtils;
import debug.log.ErrorLogger;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements FoodCommentListener so FoodCommentView can report clicks here, and StatusBarMode so
 * the title bar can ask for its transparent or light styling.
 */
public class FoodDetailActivity extends BaseActivity implements FoodCommentView.FoodCommentListener,
        StatusBarUtils.StatusBarMode {

    /**
     * initView calls ButterKnife.bind before anything else runs, and the rest of this class uses
     * these view fields only after that call.
     */
    ImmersionTitleBar mTitleBar;

    HeadZoomNestedScrollView mContentScrollView;

    AsyncImageView mPicAciv;

    TextView mNameTv;

    TextView mPicTotalTv;

    TextView mWorkingTimeTv;

    View mCreditView;

    TextView mCreditTv;

    TextView mPriceTv;

    TextView mPriceTipTv;

    View mAddressView;

    View mAddressArrowIv;

    TextView mAddressTv;

    TextView mAddressPathTv;

    View mPhoneView;

    TextView mPhoneTv;

    View mLiveView;

    TextView mLiveTv;

    FoodCommentView mCommentView;

    LoadingView mLoadingView;

    /**
     * Created with the activity and reused for every live request: openLive shows it and the
     * request's onAfterCallback dismisses it.
     */
    private LoadingDialog liveLoadingDialog = LoadingDialog.newInstance();
    /**
     * These three dialogs are created in initView, so they are null until then; the click code
     * checks phoneDialog and creditDialog for null before showing them.
     */
    private CreditCardDialogFragment creditDialog;
    private PhoneSelectDialog phoneDialog;
    private LoginTipDialog loginTipDialog;
    /**
     * Set in onResume and read in onPause to compute how long the screen stayed visible.
     */
    private long resumeTime;
    /**
     * Starts as an empty placeholder so initData can store the business id before any load and so
     * getters can be called before data arrives. A successful load replaces the whole object;
     * after a failure the placeholder stays, so a retry reuses the same id.
     */
    private Restaurant restaurant = new Restaurant();
    /**
     * Stays null until a load succeeds, and shareRestaurant then passes a null ShareInfo to
     * ShareManager.
     */
    private ShareData shareData;

    // 1: data loaded, 2: request failed, 3: no data, 4: no network, 5: loading
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message msg) {
            // Network callbacks can post a message while the activity is closing; returning early
            // keeps the handler from touching the views of a finishing screen.
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case 1:
                    mContentScrollView.setVisibility(View.VISIBLE);
                    mLoadingView.hide();

                    if (restaurant != null) {

                        setTitleBarState(View.VISIBLE);

                        // Loads the first photo URL and passes it a colour from
                        // DefaultBgColors.nextColor.
                        mPicAciv.loadImageWithColor(ListUtils.get(restaurant.getPhoto_urls(), 0),
                                                          DefaultBgColors.nextColor());

                        mNameTv.setText(restaurant.getName());
                        mPicTotalTv.setText(getString(R.string.food_img_total, restaurant.getPhoto_urls().size()));

                        if (!TextUtils.isEmpty(restaurant.getBusiness_hour())) {
                            mWorkingTimeTv.setText(getString(R.string.food_detail_worktime,
                                                             restaurant.getBusiness_hour()));
                            mWorkingTimeTv.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the row's space in the layout when
                            // there are no business hours.
                            mWorkingTimeTv.setVisibility(View.INVISIBLE);
                        }

                        final Credit credit = restaurant.getCredit();
                        if (credit != null) {
                            mCreditView.setVisibility(View.VISIBLE);
                            // The grade is formatted with the pattern "0.0", so 4.5 becomes "4.5"
                            // before it goes into the string resource.
                            final String grade_text = getString(R.string.credit_grade_score,
                                                                FormatUtils.formatDoubleWith(credit.getGrade(), "0.0"));
                            // Highlights every character of the formatted text except the last
                            // three.
                            mCreditTv.setText(FormatUtils.highlight(grade_text, 0, grade_text.length() - 3));
                            // Hands the credit to the dialog up front so that a later tap on the
                            // credit row only has to show it.
                            creditDialog.setCredit(credit);

                            // The guide is launched only while AppConfigStore reports that it has
                            // not been shown; it receives the credit view and the same grade text.
                            if (!AppConfigStore.isCreditGuideShown()) {
                                CreditGuideActivity.startIntent(FoodDetailActivity.this,
                                                                mCreditView,
                                                                grade_text);
                            }
                        } else {
                            mCreditView.setVisibility(View.GONE);
                        }

                        // An average price of zero or below counts as unknown: the price text is
                        // cleared and the no-price tip is shown instead.
                        if (restaurant.getAvg_price() > 0) {
                            mPriceTv.setText(getString(R.string.food_recommend_prcie, restaurant.getAvg_price()));
                            mPriceTipTv.setText(R.string.food_avg_txt);
                        } else {
                            mPriceTv.setText("");
                            mPriceTipTv.setText(R.string.food_no_price);
                        }

                        if (!TextUtils.isEmpty(restaurant.getAddress())) {
                            mAddressView.setVisibility(View.VISIBLE);
                            mAddressTv.setText(restaurant.getAddress());
                            mAddressPathTv.setText(restaurant.getDistance());
                            mAddressPathTv.setVisibility(TextUtils.isEmpty(restaurant.getDistance()) ? View.GONE : View.VISIBLE);
                            // A coordinate of exactly 0 counts as missing, and both must be
                            // non-zero. Without a position, the arrow is hidden but keeps its
                            // space, and the row is disabled; the address click case repeats this
                            // check.
                            boolean hasAddrPos = (restaurant.getLatitude() != 0f && restaurant.getLongitude() != 0f);
                            mAddressArrowIv.setVisibility(hasAddrPos ? View.VISIBLE : View.INVISIBLE);
                            mAddressView.setEnabled(hasAddrPos);
                        } else {
                            mAddressView.setEnabled(false);
                            mAddressView.setVisibility(View.GONE);
                        }

                        // The tag reads as open when either the live id or the mkl_url is
                        // non-blank, which is the same test openLive uses to decide whether it has
                        // anything to open.
                        if (FormatUtils.isBlank(restaurant.getLive()) &&
                            FormatUtils.isBlank(restaurant.getMkl_url())) {
                            mLiveTv.setText(R.string.food_live_not_open);
                            mLiveTv.setTextColor(ContextCompat.getColor(FoodDetailActivity.this, R.color.color_666666));
                            mLiveTv.setBackgroundResource(R.drawable.bg_food_live_tag_not_open);
                        } else {
                            mLiveTv.setText(R.string.food_live_open);
                            mLiveTv.setTextColor(ContextCompat.getColor(FoodDetailActivity.this, R.color.color_36b374));
                            mLiveTv.setBackgroundResource(R.drawable.bg_food_live_tag);
                        }

                        if (!TextUtils.isEmpty(restaurant.getTelephone())) {
                            mPhoneView.setVisibility(View.VISIBLE);
                            mPhoneTv.setText(restaurant.getTelephone());
                        } else {
                            mPhoneView.setVisibility(View.GONE);
                        }

                        mCommentView.setVisibility(View.VISIBLE);
                        mCommentView.setData(restaurant.getUgcs());

                        // The only place shareData is assigned, so sharing has share content only
                        // after a successful load.
                        shareData = restaurant.getShare();
                    }
                    break;
                // msg.obj is the response passed to onFailureCallback, which may be null.
                case 2:
                    setTitleBarState(View.GONE);
                    mContentScrollView.setVisibility(View.GONE);
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;
                case 3:
                    setTitleBarState(View.GONE);
                    mContentScrollView.setVisibility(View.GONE);
                    mLoadingView.showNoData(getString(R.string.no_data));
                    break;
                case 4:
                    setTitleBarState(View.GONE);
                    mContentScrollView.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();
                    break;
                // Posted at the start of every load, including each retry from the loading view.
                case 5:
                    mContentScrollView.setVisibility(View.GONE);
                    mLoadingView.showLoading();
                    setTitleBarState(View.GONE);
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    private String ref;

    /**
     * VISIBLE gives the transparent bar with a white back icon and shows the right image. Any
     * other value gives the white bar with a gray back icon and applies the same visibility to the
     * right image, so GONE hides the share button while no data is loaded.
     */
    private void setTitleBarState(int visibility) {
        if (visibility == View.VISIBLE) {
            mTitleBar.setTransparentImmersion();
        } else {
            mTitleBar.setWhiteImmersion();
        }

        mTitleBar.getBackButton().setImageResource(visibility == View.VISIBLE ? R.drawable.ic_back_white : R.drawable.ic_back_gray);
        mTitleBar.getRightImage().setVisibility(visibility);
    }

    @Override
    public void setTransitionMode(View view, float transition) {
    }

    /**
     * Uses white icons and clears the title. The null guard covers a call made before the title
     * bar field is set.
     */
    @Override
    public void setTransparentMode(View view) {
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_white);
            mTitleBar.setRightImageResource(R.drawable.ic_more_white);
            mTitleBar.getTitleTv().setText("");
        }
    }

    /**
     * Switches to gray icons and shows the restaurant name as the title, but only once a name has
     * been loaded.
     */
    @Override
    public void setLightMode(View view) {
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_gray);
            mTitleBar.setRightImageResource(R.drawable.ic_more_gray);
            if (!TextUtils.isEmpty(restaurant.getName())) {
                mTitleBar.setTitleText(restaurant.getName());
                mTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
            }
        }
    }

    /**
     * Starts the screen with an empty ref.
     */
    public static void startIntent(Context context, String restaurantId) {
        startIntent(context, restaurantId, "");
    }

    /**
     * Nothing is started when the context is null or the id is empty, because initData would
     * otherwise close the screen at once.
     */
    public static void startIntent(Context context, String restaurantId, String ref) {
        if (context == null || TextUtils.isEmpty(restaurantId)) {
            return;
        }

        Intent intent = new Intent(context, FoodDetailActivity.class);
        intent.putExtra("restaurant_id", restaurantId);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    /**
     * The order matters: initListener attaches listeners to dialogs that initView creates, and
     * initData starts the load whose messages drive the views bound in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        initView();
        initListener();
        initData();
    }

    /**
     * 20002 is the request code used by both login launches in this class. A successful login
     * reopens the share sheet with only the collect option.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            shareRestaurant(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT);
        }
    }

    private void initView() {
        ButterKnife.bind(this);
        mTitleBar.attach(this, this);

        phoneDialog = PhoneSelectDialog.newInstance(getString(R.string.telphone_title));
        loginTipDialog = LoginTipDialog.newInstance();
        creditDialog = CreditCardDialogFragment.newInstance();

        mContentScrollView.smoothScrollTo(0, 0);
        // Sets the header image as the target of the head-zoom scroll view.
        mContentScrollView.setTarget(mPicAciv, false);

        PhoneInfoManager.INSTANCE.getScreenWidthPx();
    }

    /**
     * An intent without a restaurant id closes the screen immediately; ref is null when the extra
     * is absent.
     */
    private void initData() {
        final String restaurantId = getIntent().getStringExtra("restaurant_id");
        ref = getIntent().getStringExtra("ref");
        if (!TextUtils.isEmpty(restaurantId)) {
            restaurant.setBusiness_id(restaurantId);
            loadRestaurant();
        } else {
            finish();
        }
    }

    private void initListener() {
        mContentScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Forwards every content scroll position so the title bar can update its styling
                // as the content scrolls.
                mTitleBar.onContentScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
        mCommentView.setOnFoodCommentListener(this);
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // A retry runs the full load again, which first posts message 5 to show loading.
                loadRestaurant();
            }
        });

        loginTipDialog.setOnLoginClickListener(new LoginTipDialog.OnLoginClickListener() {
            @Override
            public void onLoginClick() {
                // Uses request code 20002 so that onActivityResult can resume sharing after login.
                LoginHomeActivity.startIntent(FoodDetailActivity.this, 20002);
            }
        });

        phoneDialog.setOnPhoneSelectListener(new PhoneSelectDialog.OnPhoneSelectListener() {
            @Override
            public void onPhoneSelected(String phone) {
                // The number chosen in the dialog goes through the same dialPhone path as a single
                // number.
                dialPhone(phone);
            }
        });

        mTitleBar.setBackClickListener(this);
        mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right button opens the full share sheet; it is hidden until data
                // loads.
                shareRestaurant(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL);
            }
        });
    }

    /**
     * Dispatches taps by view id; ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_detail_live_rl:
                openLive();
                break;
            case R.id.food_detail_address_rl:
                // Same non-zero coordinate test as in the loaded state, so a map is never opened
                // for a missing position.
                if (restaurant.getLatitude() != 0f && restaurant.getLongitude() != 0f) {
                    MapDetailActivity.startIntent(this, restaurant.getName(),
                                                  restaurant.getAddress(),
                                                  restaurant.getLatitude(),
                                                  restaurant.getLongitude());
                }
                break;
            case R.id.food_detail_pic_aciv:
                if (restaurant != null && restaurant.getPhoto_urls().size() > 0) {
                    FoodAlbumListActivity.startIntent(this, restaurant.getPhoto_urls());
                }
                break;
            case R.id.food_detail_phone_rl:
                // Two or more numbers open the selection dialog; exactly one dials getTelephone
                // rather than the array entry; zero does nothing. For example, with two numbers
                // the dialog lists both and the chosen one is dialled.
                final int phone_arr_size = restaurant.getTelephone_arr().size();
                if (phone_arr_size > 1 && phoneDialog != null) {
                    phoneDialog.setPhones(restaurant.getTelephone_arr());
                    phoneDialog.show(getSupportFragmentManager(), "");
                } else if (phone_arr_size == 1) {
                    dialPhone(restaurant.getTelephone());
                }
                break;
            case R.id.food_detail_credit_ll:
                final Credit credit = restaurant.getCredit();
                // The dialog opens only when the credit exists and its index is non-null.
                if (creditDialog != null && credit != null && credit.getIndex() != null) {
                    creditDialog.show(getSupportFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    private void openLive() {
        // neither a live id nor an external link: nothing to open
        if (FormatUtils.isBlank(restaurant.getLive()) &&
            FormatUtils.isBlank(restaurant.getMkl_url())) {
            return;
        }
        // When both values are set, mkl_url wins: the URL is routed and no live request is made.
        if (!FormatUtils.isBlank(restaurant.getMkl_url())) {
            SchemeRouter.routeUrl(this, restaurant.getMkl_url());
            return;
        }
        // Shows the loading dialog for the live lookup, which runs with the live id.
        liveLoadingDialog.show(getSupportFragmentManager(), "");
        ApiServices.getExtraApi()
                   .getLiveListByScenic(restaurant.getLive(), "live", "")
                   .enqueue(new NetCallback<VideoDetail>() {
                       @Override
                       protected void onAfterCallback() {
                           super.onAfterCallback();
                           // Dismisses the dialog even after state has been saved, so the dialog
                           // does not stay up when the response arrives while the activity is in
                           // the background.
                           liveLoadingDialog.dismissAllowingStateLoss();
                       }

                       @Override
                       protected void onSuccessCallback(@NonNull Call<VideoDetail> call,
                                                        @NonNull Response<VideoDetail> response) {
                           // A response without a body, data or detail ends silently, leaving only
                           // the dismissed dialog.
                           if (response.body() == null
                               || response.body().getData() == null
                               || response.body().getData().getDetail() == null) {
                               return;
                           }
                           FoodLiveVideoActivity.startIntent(FoodDetailActivity.this, response.body().getData().getDetail());
                       }

                       @Override
                       protected void onFailureCallback(@NonNull Call<VideoDetail> call,
                                                        @Nullable Response<VideoDetail> response) {
                           super.onFailureCallback(call, response);
                           TipsToast.INSTANCE.show(R.string.food_live_no_data);
                       }

                       @Override
                       protected void onHandledNoNetWorkCallback(@NonNull Call<VideoDetail> call,
                                                                 @NonNull Throwable throwable) {
                           super.onHandledNoNetWorkCallback(call, throwable);
                           // Posts message 4, the same state the detail load uses, which hides the
                           // content and shows the network error view.
                           handler.sendEmptyMessage(4);
                       }
                   });
    }

    /**
     * Requests the details for the current business id. Success with data replaces restaurant
     * before posting 1, so the handler reads the new object. Success without a body or data posts
     * 3, failure posts 2 with the response, and no network posts 4.
     */
    private void loadRestaurant() {

        handler.sendEmptyMessage(5);

        ApiServices.getApiService().getRestaurantDetail(restaurant.getBusiness_id()).enqueue(new NetCallback<RestaurantInfo>() {

            @Override
            protected void onFailureCallback(@NonNull Call<RestaurantInfo> call,
                                             @Nullable Response<RestaurantInfo> obj) {
                super.onFailureCallback(call, obj);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<RestaurantInfo> call,
                                                      @NonNull Throwable throwable) {
                super.onHandledNoNetWorkCallback(call, throwable);
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<RestaurantInfo> call,
                                             @NonNull Response<RestaurantInfo> response) {
                final RestaurantInfo info = response.body();
                if (info != null && info.getData() != null) {
                    restaurant = info.getData();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    @Override
    public void onCommentTitleClick() {
        // Opens the full comment list only when there is at least one comment.
        if (restaurant != null && restaurant.getUgcs() != null
            && restaurant.getUgcs().size() > 0) {
            FoodCommentListActivity.startIntent(this, restaurant.getUgcs(), restaurant);
        }
    }

    @Override
    public void onCommentItemClick(RestComment comment) {
        if (comment != null) {
            // Opens one comment together with the restaurant it belongs to.
            FoodCommentDetailActivity.startIntent(this, comment, restaurant);
        }
    }

    public void onCommentImageClick(RestComment comment, int position) {
    }

    /**
     * Builds collect info from the current restaurant. Collecting is allowed only when logged in,
     * and ref is passed along for reporting.
     */
    private void shareRestaurant(ShareManager.SHARE_TYPE shareType) {

        final CollectInfo collectInfo = new CollectInfo();
        collectInfo.setId(restaurant.getBusiness_id());
        collectInfo.setCurrentFavor(restaurant.isIs_collect());
        collectInfo.setType("cate");
        collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
        collectInfo.set__ref(ref);

        collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A logged-out user who taps an item is sent to login with request code 20002,
                // which brings them back here through onActivityResult.
                if (!LoginManager.getInstance().isLogin()) {
                    LoginHomeActivity.startIntent(FoodDetailActivity.this, 20002);
                }
            }
        });

        collectInfo.setCallback(new CollectManager.CollectCallback() {
            @Override
            public void success() {
                // Toggles the local flag after a successful collect call so the next share sheet
                // shows the new state without reloading.
                if (!restaurant.isIs_collect()) {
                    restaurant.setIs_collect(true);
                } else {
                    restaurant.setIs_collect(false);
                }
            }

            @Override
            public void failure() {
            }
        });

        final ShareReporteModel reporterModel = new ShareReporteModel();
        reporterModel.setId(restaurant.getBusiness_id());
        reporterModel.setResourceType(EventTrackManager.ReportItemType.CATE.toString());
        reporterModel.set__ref(ref);

        // Without loaded share data, ShareManager receives a null ShareInfo.
        final ShareInfo shareInfo = shareData != null ? shareData.toShareInfoH5() : null;
        ShareManager.getInstance().share(this, shareInfo, shareType, collectInfo, reporterModel);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. An empty number is ignored, and any exception from building or starting the intent
     * is logged instead of thrown.
     */
    private void dialPhone(final String telePhone) {
        try {
            if (!TextUtils.isEmpty(telePhone)) {
                // For example, "123456" becomes the URI "tel:123456".
                Uri uri = Uri.parse(String.format("tel:%1$s", telePhone));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
            reportEvent.setAction(EventTrackManager.ReportAction.READ.getValue());
            reportEvent.setItemId(restaurant.getBusiness_id());
            reportEvent.setItemType(EventTrackManager.ReportItemType.CATE.toString());

            Map<String, String> attrMap = new HashMap<>();
            // Integer division gives whole seconds: 2500 ms becomes "2".
            final String duration = "" + (System.currentTimeMillis() - resumeTime) / 1000;
            attrMap.put("duration", duration);

            reportEvent.setAttrMap(attrMap);
            EventTrackManager.INSTANCE.trackEvent(reportEvent);
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the visible-time clock each time the screen returns, so each report covers one
        // resume-to-pause stretch.
        resumeTime = System.currentTimeMillis();
    }
}
