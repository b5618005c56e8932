/*
 * Drives the "mine" tab: it shows the user header, a recommend entry, an operations banner, a
 * unified QR-code panel and count badges, and it routes taps on the entries to other screens while
 * logging an analytics event for most of them. onCreateView binds the views with ButterKnife,
 * fills the header from the login state and sets up the recommend item from cached setting
 * statements. It then registers with EventBus and LoginManager, and onDestroyView undoes both
 * registrations. Each onVisible call re-reads the remote-config banner and starts two network
 * requests, one for the QR-code status and one for the counts. Login, logout and name-change
 * events update the header in between.
 */
package com.bralera.yyn.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.event.KeyValueEvent;
import com.bralera.yyn.feature.collection.CollectionNewActivity;
import com.bralera.yyn.ui.SecretaryActivity;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.manager.ServerUrlManager;
import com.bralera.yyn.manager.SettingManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.login.LoginException;
import com.bralera.yyn.manager.login.LoginListener;
import com.bralera.yyn.manager.login.LogoutCallback;
import com.bralera.yyn.model.SettingStatment;
import com.bralera.yyn.model.SettingStatmentData;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.MainMineCount;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.network.model.UniQrCodeDetailInfo;
import com.bralera.yyn.ui.AccountActivity;
import com.bralera.yyn.ui.CouponActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.MyComplaintActivity;
import com.bralera.yyn.ui.MyInvoiceActivity;
import com.bralera.yyn.ui.MyTripActivity;
import com.bralera.yyn.ui.OilCardListActivity;
import com.bralera.yyn.ui.OrderActivity;
import com.bralera.yyn.ui.PassengerListActivity;
import com.bralera.yyn.ui.SettingActivity;
import com.bralera.yyn.ui.WallPaperActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.information.InformationActivity;
import com.bralera.yyn.ui.returngools.ReturnGoodsOrderListActivity;
import com.bralera.yyn.ui.uniqrcode.UniQrCodeActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的 Fragment
 */
public class MainMineFragment extends ImmersionLazyFragment<MainActivity> implements LoginListener, LogoutCallback {
    /**
     * Avatar view. Every load passes my_moren as the placeholder, so an empty URL shows only the
     * default picture.
     */
    @BindView(R.id.fragment_mine_pic)
    AsyncImageView mFragmentMinePic;

    /**
     * Title bar handed to setLightMode, both in initImmersionBar and again on every onVisible.
     */
    @BindView(R.id.fragment_mine_title_ll)
    LinearLayout mTitleBarLl;
    @BindView(R.id.fragment_mine_name)
    TextView mFragmentMineName;
    /**
     * The three count views below share one rule: loadOrderCounts writes server numbers into them,
     * and writes "0" when logged out or when a request fails.
     */
    @BindView(R.id.fragment_mine_collect_count_tv)
    TextView mCollectCountTv;
    @BindView(R.id.fragment_mine_coupon_count_tv)
    TextView mCouponCountTv;
    @BindView(R.id.fragment_mine_passenger_count_tv)
    TextView mPassengerCountTv;
    /**
     * Message badge text, capped at "99+". It is hidden when the count is 0, when the response has
     * no data, or when the header switches to logged out.
     */
    @BindView(R.id.fragment_mine_message_tag)
    TextView mMessageCountTv;
    /**
     * The background of this card changes in onVisible depending on whether the banner below it is
     * shown.
     */
    @BindView(R.id.fragment_mine_third_fl)
    FrameLayout mFragmentMineThirdFl;
    @BindView(R.id.fragment_mine_operate_fl)
    FrameLayout mFragmentMineOperateFl;
    @BindView(R.id.fragment_mine_operate)
    AsyncImageView mFragmentMineOperate;
    /**
     * This panel and the next are switched by loadQrCodeStatus so that at most one of them is
     * visible; both are hidden when logged out.
     */
    @BindView(R.id.fragment_mine_unified_qrcode_opened)
    ConstraintLayout mFragmentMineUnifiedQrcodeOpened;
    @BindView(R.id.fragment_mine_unified_qrcode_not_opened)
    ConstraintLayout mFragmentMineUnifiedQrcodeNotOpened;

