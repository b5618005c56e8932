/*
 * Turns the reply to one identity request into a typed result for an IdentityManagerCallback. The
 * method name given at construction picks a decoder in onRequestSuccess. Each decoder builds a
 * Base subclass, or passes null, and hands it with a success flag to deliverIdentityInfo, the only
 * place the callback is invoked. Failures from the network layer arrive in onRequestFail and are
 * wrapped in a plain Base that carries the code and message. The method name stays fixed for the
 * life of the instance.
 */
package com.tencent.authsdkapi.manager.identity;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.authsdkapi.callback.ActionCallback;
import com.tencent.authsdkapi.config.IdentifySDKConfig;
import com.tencent.authsdkapi.manager.IdentityManager;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityActionImpl implements ActionCallback {
    /**
     * May be null, in which case deliverIdentityInfo drops every result.
     */
    private IdentityManager.IdentityManagerCallback mCallback;
    /**
     * Compared with equals in onRequestSuccess, so it must be non-null and must match one of the
     * listed names exactly.
     */
    private String mMethod;
    public IdentityActionImpl(String method, IdentityManager.IdentityManagerCallback callback){
        mCallback = callback;
        mMethod = method;
    }
    @Override
    public void onRequestSuccess(JSONObject response) {
        // A method name that matches no branch delivers nothing, so the callback is never called
        // for that success.
        if ( mMethod.equals("api_auth")){ //get token
            decodeAppauth(response);
        }else if(mMethod.equals("api_ocrinfo")){  //get ocr info
            decodeOcrinfo(response);
        } else if(mMethod.equals("updateidinfo")){  //update id info
           // The response body is ignored here, and success is reported with no payload.
           deliverIdentityInfo(true, null);
        } else if (mMethod.equals("api_getlivecode")){  //get live code
            decodeGetLiveCode(response);
        } else if(mMethod.equals("api_relivedetectfour")){
            decodeReliveDetectFour(response);
        }else if(mMethod.equals("api_livedetectfour")){
            decodeliveDetectFour(response);
        } else if (mMethod.equals("sendsmsverifycode")){ //send phone verify code
            decodeSendSMSVerifycode(response);
        }else if(mMethod.equals("confirmsmsverifycode")){  //confirm phone verify code
            decodeConfirmSMSVerifycode(response);
        } else if (mMethod.equals("anti_attack_1vs1")){
            decodeHackAndCompare(response);
        } else if(mMethod.equals("checkidinfo")){
            decodeCheckIDInfo(response);
        }  else if(mMethod.equals("api_onevsone")){
            decodeOneVsOne(response);
        }
    }

    @Override
    public void onRequestFail(int errorCode, String errorMsg, JSONObject response) {
        // Only the code and message reach the callback, together with the flag false; the response
        // object passed in is not kept.
        Base result = new Base();
        result.errorcode = errorCode;
        result.errormsg = errorMsg;
        deliverIdentityInfo(false, result);
    }

    private void decodeAppauth(JSONObject response) {
        String dataString;
        try {
            // data holds JSON encoded as a string, so it is parsed a second time. getString throws
            // if data is missing, which lands in the catch and reports false.
            dataString = response.getString("data");
            if (!TextUtils.isEmpty(dataString)) {
                JSONObject dataObject = new JSONObject(dataString);
                // token is required, and a missing one throws and reports false. sceneID and
                // sceneName fall back to empty strings through optString.
                String token = dataObject.getString("token");
                // The token is stored globally before the callback runs, so it is already set by
                // the time the callback sees success.
                IdentifySDKConfig.setAuthToken(token);
                String sceneID = dataObject.optString("sceneID");
                String sceneName = dataObject.optString("sceneName");

                Appauth result = new Appauth();
                result.token = token;
                result.sceneID = sceneID;
                result.sceneName = sceneName;
                deliverIdentityInfo(true, result);
            } else {
                deliverIdentityInfo(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            deliverIdentityInfo(false, null);
        }
    }

    private void decodeOcrinfo(JSONObject response) {
        Log.e("Test", "decodeOcrinfo");
        // optString returns an empty string when data is absent, so a missing field takes the else
        // branch rather than throwing.
        String dataString = response.optString("data");
        if (!TextUtils.isEmpty(dataString)) {
            try {
                OcrInfo result = new OcrInfo();
                JSONObject dataObject = new JSONObject(dataString);
                // Each OCR field defaults to an empty string, so a card with only some fields
                // present still reports success.
                result.idcard = dataObject.optString("IDcard", "");
                result.name = dataObject.optString("name", "");
                result.idcard_address = dataObject.optString("IDcard_address", "");
                result.authority = dataObject.optString("authority", "");
                result.valid_date = dataObject.optString("valid_date", "");
                deliverIdentityInfo(true, result);
            } catch (Exception e) {
                e.printStackTrace();
                deliverIdentityInfo(false, null);
            }
        } else {
            deliverIdentityInfo(false, null);
        }
    }

    private void decodeGetLiveCode(JSONObject response) {
        String data;
        try {
            data = response.getString("data");
            if (!TextUtils.isEmpty(data)) {
                JSONObject dataObject = new JSONObject(data);
                // validate_data is required, and its absence throws and reports false.
                String liveCode = dataObject.getString("validate_data");
                LiveCode result = new LiveCode();
                result.liveCode = liveCode;
                deliverIdentityInfo(true, result);
            } else {
                deliverIdentityInfo(false, null);
            }
        }catch (Exception e) {
            e.printStackTrace();
            deliverIdentityInfo(false, null);
        }

    }

    private void decodeOneVsOne(JSONObject response) {
        try {
            OneVsOneCode result = new OneVsOneCode();
            // Both keys are required, and a missing one raises JSONException and reports false.
            // Other exception types are not caught here.
            int errorCode = response.getInt("errorcode");
            String errorMsg = response.getString("errormsg");
            result.errorcode = errorCode;
            result.errormsg = errorMsg;
            // A missing data key throws as well, but an empty data string reports success with
            // token left null.
            String data = response.getString("data");
            if (!TextUtils.isEmpty(data)) {
                JSONObject dataObject = new JSONObject(data);
                String token = dataObject.getString("token");
                result.token = token;
                deliverIdentityInfo(true, result);
            } else {
                deliverIdentityInfo(true, result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            deliverIdentityInfo(false, null);
        }
    }

    /**
     * Copies the server's errorcode and errormsg and reports true, so callers must inspect
     * errorcode. A response missing either key reports false.
     */
    private void decodeCheckIDInfo(JSONObject response) {
        try {
            Base result = new Base();
            String errorMsg = response.getString("errormsg");
            int errorCode = response.getInt("errorcode");
            result.errorcode = errorCode;
            result.errormsg = errorMsg;
            deliverIdentityInfo(true, result);
        } catch (JSONException e) {
            e.printStackTrace();
            deliverIdentityInfo(false, null);
        }
    }

    /**
     * Live-detection replies carry no payload, so only the success flag is reported.
     */
    private void decodeReliveDetectFour(JSONObject response) {
        deliverIdentityInfo(true, null);
    }

    private void decodeliveDetectFour(JSONObject response) {
        deliverIdentityInfo(true, null);
    }

    private void decodeSendSMSVerifycode(JSONObject response) {
        Base result = new Base();
        // The fixed code 0 and message "ok" are reported without reading the response at all.
        result.errorcode = 0;
        result.errormsg = "ok";
        deliverIdentityInfo(true, result);
    }

    private void decodeConfirmSMSVerifycode(JSONObject response) {
        Base result = new Base();
        result.errorcode = 0;
        result.errormsg = "ok";
        deliverIdentityInfo(true, result);
    }

    private void decodeHackAndCompare(JSONObject response) {
        deliverIdentityInfo(true, null);
    }

    /**
     * Every decoder and onRequestFail end here, and a null callback silently drops the result.
     */
    private void deliverIdentityInfo(boolean result, Base info) {
        if (mCallback != null) {
            mCallback.onGetIdentityInfo(result, info);
        }
    }

    public static class Base {
        /**
         * These defaults stay on any subclass that does not overwrite them. For example, a
         * successful Appauth, OcrInfo or LiveCode result still carries -1 and the network message,
         * so callers must go by the boolean flag.
         */
        public int errorcode = -1;
        public String errormsg = "网络异常，请检查网络后重试";

    }

    public static class Appauth extends Base{
        public String token;
        public String sceneID;
        public String sceneName;
    }

    public static class OcrInfo extends Base {
        public String idcard;
        public String name;
        public String idcard_address;
        public String authority;
        public String valid_date;
    }

    public static class LiveCode extends Base {
        public String liveCode;
    }

    public static class OneVsOneCode extends Base {
        public String token;
    }

}
