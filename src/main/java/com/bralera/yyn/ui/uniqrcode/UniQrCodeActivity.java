/*
 * Shows the logged-in user's personal QR code, their ID details and their driver-license status,
 * and keeps the code refreshed while the page is visible. onCreate binds the views, registers for
 * EventBus events and network changes, then either fetches the details or opens login.
 * fetchDetailInfo chains into fetchDriverLicense, and only the license success posts message 1,
 * which renders both results together. Rendering schedules message 258 every 5 s. That message
 * calls fetchNewQrCode, which schedules the next tick and posts 257 to redraw the code. onPause
 * stops this loop and onResume restarts it. The detail and license requests report only through
 * handler messages, so all their UI updates happen in MessageHandler.
 */
package com.bralera.yyn.ui.uniqrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qbar.QbarNative;
import com.bralera.yyn.R;
import com.bralera.yyn.event.CodeEvent;
import com.bralera.yyn.event.CountFlagEvent;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.UniQrCode;
import com.bralera.yyn.network.model.UniQrCodeDetailInfo;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.carrental.DriverLicenseVerifyActivity;
import com.bralera.yyn.ui.carrental.model.DriverLicense;
import com.bralera.yyn.ui.carrental.model.DriverLicenseResponse;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.ConfirmDialog;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;

import debug.log.ErrorLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 文旅码
 */
public class UniQrCodeActivity extends BaseActivity {

    @BindView(R.id.uni_qrcode_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.uni_qrcode_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.uni_qrcode_unreg_layout)
    ConstraintLayout mUnRegLayout;
    @BindView(R.id.uni_qrcode_info_layout)
    ScrollView mDetailLayout;
    @BindView(R.id.uni_qrcode_detail_name_tv)
    TextView mNameTv;
    @BindView(R.id.uni_qrcode_detail_id_card_number_tv)
    TextView mIdCardNumberTv;
    @BindView(R.id.uni_qrcode_detail_verified_status_tv)
    TextView mStatusTv;
    @BindView(R.id.uni_qrcode_detail_tips_tv)
    TextView mExpireTimeTv;
    @BindView(R.id.uni_qrcode_detail_qrcode_iv)
    ImageView mQrCodeIv;
    @BindView(R.id.uni_qrcode_detail_photo_iv)
    AsyncImageView mPhotoIv;

    /**
     * Driver-license views inside the detail layout. Message 1 toggles them by the license auth
     * status.
     */
    @BindView(R.id.driver_license_detail_unverified_status_tv)
    TextView driver_license_detail_unverified_status_tv;
    @BindView(R.id.driver_license_detail_verified_status_tv)
    TextView driver_license_detail_verified_status_tv;
    @BindView(R.id.driver_license_detail_info_layout)
    ConstraintLayout driver_license_detail_info_layout;
    @BindView(R.id.driver_license_car_type_tv)
    TextView driver_license_car_type_tv;
    @BindView(R.id.driver_license_trem_of_validity_tv)
    TextView driver_license_trem_of_validity_tv;