    /**
     * Shows the recommend row only when a cached setting statement's title equals the localized
     * fragment_mine_recommend string, and wires its click to that statement.
     */
    private void setupRecommendItem(View view) {
        View recommendItemView = view.findViewById(R.id.fragment_mine_recommend_item);
        SettingStatmentData data = SettingManager.Companion.getAllSettingStatmentListCache();
        // The refresh is requested after the cache has already been read, so this pass uses the
        // older cached list; refreshed data only reaches a later call, which happens on the next
        // onCreateView.
        SettingManager.Companion.refreshSettingStatmentList();
        // This early return skips the visibility update below, so with no cached data the row
        // keeps whatever visibility the layout file gives it.
        if (data == null || data.getList() == null) {
            return;
        }

        boolean recommendItemVisible = false;
        // Matching is by title text, so a change to the string resource or to the server title
        // hides the row. If several statements match, the last one's listener replaces the earlier
        // ones.
        for (final SettingStatment statment : data.getList()) {
            if (statment.getTitle().equals(getString(R.string.fragment_mine_recommend))) {
                //显示推荐标签的条件是，能够读到推荐相关的内容
                recommendItemVisible = true;
                recommendItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // is_share 0 opens the statement URL in the web view, 1 opens the share
                        // sheet, and any other value falls back to the web view as well.
                        if (statment.is_share() == 0) {
                            BaseWebViewActivity.startIntent(getActivity(), statment.getUrl(), statment.getTitle());
                        } else if (statment.is_share() == 1) {
                            ShareModelFromSever shareModelFromSever = statment.getShare();
                            // A statement marked for sharing but with no share model makes the tap
                            // do nothing.
                            if (shareModelFromSever == null) {
                                return;
                            }
                            // ShareInfo takes URL, picture and title in its constructor; the body
                            // text has to be set separately.
                            ShareInfo shareInfo = new ShareInfo(shareModelFromSever.getUrl(), shareModelFromSever.getPic(), shareModelFromSever.getTitle());
                            shareInfo.setShare_content(shareModelFromSever.getContent());
                            ShareManager.getInstance().share(getActivity(), shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, null);
                        } else {
                            BaseWebViewActivity.startIntent(getActivity(), statment.getUrl(), statment.getTitle());
                        }
                    }
                });
            }
        }
        // The visibility is decided only after the whole list has been scanned, so a single match
        // anywhere is enough to show the row.
        if (recommendItemVisible) {
            recommendItemView.setVisibility(View.VISIBLE);
        } else {
            recommendItemView.setVisibility(View.GONE);
        }
    }

    /**
     * Logs one "yyn_mine_icon_click" event with a single "title" property. Properties is a
     * Hashtable, so a null title would throw instead of being sent.
     */
    private void trackClick(String title) {
        Properties properties = new Properties();
        properties.put("title", title);
        AnalyticsManager.trackEvent("yyn_mine_icon_click", properties);
    }

    /**
     * Resolves the label through the current locale, so the tracked title matches the text the
     * user sees rather than a fixed key.
     */
    private void trackClickByRes(@StringRes int id) {
        trackClick(getString(id));
    }

    /**
     * Logged in: loads the stored user's avatar and nickname in the darker colour. Logged out:
     * clears the avatar to the placeholder, shows the login prompt and hides the message badge.
     * The count views are reset separately by loadOrderCounts.
     */
    private void refreshUserHeader(boolean isLoggedIn) {
        if (isLoggedIn) {
            mFragmentMinePic.loadImageResource(LoginManager.getInstance().getUser().getHead_img_url(), R.drawable.my_moren);
            mFragmentMineName.setTextColor(CodeUtil.getAppColor(R.color.color_4a4a4a));
            mFragmentMineName.setText(LoginManager.getInstance().getUser().getNick());
        } else {
            mFragmentMinePic.loadImageResource("", R.drawable.my_moren);
            mFragmentMineName.setText(R.string.fragment_mine_login);
            mFragmentMineName.setTextColor(CodeUtil.getAppColor(R.color.color_333333));
            mMessageCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * A remote-configured invoice URL takes precedence and is routed by scheme; when it is empty
     * the built-in MyInvoiceActivity opens instead.
     */
    private void handleInvoiceEntry() {
        String invoiceUrl = RemoteConfigManager.getUserInvoiceUrl();
        if (FormatUtils.isEmpty(invoiceUrl)) {
            MyInvoiceActivity.startIntent(getContext());
        } else {
            SchemeRouter.openUrl(getContext(), invoiceUrl);
        }
    }

    /**
     * Fills the collect, coupon and passenger counts and the message badge. When logged out no
     * request is made, and only the three counts are zeroed here.
     */
    private void loadOrderCounts() {
        if (!LoginManager.getInstance().isLogin()) {
            mCollectCountTv.setText("0");
            mCouponCountTv.setText("0");
            mPassengerCountTv.setText("0");
            return;
        }
        ApiServices.getApiService().getMineCount().enqueue(new NetCallback<MainMineCount>() {
            @Override
            @SuppressLint("SetTextI18n")
            protected void onSuccessCallback(@NonNull Call<MainMineCount> call, @NonNull Response<MainMineCount> response) {
                if (response.body() != null
                        && response.body().getData() != null) {
                    mCollectCountTv.setText(String.valueOf(response.body().getData().getCollect_count()));
                    mCouponCountTv.setText(String.valueOf(response.body().getData().getCoupon_count()));
                    mPassengerCountTv.setText(String.valueOf(response.body().getData().getContact_count()));
                    // Example: msg_count 150 shows "99+" and makes the badge visible, 42 shows
                    // "42", and 0 writes "0" but then hides the badge.
                    if (response.body().getData().getMsg_count() > 99) {
                        mMessageCountTv.setText("99+");
                    } else {
                        mMessageCountTv.setText(String.valueOf(response.body().getData().getMsg_count()));
                    }
                    if (response.body().getData().getMsg_count() > 0) {
                        mMessageCountTv.setVisibility(View.VISIBLE);
                    } else {
                        mMessageCountTv.setVisibility(View.GONE);
                    }
                } else {
                    // Reached when the body or its data is null: the counts are zeroed and the
                    // badge is hidden, just as for a user with no messages.
                    mCollectCountTv.setText("0");
                    mCouponCountTv.setText("0");
                    mPassengerCountTv.setText("0");
                    mMessageCountTv.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<MainMineCount> call, @Nullable Response<MainMineCount> response) {
                // The failure paths below only zero the three counts; the message badge keeps its
                // previous text and visibility.
                mCollectCountTv.setText("0");
                mCouponCountTv.setText("0");
                mPassengerCountTv.setText("0");
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<MainMineCount> call, @NonNull Response<MainMineCount> response) {
                mCollectCountTv.setText("0");
                mCouponCountTv.setText("0");
                mPassengerCountTv.setText("0");
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<MainMineCount> call, @NonNull Throwable error) {
                mCollectCountTv.setText("0");
                mCouponCountTv.setText("0");
                mPassengerCountTv.setText("0");
            }
        });
    }

    /**
     * Decides which QR-code panel to show. Only a non-null body with isRegister() true shows the
     * opened panel. A null body, an unregistered user, a failure, a login-state failure or no
     * network all show the not-opened panel.
     */
    private void loadQrCodeStatus() {
        if (!LoginManager.getInstance().isLogin()) {
            mFragmentMineUnifiedQrcodeNotOpened.setVisibility(View.GONE);
            mFragmentMineUnifiedQrcodeOpened.setVisibility(View.GONE);
            return;
        }

        ApiServices.getApiService().getOneCardInfo().enqueue(new NetCallback<UniQrCodeDetailInfo>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<UniQrCodeDetailInfo> call,
                                             @NonNull Response<UniQrCodeDetailInfo> response) {
                if (response.body() != null && response.body().isRegister()) {
                    //打开界面
                    mFragmentMineUnifiedQrcodeNotOpened.setVisibility(View.GONE);
                    mFragmentMineUnifiedQrcodeOpened.setVisibility(View.VISIBLE);

                } else {
                    ///未开通界面
                    mFragmentMineUnifiedQrcodeNotOpened.setVisibility(View.VISIBLE);
                    mFragmentMineUnifiedQrcodeOpened.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<UniQrCodeDetailInfo> call,
                                             @Nullable Response<UniQrCodeDetailInfo> response) {
                mFragmentMineUnifiedQrcodeNotOpened.setVisibility(View.VISIBLE);
                mFragmentMineUnifiedQrcodeOpened.setVisibility(View.GONE);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<UniQrCodeDetailInfo> call,
                                                @NonNull Response<UniQrCodeDetailInfo> response) {
                mFragmentMineUnifiedQrcodeNotOpened.setVisibility(View.VISIBLE);
                mFragmentMineUnifiedQrcodeOpened.setVisibility(View.GONE);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<UniQrCodeDetailInfo> call,
                                                      @NonNull Throwable error) {
                mFragmentMineUnifiedQrcodeNotOpened.setVisibility(View.VISIBLE);
                mFragmentMineUnifiedQrcodeOpened.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Carries a profile edit: key holds the new nickname and value holds the new avatar URL. Each
     * non-empty part updates its view and is saved to the stored user on its own, so an event
     * carrying both saves twice, and empty parts are ignored. With EventBus's default
     * posting-thread delivery this touches views, so the event must be posted from the main
     * thread.
     */
    @Subscribe
    public void handleNameModifyEvent(KeyValueEvent event) {
        if (!FormatUtils.isEmpty(event.key)) {
            mFragmentMineName.setTextColor(CodeUtil.getAppColor(R.color.color_4a4a4a));
            mFragmentMineName.setText(event.key);

            TravelUser travelUser = LoginManager.getInstance().getUser();
            if (travelUser != null) {
                travelUser.setNick(event.key);
                LoginManager.getInstance().saveUser(travelUser);
            }
        }

        if (!FormatUtils.isEmpty(event.value)) {
            mFragmentMinePic.loadImageResource(event.value, R.drawable.my_moren);

            TravelUser travelUser = LoginManager.getInstance().getUser();
            if (travelUser != null) {
                travelUser.setHead_img_url(event.value);
                LoginManager.getInstance().saveUser(travelUser);
            }
        }
    }

    /**
     * Runs the base status-bar setup first and then applies light mode to the title bar, so this
     * fragment's style wins over the base default.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        setLightMode(mTitleBarLl);
    }

    /**
     * Request code 20002 is the one the invoice entry passes to LoginHomeActivity. A successful
     * login goes straight on to the invoice screen, and no click event is tracked on this path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20002
                && resultCode == Activity.RESULT_OK) {
            handleInvoiceEntry();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment machinery adds the returned view
        // to the container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine_v3, container, false);
        // Binding has to come before the next calls, since they write into the bound views.
        ButterKnife.bind(this, view);

        //设置与用户相关棋子的初始状态
        refreshUserHeader(LoginManager.getInstance().isLogin());

        //设置推荐
        setupRecommendItem(view);

        // Paired with unregister in onDestroyView, so a recreated view never registers the same
        // instance twice; EventBus throws on a duplicate registration.
        EventBus.getDefault().register(this);

        // 注册登录变更监听
        LoginManager.getInstance().addLoginListener((LoginListener) this);
        LoginManager.getInstance().addLogoutCallback((LogoutCallback) this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().removeLoginListener((LoginListener) this);
        LoginManager.getInstance().removeLogoutCallback((LogoutCallback) this);
    }

    @Override
    public void onVisible() {
        // Shows the operations banner when remote config has a person banner and switches the card
        // below between its center and bottom backgrounds. The click reads the banner URL from the
        // same captured startData object at tap time.
        PageStart.PageStartData startData = RemoteConfigManager.pageStartData;
        if (startData != null && startData.getPerson_banner() != null) {
            mFragmentMineOperateFl.setVisibility(View.VISIBLE);
            mFragmentMineThirdFl.setBackgroundResource(R.drawable.bg_mine_card_center);
            mFragmentMineOperate.setUrl(startData.getPerson_banner().getImage());
            mFragmentMineOperate.setDefaultImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
            mFragmentMineOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.openUrl(getActivity(), startData.getPerson_banner().getUrl());
                }
            });
        } else {
            mFragmentMineOperateFl.setVisibility(View.GONE);
            mFragmentMineThirdFl.setBackgroundResource(R.drawable.bg_mine_card_bottom);
        }

        // Both requests run on every onVisible, so login changes made on other screens show up
        // when the user returns to this tab.
        loadQrCodeStatus();
        loadOrderCounts();

        setLightMode(mTitleBarLl);
        // The base onVisible runs last, after this fragment has updated its own views.
        super.onVisible();
    }

    /**
     * Logs the user as JSON, then refreshes the header only when a user object was actually
     * delivered; counts and the QR panel wait for the next onVisible.
     */
    @Override
    public void onLoginSuccess(TravelUser travelUser) {
        ErrorLogger.log(CodeUtil.toJson2(travelUser));
        if (travelUser != null) {
            refreshUserHeader(true);
        }
    }

    /**
     * Empty on purpose: cancelling a login leaves the header in its logged-out state.
     */
    @Override
    public void onLoginCancel() {

    }

    /**
     * Empty on purpose: a failed login also leaves the header unchanged.
     */
    @Override
    public void onLoginFailure(LoginException exception) {

    }

    /**
     * Switches the header to its logged-out look; counts are zeroed on the next onVisible through
     * loadOrderCounts.
     */
    @Override
    public void onLogoutCallbacks() {
        refreshUserHeader(false);
    }

    /**
     * ButterKnife sends taps on every listed id here. Most entries open a screen and then track
     * the entry's label. The oil card entry is not tracked, and three entries track literal titles
     * instead of string resources.
     */
    @OnClick({R.id.fragment_mine_pic, R.id.fragment_mine_name, R.id.fragment_mine_message_layout,
            R.id.fragment_mine_secretary, R.id.fragment_mine_trip_layout, R.id.fragment_mine_order_layout,
            R.id.fragment_mine_order_pay_layout, R.id.fragment_mine_order_payed_layout,
            R.id.fragment_mine_order_pay_cancel_layout, R.id.fragment_mine_coupon_item,
            R.id.fragment_mine_complain_item, R.id.fragment_mine_passenger, R.id.fragment_mine_my_return_item,
            R.id.fragment_mine_invoice_item, R.id.fragment_mine_collect_layout, R.id.fragment_mine_oil_item,
            R.id.fragment_mine_wall_paper, R.id.fragment_mine_setting_item, R.id.fragment_mine_tucao_item,
            R.id.fragment_mine_unified_qrcode_opened, R.id.fragment_mine_unified_qrcode_not_opened})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_mine_collect_layout:
                CollectionNewActivity.Companion.startIntent(getContext());
                trackClickByRes(R.string.fragment_mine_collect);
                break;
            case R.id.fragment_mine_complain_item:
                MyComplaintActivity.startIntent(getContext());
                trackClickByRes(R.string.fragment_mine_my_complain);
                break;
            case R.id.fragment_mine_coupon_item:
                CouponActivity.startIntent(getContext());
                trackClickByRes(R.string.fragment_mine_coupon);
                break;
            case R.id.fragment_mine_invoice_item:

                // The invoice entry needs a login. Without one it starts the login screen for
                // result 20002, which onActivityResult turns into the invoice entry.
                if (LoginManager.getInstance().isLogin()) {
                    trackClickByRes(R.string.fragment_mine_invoice);
                    handleInvoiceEntry();
                } else {
                    LoginHomeActivity.startIntent(this, 20002);
                }

                break;
            case R.id.fragment_mine_message_layout:
                InformationActivity.Companion.startIntent(getContext());

                trackClick("信息中心");
                break;
            case R.id.fragment_mine_my_return_item:
                ReturnGoodsOrderListActivity.Companion.startIntent(getContext());
                trackClickByRes(R.string.fragment_mine_my_return);
                break;
            // Avatar and name share the same behaviour: account screen when logged in, login
            // screen otherwise. The tap is tracked in both cases.
            case R.id.fragment_mine_pic:
            case R.id.fragment_mine_name:
                if (LoginManager.getInstance().isLogin()) {
                    AccountActivity.startIntent(getContext());
                } else {
                    LoginHomeActivity.startIntent(getContext());
                }

                trackClick("个人信息");
                break;
            case R.id.fragment_mine_oil_item:
                OilCardListActivity.startIntent(getContext());
                break;
            case R.id.fragment_mine_order_layout:
                OrderActivity.startIntent(getContext());
                trackClickByRes(R.string.fragment_mine_my_order);
                break;
            case R.id.fragment_mine_order_pay_cancel_layout:
                OrderActivity.startIntentRefundOrder(getContext());
                trackClickByRes(R.string.fragment_mine_my_refund);
                break;
            case R.id.fragment_mine_order_pay_layout:
                OrderActivity.startIntentPendingOrder(getContext());
                trackClickByRes(R.string.fragment_mine_my_not_paid);
                break;
            case R.id.fragment_mine_order_payed_layout:
                OrderActivity.startIntentPendedOrder(getContext());
                trackClickByRes(R.string.fragment_mine_my_paid);
                break;
            case R.id.fragment_mine_passenger:
                PassengerListActivity.startIntent(getContext());
                trackClickByRes(R.string.fragment_mine_common_passengers);
                break;
            case R.id.fragment_mine_secretary:
                SecretaryActivity.startIntent(getContext());

                trackClick("小云豆");
                break;
            case R.id.fragment_mine_setting_item:
                SettingActivity.startIntent(getContext());
                trackClickByRes(R.string.fragment_mine_setting);
                break;
            case R.id.fragment_mine_trip_layout:
                MyTripActivity.startIntent(getContext());
                trackClickByRes(R.string.fragment_mine_my_mine_trip);
                break;
            case R.id.fragment_mine_tucao_item:
                // The feedback page URL comes from ServerUrlManager, and the setting_tucao string
                // serves as both the page title and the tracked label.
                String url = ServerUrlManager.Companion.getSupportUrl();
                BaseWebViewActivity.startIntent(getContext(), url, getString(R.string.setting_tucao));
                trackClickByRes(R.string.setting_tucao);
                break;
            // Both QR-code panels open the same screen with the same argument and the same
            // tracking label, so the opened or not-opened state only changes what is shown here.
            case R.id.fragment_mine_unified_qrcode_not_opened:
            case R.id.fragment_mine_unified_qrcode_opened:
                UniQrCodeActivity.startIntent(getContext(), 3);
                trackClickByRes(R.string.fragment_unified_qrcode_opened);
                break;
            case R.id.fragment_mine_wall_paper:
                WallPaperActivity.startIntent(getContext());
                trackClickByRes(R.string.fragment_mine_wall_paper);
                break;
            // Ids not listed in the @OnClick annotation never reach this method, so this branch
            // only keeps the switch complete.
            default:
                break;
        }
    }


}
