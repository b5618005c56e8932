/*
 * Shows which external accounts and which phone number are bound to the logged-in user, and lets
 * the user bind or unbind them. onCreate finishes the screen unless LoginManager holds a logged-in
 * user with bind data. Otherwise refreshBindState paints the labels from that user. Tapping a row
 * either starts a bind through a LoginHandler from LoginHandlerFactory or opens a confirm dialog.
 * Bind results arrive through the LoginListener callbacks and unbind results through the network
 * callback in unbindAccount. Both paths store the returned user in LoginManager and repaint from
 * it. One loginHelper at a time is shared by the lifecycle callbacks, and it is replaced, after
 * release, on each new bind attempt.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.HotelEvent;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.login.LoginException;
import com.bralera.yyn.manager.login.LoginHandler;
import com.bralera.yyn.manager.login.LoginListener;
import com.bralera.yyn.manager.login.LoginContext;
import com.bralera.yyn.manager.login.LoginHandlerFactory;
import com.bralera.yyn.model.BindAccountStatusModel;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.model.TravelUserResp;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.view.ConfirmDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.MaskUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class AccountBindActivity extends BaseActivity implements LoginListener {

    /**
     * These package-private view fields are assigned by AccountBindActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, so they are null before that call.
     */
    TitleBar mActivityAccountBindTitleBar;

    TextView mActivityAccountBindWeixinState;

    TextView mActivityAccountBindQQState;

    TextView mActivityAccountBindTelState;

    TextView mActivityAccountBindTelTxt;

    /**
     * Bind flags taken from the user in refreshBindState. In onViewClicked a value of 0 starts a
     * bind and any other value opens the unbind dialog. While this is null, every tap on the
     * weixin or QQ row opens the unbind dialog.
     */
    private BindAccountStatusModel bindStatus;

    private ConfirmDialog wxUnbindDialog;
    private ConfirmDialog qqUnbindDialog;
    private ConfirmDialog phoneUnbindDialog;
    /**
     * Handler for the bind flow in progress. It is null until the first bind tap, and the
     * lifecycle methods and onActivityResult forward to it only once it is set.
     */
    private LoginHandler loginHelper;
    /**
     * Created once in onCreate with this activity for both arguments, and attached to every new
     * handler in onViewClicked.
     */
    private LoginContext loginPresenter;
    /**
     * One dialog instance, reused by every unbind request. It is shown before the request and
     * dismissed first in each of the four network callbacks.
     */
    private LoadingDialog loadingDialog = LoadingDialog.newInstance();

    /**
     * Gives each dialog's right button its action, while the left click does nothing here. Must
     * run after initDialogs, because it calls methods on all three dialogs.
     */
    private void initListener() {
        wxUnbindDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doLeftClick() {
                // do nothing
            }

            @Override
            public void doRightClick() {
                // The unbind API takes the channels "wx" and "qq", which differ from the "WEIXIN"
                // and "QQ" names used to create bind handlers.
                unbindAccount("wx");
            }
        });
        qqUnbindDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doLeftClick() {
                // do nothing
            }

            @Override
            public void doRightClick() {
                unbindAccount("qq");
            }
        });
        phoneUnbindDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doLeftClick() {
                // do nothing
            }

            @Override
            public void doRightClick() {
                // Confirming the phone dialog unbinds nothing here; it opens
                // PhoneVerificationActivity. The phone text on this screen changes later only when
                // a HotelEvent reaches onPhoneReplaceSuccessEvent.
                PhoneVerificationActivity.startIntent(getActivity());
            }
        });
    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, AccountBindActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to the current bind handler as well as the superclass. With no
        // handler yet, only the superclass sees them.
        if (loginHelper != null) {
            loginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind);
        ButterKnife.bind(this);
        // Needed for onPhoneReplaceSuccessEvent to receive events. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        mActivityAccountBindTitleBar.setBackClickListener(this);
        loginPresenter = new LoginContext(this, this);
        // All three checks must pass for the screen to be painted. finish() only schedules
        // teardown, so initDialogs and initListener below still run either way.
        if (LoginManager.getInstance().isLogin() && LoginManager.getInstance().getUser() != null && LoginManager.getInstance().getUser().getBind_account() != null) {
            refreshBindState();
        } else {
            finish();
        }

        // Dialogs are built before listeners are set, because initListener calls methods on all
        // three.
        initDialogs();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current handler is released before the activity stops receiving events.
        if (loginHelper != null) {
            loginHelper.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A cancelled bind changes no state and hides no loading.
     */
    @Override
    public void onLoginCancel() {

    }

    /**
     * LoginManager is told first and the handler's loading ends. The toast falls back to a fixed
     * text when the exception is null or its message is empty.
     */
    @Override
    public void onLoginFailure(LoginException e) {
        LoginManager.getInstance().onLoginFailure(e);
        if (loginHelper != null) {
            loginHelper.hideLoading();
        }
        if (e == null || FormatUtils.isEmpty(e.getMessage())) {
            TipsToast.INSTANCE.show("\u7ed1\u5b9a\u5931\u8d25");
            return;
        }
        TipsToast.INSTANCE.show(e.getMessage());
    }

    @Override
    public void onLoginSuccess(TravelUser model) {
        // The user is stored before the repaint because refreshBindState reads the user back from
        // LoginManager. In the other order, the labels would show the old flags.
        LoginManager.getInstance().onLoginSuccess(model);
        TipsToast.INSTANCE.show("\u7ed1\u5b9a\u6210\u529f");
        refreshBindState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loginHelper != null) {
            loginHelper.onPause();
        }
    }

    @Subscribe
    public void onPhoneReplaceSuccessEvent(HotelEvent event) {
        // Any non-null HotelEvent refreshes only the masked phone text from the current user. The
        // bind labels are left as they are.
        if (event != null) {
            TravelUser user = LoginManager.getInstance().getUser();
            mActivityAccountBindTelTxt.setText(MaskUtils.maskPhone(user.getMobile()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loginHelper != null) {
            loginHelper.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop hides the handler's loading, while onPause and onResume only forward to it. The
        // handler itself is kept until the next bind tap or onDestroy.
        if (loginHelper != null) {
            loginHelper.hideLoading();
        }
    }

    /**
     * Reached through the debouncing click listeners set in AccountBindActivity_ViewBinding. The
     * phone row opens its dialog whatever its bind state.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_account_bind_weixin_item:
                // Example: with wx 0 the tap starts a "WEIXIN" bind flow, and with wx 1 it opens
                // wxUnbindDialog.
                if (bindStatus != null && bindStatus.getWx() == 0) {
                    // The previous handler is released before it is replaced, so only one bind
                    // flow is attached to loginPresenter at a time.
                    if (loginHelper != null) {
                        loginHelper.release();
                    }
                    loginHelper = LoginHandlerFactory.createBindHandler("WEIXIN");
                    loginHelper.attach(loginPresenter);
                } else {
                    if (wxUnbindDialog != null) {
                        // The dialog is shown with an empty fragment tag.
                        wxUnbindDialog.show(getSupportFragmentManager(), "");
                    }
                }
                break;

            case R.id.activity_account_bind_QQ_item:
                if (bindStatus != null && bindStatus.getQq() == 0) {
                    if (loginHelper != null) {
                        loginHelper.release();
                    }
                    loginHelper = LoginHandlerFactory.createBindHandler("QQ");
                    loginHelper.attach(loginPresenter);
                } else {
                    if (qqUnbindDialog != null) {
                        qqUnbindDialog.show(getSupportFragmentManager(), "");
                    }
                }
                break;

            case R.id.activity_account_bind_tel_item:
                if (phoneUnbindDialog != null) {
                    phoneUnbindDialog.show(getSupportFragmentManager(), "");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Both account dialogs use account_bind_confirm_untie as title and confirm text and differ
     * only in their hint. The phone dialog uses its own title and hint with a plain confirm.
     */
    private void initDialogs() {
        wxUnbindDialog = ConfirmDialog.newInstance(getString(R.string.account_bind_confirm_untie),
                getString(R.string.account_bind_confirm_untie_wx_hint), getString(R.string.cancel),
                getString(R.string.account_bind_confirm_untie));
        qqUnbindDialog = ConfirmDialog.newInstance(getString(R.string.account_bind_confirm_untie),
                getString(R.string.account_bind_confirm_untie_qq_hint), getString(R.string.cancel),
                getString(R.string.account_bind_confirm_untie));
        phoneUnbindDialog = ConfirmDialog.newInstance(getString(R.string.account_bind_phone_unbind),
                getString(R.string.account_bind_phone_unbind_hint), getString(R.string.cancel),
                getString(R.string.confirm));
    }

    private void refreshBindState() {
        // The phone row is always shown as bound, and the phone text is masked before display.
        setBindState(true, mActivityAccountBindTelState);
        TravelUser user = LoginManager.getInstance().getUser();
        mActivityAccountBindTelTxt.setText(MaskUtils.maskPhone(user.getMobile()));
        // Also refreshes the bindStatus field that onViewClicked reads, so a repaint changes what
        // the next tap does.
        bindStatus = user.getBind_account();
        if (bindStatus == null) {
            // With no bind data, the QQ and weixin labels keep their previous text, while the
            // phone label and text are already updated.
            return;
        }
        // Only a flag of exactly 1 shows as bound. Example: qq 1 and wx 0 gives QQ setting_binded
        // and weixin setting_unbind.
        if (bindStatus.getQq() == 1) {
            setBindState(true, mActivityAccountBindQQState);
        } else {
            setBindState(false, mActivityAccountBindQQState);
        }

        if (bindStatus.getWx() == 1) {
            setBindState(true, mActivityAccountBindWeixinState);
        } else {
            setBindState(false, mActivityAccountBindWeixinState);
        }
    }

    private void setBindState(boolean isBind, TextView textView) {
        // Bound rows show setting_binded in light_gray_color, and unbound rows show setting_unbind
        // in common_app_main_color.
        textView.setText(isBind ? R.string.setting_binded : R.string.setting_unbind);
        textView.setTextColor(isBind ? ContextCompat.getColor(this, R.color.light_gray_color) : ContextCompat.getColor(
                this,
                R.color.common_app_main_color));
    }

    /**
     * channel is "wx" or "qq". On success the returned user replaces the stored one and the labels
     * are repainted; an empty body or missing data counts as failure.
     */
    private void unbindAccount(String channel) {
        loadingDialog.show(getSupportFragmentManager(), "");
        ApiServices.getApiService().unbindAccount(channel)
                .enqueue(new NetCallback<TravelUserResp>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<TravelUserResp> call,
                            @Nullable Response<TravelUserResp> response) {
                        // The superclass handling runs before the loading is dismissed and the
                        // toast is chosen.
                        super.onFailureCallback(call, response);
                        loadingDialog.dismiss();
                        // The server's message is shown when the body carries a non-empty one. A
                        // missing body or an empty message falls back to toast_unbind_failure.
                        if (response == null || response.body() == null) {
                            TipsToast.INSTANCE.show(R.string.toast_unbind_failure);
                            return;
                        }
                        if (FormatUtils.isEmpty(response.body().getMsg())) {
                            TipsToast.INSTANCE.show(R.string.toast_unbind_failure);
                        } else {
                            TipsToast.INSTANCE.show(response.body().getMsg());
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<TravelUserResp> call,
                            @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        loadingDialog.dismiss();
                        // Any no-network outcome shows the same tip, whatever the throwable is.
                        TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<TravelUserResp> call,
                            @NonNull Response<TravelUserResp> response) {
                        // A login-state failure picks its toast by the same rules as an ordinary
                        // failure; any handling of the login state itself is left to super.
                        super.onLoginStateFailture(call, response);
                        loadingDialog.dismiss();
                        if (response == null || response.body() == null) {
                            TipsToast.INSTANCE.show(R.string.toast_unbind_failure);
                            return;
                        }
                        if (FormatUtils.isEmpty(response.body().getMsg())) {
                            TipsToast.INSTANCE.show(R.string.toast_unbind_failure);
                        } else {
                            TipsToast.INSTANCE.show(response.body().getMsg());
                        }
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<TravelUserResp> call,
                            @NonNull Response<TravelUserResp> response) {
                        super.onSuccessCallback(call, response);
                        loadingDialog.dismiss();
                        // An HTTP success without body or data is shown as a failure, and
                        // LoginManager is not updated.
                        if (response.body() == null || response.body().getData() == null) {
                            TipsToast.INSTANCE.show(R.string.toast_unbind_failure);
                            return;
                        }
                        // Same order as onLoginSuccess: store the user, repaint from it, then show
                        // the toast.
                        LoginManager.getInstance().onLoginSuccess(response.body().getData());
                        refreshBindState();
                        TipsToast.INSTANCE.show(R.string.toast_unbind_success);
                    }
                });
    }
}