    /**
     * The bitmap currently shown in mQrCodeIv. It is recycled when refreshQrCode replaces it and
     * again in onDestroy.
     */
    Bitmap qrBitmap;
    /**
     * Holds 20000 ms, and onResume compares the pause length against it. A 25 s pause fetches a
     * new code at once, while an 8 s pause only schedules the next tick 5 s later.
     */
    private static final int MINUTE_10 = 20 * 1000; // 20s
    /**
     * 0 means the page has not been paused since initData. The first onResume after creation
     * therefore skips refresh logic, because initData is already loading.
     */
    private long pauseTimeMillis = 0;
    /**
     * True only between onResume and onPause. The network observer checks it so a reconnect in the
     * background does not restart the refresh loop.
     */
    private boolean pageResumed = false;
    /**
     * Created by a field initializer with no explicit Looper, so it binds to the looper of the
     * thread building the activity, which is the main thread.
     */
    Handler handler = new Handler(new MessageHandler());
    /**
     * Null until a detail fetch succeeds, and null again after an unbind. Message 1 treats null
     * the same as unregistered.
     */
    UniQrCodeDetailInfo detailInfo;
    /**
     * Latest result of getNewOneCard, read by message 257 to redraw the code.
     */
    UniQrCode uniQrCode;
    LoadingDialog loadingDialog;
    ConfirmDialog unbindDialog;// 解绑对话框
    private String faceUrl;
    /**
     * Stays 0 when the intent has no extra_from. It is passed on to the registration screen.
     */
    private int fromSource;
    private NetworkStateManager.NetworkStateObserver networkObserver;
    /**
     * Filled by fetchDriverLicense just before it posts message 1, which reads it when the user is
     * registered.
     */
    DriverLicense driverLicense;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uni_qrcode);
        // Must run before initListeners, which uses mTitleBar and mLoadingView.
        ButterKnife.bind(this);
        initListeners();
        initData();
    }

    private void initListeners() {
        EventBus.getDefault().register(this);
        mTitleBar.setBackClickListener(this);
        // Retry restarts the whole chain of detail and then license, not just the request that
        // failed.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                fetchDetailInfo();
            }
        });
        // The observer is kept in a field so onDestroy can unregister the same instance.
        NetworkStateManager.INSTANCE.register(networkObserver = new NetworkStateManager.NetworkStateObserver() {
            @Override
            public void onNetworkStateChanged(boolean isConnected, int type) {
                // Reconnecting while resumed, with a code shown and no tick pending, sends a refresh
                // tick at once. Disconnecting removes pending ticks,
                // so the refresh loop stops until the network returns.
                if (isConnected) {
                    // 网络恢复，接着刷新
                    if (pageResumed && detailInfo != null && detailInfo.isRegister() && !handler.hasMessages(258)) {
                        handler.sendEmptyMessage(258);
                    }
                } else {
                    // 网络断开，停止定时刷新
                    handler.removeMessages(258);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        // Unregistering stops event and network callbacks from reaching a destroyed activity.
        // Messages still queued on the handler are dropped by the isFinishing check in
        // MessageHandler.
        EventBus.getDefault().unregister(this);
        NetworkStateManager.INSTANCE.unRegister(networkObserver);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
    }

    private void initData() {
        pauseTimeMillis = 0;
        // The default of 3 applies only if the extra is present but not an int, because hasExtra
        // is checked first.
        if (getIntent() != null && getIntent().hasExtra("extra_from")) {
            fromSource = getIntent().getIntExtra("extra_from", 3);
        }
        if (LoginManager.getInstance().isLogin()) {
            fetchDetailInfo();
        } else {
            // The login result comes back through onActivityResult with request code 20002.
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    /**
     * 获取文旅码详情
     */
    private void fetchDetailInfo() {
        // Posts the loading state before the request starts, so the spinner shows even on the
        // retry path.
        handler.obtainMessage(5).sendToTarget();
        ApiServices.getApiService().getOneCardInfo()
                .enqueue(new NetCallback<UniQrCodeDetailInfo>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<UniQrCodeDetailInfo> call, @NonNull Response<UniQrCodeDetailInfo> response) {
                        // Details are stored but not drawn yet. Message 1 is posted only after the
                        // license request succeeds, so one failure screen covers both requests.
                        detailInfo = response.body();
                        fetchDriverLicense();
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<UniQrCodeDetailInfo> call, @Nullable Response<UniQrCodeDetailInfo> response) {
                        // The response may be null, per @Nullable. It travels as msg.obj to
                        // message 2, which shows the error state.
                        handler.obtainMessage(2, response).sendToTarget();
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<UniQrCodeDetailInfo> call, @NonNull Response<UniQrCodeDetailInfo> response) {
                        handler.obtainMessage(10).sendToTarget();
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<UniQrCodeDetailInfo> call, @NonNull Throwable t) {
                        handler.obtainMessage(4).sendToTarget();
                    }
                });
    }

    /**
     * 刷新二维码
     */
    private void refreshQrCode(String qrCode) {
        // The new bitmap is set on the view before the old one is recycled, so the ImageView never
        // displays a recycled bitmap.
        Bitmap qrCodeBitmap = createQrBitmap(qrCode);
        mQrCodeIv.setImageBitmap(qrCodeBitmap);
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        qrBitmap = qrCodeBitmap;
    }

    /**
     * The from value is read back in initData as fromSource.
     */
    public static void startIntent(Context context, int from) {
        Intent intent = new Intent(context, UniQrCodeActivity.class);
        intent.putExtra("extra_from", from);
        context.startActivity(intent);
    }

    @OnClick({R.id.uni_qrcode_intro_btn, R.id.uni_qrcode_detail_photo_iv, R.id.uni_qrcode_detail_photo_arrow_iv, R.id.uni_qrcode_detail_unbind_txt, R.id.driver_license_detail_unverified_status_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uni_qrcode_intro_btn:
                UniQrCodeRegActivity.startIntent(this, fromSource);
                break;
            case R.id.uni_qrcode_detail_unbind_txt:
                showUnbindDialog();
                break;
            case R.id.uni_qrcode_detail_photo_iv:
            case R.id.uni_qrcode_detail_photo_arrow_iv:
                // Opens the face screen only after details have loaded with a non-empty face URL.
                // Its result returns with UniQrCodeFaceActivity.REQUEST_CODE_FACE.
                if (detailInfo != null && !TextUtils.isEmpty(faceUrl)) {
                    UniQrCodeFaceActivity.startIntent(getActivity(), faceUrl, detailInfo.getIdNumber(), detailInfo.getName());
                }
                break;
            case R.id.driver_license_detail_unverified_status_tv:
                DriverLicenseVerifyActivity.Companion.startIntent(this);
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题右侧按钮
     */
    private void setupIntroButton() {
        // The right icon is 18 dp square with a 20 dp right margin and is centered vertically.
        // Message 1 calls this each time a registered user's details render.
        mTitleBar.setRightImageResource(R.drawable.ic_info_gray);
        // The cast requires the title bar's right image to be an AppCompatImageView.
        AppCompatImageView btnImage = (AppCompatImageView) mTitleBar.getRightImage();
        btnImage.setScaleType(ImageView.ScaleType.FIT_XY);
        btnImage.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) DisplayUtil.dpToPixelsFloat(18), (int) DisplayUtil.dpToPixelsFloat(18));
        layoutParams.setMargins(0, 0, (int) DisplayUtil.dpToPixelsFloat(20), 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        btnImage.setLayoutParams(layoutParams);
        mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog2.newInstance(getString(R.string.uni_qrcode_intro_title),
                        getString(R.string.uni_qrcode_intro_content),
                        getString(R.string.known)).show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * 解绑文旅码
     */
    private void unbindUniQrCode() {
        // A single LoadingDialog is created and reused for every unbind attempt, and each callback
        // below dismisses it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "");
        ApiServices.getApiService().closeOneCard().enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                loadingDialog.dismiss();
                // Clears the stored user's flag so the code no longer counts as opened.
                TravelUser user = LoginManager.getInstance().getUser();
                if (user != null) {
                    user.setUniQrcodeOpened(false);
                    LoginManager.getInstance().saveUser(user);
                }
                // With detailInfo set to null, message 1 shows the unregistered layout. Removing
                // 258 stops the refresh loop, and the network observer will not restart it because
                // detailInfo is null.
                detailInfo = null;
                handler.removeMessages(258);
                handler.obtainMessage(1).sendToTarget();
                TipsToast.INSTANCE.show(R.string.uni_qrcode_detail_unbind_success);
            }

            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                loadingDialog.dismiss();
                if (response != null && response.body() != null) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(R.string.uni_qrcode_detail_unbind_fail);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
            }
        });
    }

    private void showUnbindDialog() {
        String content = getString(R.string.uni_qrcode_detail_unbind_content);
        // The dialog is built once and reused. Only the right button acts, and the left handler is
        // empty.
        if (unbindDialog == null) {
            unbindDialog = ConfirmDialog.newInstance(content, "",
                    CodeUtil.getStringResource(R.string.uni_qrcode_detail_unbind_cancel), CodeUtil.getStringResource(R.string.confirm));
            unbindDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void doLeftClick() {

                }

                @Override
                public void doRightClick() {
                    unbindUniQrCode();
                }
            });
        }
        unbindDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 登录返回
        if (requestCode == 20002) {
            // Any result other than RESULT_OK closes the page, because it cannot load without a
            // login.
            if (resultCode == Activity.RESULT_OK) {
                fetchDetailInfo();
            } else {
                finish();
            }
        }
        if (requestCode == UniQrCodeFaceActivity.REQUEST_CODE_FACE) {
            // FACE_CHANGE_CODE reloads all details. Any other result for REQUEST_CODE_FACE only
            // fetches a new code.
            if (resultCode == UniQrCodeFaceActivity.FACE_CHANGE_CODE) {
                fetchDetailInfo();
            } else {
                fetchNewQrCode();
            }
        }
    }

    class MessageHandler implements Handler.Callback {
        /**
         * UniQrCodeActivity内部handler
         */
        @Override
        public boolean handleMessage(Message msg) {
            // All messages are ignored once the activity is finishing, which covers network
            // callbacks that arrive after the user leaves.
            if (!isFinishing()) {
                switch (msg.what) {
                    case 1: // 详情数据就绪
                        mLoadingView.hide();
                        // An unbind (null) and an unregistered response both show the introduction
                        // layout and stop there, so no refresh tick is scheduled.
                        if (detailInfo == null || !detailInfo.isRegister()) {
                            mUnRegLayout.setVisibility(View.VISIBLE);
                            mDetailLayout.setVisibility(View.GONE);
                        } else {
                            setupIntroButton();
                            mNameTv.setText(detailInfo.getName());
                            mIdCardNumberTv.setText(detailInfo.getIdNumber());
                            refreshQrCode(detailInfo.getQrCode());
                            faceUrl = detailInfo.getFaceUrl();
                            mPhotoIv.setUrl(faceUrl);
                            // 同步用户姓名，兼容用户开通文旅码但没有填写姓名的情况
                            TravelUser user = LoginManager.getInstance().getUser();
                            // The local name is overwritten only when the server returns a
                            // non-empty name that differs, so an unchanged name is not saved
                            // again.
                            if (user != null && !TextUtils.isEmpty(detailInfo.getName())
                                    && !user.getName().equals(detailInfo.getName())) {
                                user.setName(detailInfo.getName());
                                LoginManager.getInstance().saveUser(user);
                            }
                            // Status 1 shows the verified state with the driving type and a
                            // validity range joined as "validFrom至validTo". Any other status shows
                            // the unverified prompt, which opens DriverLicenseVerifyActivity.
                            if (driverLicense.getAuth_status() == 1) {
                                driver_license_detail_unverified_status_tv.setVisibility(View.GONE);
                                driver_license_detail_verified_status_tv.setVisibility(View.VISIBLE);
                                driver_license_detail_info_layout.setVisibility(View.VISIBLE);
                                driver_license_car_type_tv.setText(driverLicense.getExtra().getDriving_type());
                                driver_license_trem_of_validity_tv.setText(String.format("%s至%s", driverLicense.getValidFrom(), driverLicense.getValidTo()));
                            } else {
                                driver_license_detail_unverified_status_tv.setVisibility(View.VISIBLE);
                                driver_license_detail_verified_status_tv.setVisibility(View.GONE);
                                driver_license_detail_info_layout.setVisibility(View.GONE);
                            }
                            mUnRegLayout.setVisibility(View.GONE);
                            mDetailLayout.setVisibility(View.VISIBLE);
                            // Removing before scheduling keeps a single pending tick, even when
                            // message 1 runs again, for example after a license event.
                            handler.removeMessages(258);
                            handler.sendEmptyMessageDelayed(258, 5 * 1000);// 页面内启动定时刷新
                        }
                        break;
                    case 2: // 请求失败
                        // msg.obj is the possibly null Response from a failure callback.
                        mLoadingView.showResponseError((Response<?>) msg.obj);
                        break;
                    case 4: // 无网络
                        mLoadingView.showNetworkError();
                        break;
                    case 258:
                        // 刷新二维码
                        fetchNewQrCode();
                        break;
                    case 257: // 新二维码获取成功
                        // Null when the new-code response had no body, in which case the current
                        // bitmap stays.
                        if (uniQrCode != null) {
                            refreshQrCode(uniQrCode.getQrCode());
                        }
                        break;
                    case 10: // 登录态失效
                        mLoadingView.showLoginFailure();
                        break;
                    case 5: // 开始加载
                        mLoadingView.showLoading();
                        break;
                    default:
                        break;
                }

            }
            return true;
        }
    }

    private Bitmap createQrBitmap(String qrcode) {
        // The code is drawn as a 175 dp square, converted to pixels. The remaining encode
        // arguments are passed as given.
        int rightSize = (int) DisplayUtil.dpToPixelsFloat(175);
        return QbarNative.encode(qrcode, rightSize, rightSize, 12, 3, "UTF-8", Color.WHITE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 记录页面 onPause 时间，若时间超过20秒, 在下次返回 onResume 时再去请求接口刷新二维码
        pauseTimeMillis = System.currentTimeMillis();
        pageResumed = false;
        // Stops the refresh loop while the page is not visible.
        handler.removeMessages(258);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageResumed = true;
        // Skipped on the first resume after creation.
        if (pauseTimeMillis != 0) {
            // The pause length is measured in wall-clock milliseconds from onPause.
            if (System.currentTimeMillis() - pauseTimeMillis >= MINUTE_10) {
                ErrorLogger.debug("pasue time more than 20s get new QrCode");
                fetchNewQrCode();
            } else {
                handler.removeMessages(258);
                handler.sendEmptyMessageDelayed(258, 5 * 1000); // 刷新二维码
            }
        }
    }

    private void fetchNewQrCode() {
        // The next tick is scheduled before the request, so the loop keeps going even though the
        // failure callbacks below do nothing. Each call resets the 5 s timer.
        handler.removeMessages(258);
        handler.sendEmptyMessageDelayed(258, 5 * 1000); // 刷新二维码
        ApiServices.getApiService().getNewOneCard().enqueue(new NetCallback<UniQrCode>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<UniQrCode> call, @NonNull Response<UniQrCode> response) {
                // Stores the body and posts 257, so the redraw happens in MessageHandler.
                uniQrCode = response.body();
                handler.obtainMessage(257).sendToTarget();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<UniQrCode> call, @Nullable Response<UniQrCode> response) {

            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<UniQrCode> call, @NonNull Response<UniQrCode> response) {

            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<UniQrCode> call, @NonNull Throwable t) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverLicenseSubmitEvent(CodeEvent racCodeEvent) {
        //刷新驾照认证信息
        if (racCodeEvent != null && racCodeEvent.getCode() == 1) {
            fetchDriverLicense();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUniQrcodeRegResultEvent(CountFlagEvent countFlagEvent) {
        if (countFlagEvent != null && countFlagEvent.isEnabled()) {
            // A size of 3 reloads the details, and any other size closes the page. Events that are
            // not enabled are ignored.
            if (3 == countFlagEvent.getSize()) {
                fetchDetailInfo();
            } else {
                finish();
            }
        }
    }

    /**
     * Runs only after detailInfo is stored, or on a license event. Only its success posts message
     * 1, so a license failure shows the error state even when the details loaded.
     */
    private void fetchDriverLicense() {
        ApiServices.getApiService().getDriverDetail()
                .enqueue(new NetCallback<DriverLicenseResponse>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<DriverLicenseResponse> call, @NonNull Response<DriverLicenseResponse> response) {
                        // Stores the license data, then posts message 1 to render it with
                        // detailInfo.
                        driverLicense = response.body().getData();
                        handler.obtainMessage(1).sendToTarget();
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<DriverLicenseResponse> call, @Nullable Response<DriverLicenseResponse> response) {
                        handler.obtainMessage(2, response).sendToTarget();
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<DriverLicenseResponse> call, @NonNull Response<DriverLicenseResponse> response) {
                        handler.obtainMessage(10).sendToTarget();
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<DriverLicenseResponse> call, @NonNull Throwable t) {
                        handler.obtainMessage(4).sendToTarget();
                    }
                });
    }

}
