/*
 * Receives callbacks from the WeChat SDK and turns them into app actions. onCreate and onNewIntent
 * pass the incoming intent to IWXAPI.handleIntent, which calls back onReq or onResp. Each callback
 * finishes the activity, so it only lives for one dispatch. Login results go out as broadcasts,
 * and successful friend shares are reported to EventTrackManager using ShareManager's report
 * model. Business-view responses are posted on the default EventBus.
 */
package com.bralera.yyn.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bralera.yyn.event.WxBusinessViewEvent;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.SplashActivity;
import com.bralera.yyn.ui.view.TipsToast;

import debug.log.ErrorLogger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Values put under ERROR_C0DE in the failure broadcast: -2 when the user cancelled and 0 for
     * any other auth error.
     */
    public static final int ERROR_C0DE_FAIL = 0;
    public static final int ERROR_C0DE_CANCEL = -2;

    public static final String ERROR_C0DE = "error_code";

    /**
     * Extra key for the authorization code in the success broadcast.
     */
    public static final String WX_CODE = "wx_code";

    /**
     * Created in onCreate and reused by onNewIntent.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the opening animation, because the activity finishes right after dispatching.
        overridePendingTransition(0, 0);

        api = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            // Stores the new intent so later getIntent calls see it rather than the launch intent.
            setIntent(intent);
            api.handleIntent(intent, this);
        } catch (Exception e){
            ErrorLogger.error(e);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq != null) {
            switch (baseReq.getType()) {
                // Message-fetch requests are ignored apart from the finish below.
                case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                    break;
                case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                    if (baseReq instanceof ShowMessageFromWX.Req) {
                        ShowMessageFromWX.Req showMessageFromWXReq = (ShowMessageFromWX.Req) baseReq;
                        if (showMessageFromWXReq != null) {
                            WXMediaMessage wxMsg = showMessageFromWXReq.message;
                            if (wxMsg != null) {
                                String messageStr = wxMsg.messageExt;
                                // SplashActivity is launched only for an extension string that
                                // starts with "yyn"; the string is passed to it.
                                if (!TextUtils.isEmpty(messageStr) && messageStr.startsWith("yyn")) {
                                    SplashActivity.startIntent(getActivity(), messageStr);
                                }
                            }
                        }
                    }
                    break;
            }
        }
        // Runs for every request, including a null one.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // On success, a broadcast is sent only when the code is non-empty and the state equals
        // "only_get_oauth"; otherwise success sends nothing.
        if (baseResp != null && (baseResp instanceof SendAuth.Resp)) {
            SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (resp.code != null && resp.code.length() > 0) {
                    if (resp.state != null && "only_get_oauth".equals(resp.state)) {
                        sendLoginBroadcast(resp);
                    }
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                sendLoginErrorBroadcast(ERROR_C0DE_CANCEL);
            } else {
                sendLoginErrorBroadcast(ERROR_C0DE_FAIL);
            }
        } else if (baseResp != null && (baseResp instanceof SendMessageToWX.Resp)) {
            SendMessageToWX.Resp sendMessageToWX = ((SendMessageToWX.Resp) baseResp);
            // Only share transactions tagged with the "wx_friend_" prefix are handled; other share
            // responses just finish.
            if (sendMessageToWX.transaction != null && sendMessageToWX.transaction.startsWith("wx_friend_")) {
                if (sendMessageToWX.errCode == BaseResp.ErrCode.ERR_OK) {
                    // Tracking errors are logged so that finish below still runs.
                    try{
                        if (ShareManager.getInstance().getReportModel() != null) {
                            EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
                            reportEvent.setItemId(ShareManager.getInstance().getReportModel().getId());
                            reportEvent.setItemType(ShareManager.getInstance().getReportModel().getResourceType());
                            reportEvent.setAction(EventTrackManager.ReportAction.SHARE.getValue());
                            // The "ref" attribute is attached only when the report model carries a
                            // non-empty value.
                            if (!TextUtils.isEmpty(ShareManager.getInstance().getReportModel().get__ref())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("ref", ShareManager.getInstance().getReportModel().get__ref());
                                reportEvent.setAttrMap(map);
                            }
                            EventTrackManager.INSTANCE.trackEvent(reportEvent);
                        }
                    } catch (Exception e){
                        ErrorLogger.error(e);
                    }
                } else {
                    // Shown for every non-OK result, including a user cancel.
                    TipsToast.INSTANCE.show("分享失败");
                }
            }
        } else if(baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW){
            //打开微信返回的接口
            WXOpenBusinessView.Resp resp = (WXOpenBusinessView.Resp) baseResp;
            ErrorLogger.debug(String.format("nextMsg=%s;nerrStr=%s;nbusinessType=%s",
                    resp.extMsg, resp.errStr, resp.businessType), new Object[0]);
            // Subscribers to WxBusinessViewEvent receive the raw response.
            EventBus.getDefault().post(new WxBusinessViewEvent(resp));

        }
        // Finishes after every response type, handled or not.
        finish();
    }

    private void sendLoginBroadcast(SendAuth.Resp resp){
        Intent intent = new Intent();
        intent.putExtra(WX_CODE, resp.code);
        intent.setAction("login_wx_auth_success_action");
        // Limits delivery of the success broadcast to this app's own package.
        intent.setPackage(TravelApplication.getInstance().getPackageName());
        TravelApplication.getInstance().sendBroadcast(intent);
    }

    private void sendLoginErrorBroadcast(int errCode) {
        Intent intent = new Intent();
        intent.putExtra(ERROR_C0DE, errCode);
        intent.setAction("login_wx_auth_fail_action");
        TravelApplication.getInstance().sendBroadcast(intent);
    }
}
