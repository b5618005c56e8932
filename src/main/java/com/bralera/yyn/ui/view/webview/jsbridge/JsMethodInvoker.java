/*
 * Runs one bridge call, described by a JSON message, against a target object and returns the reply
 * as JSON text. The message names the method, the argument type list, the arguments and the
 * instance name. The types select the Java parameter classes, a function type becomes a JsCallback
 * instead of a parameter, and the method is found by exact signature among public methods and run
 * only if marked @JavascriptInterface. A call with a callback answers through it and returns null;
 * any other call returns code 200 with the result, and every failure returns code 500 with a
 * message.
 */
package com.bralera.yyn.ui.view.webview.jsbridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.utils.CodeUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述:Js方法执行器
 */
public class JsMethodInvoker {
    private Object target;

    public JsMethodInvoker(Object target) {
        this.target = target;
    }

    public String invoke(WebView webView, String message, String url) {
        if (TextUtils.isEmpty(message)) {
            logError(message, url, "call data empty");
            return buildResult(500, "call data empty");
        }

        JSONObject data;
        String method = null;
        try {
            data = new JSONObject(message);
            // All four keys are required; a missing one throws and ends in the 500 reply.
            method = data.getString("method");
            JSONArray types = data.getJSONArray("types");
            JSONArray args = data.getJSONArray("args");
            String instanceName = data.getString("instanceName");

            int length = types.length();
            JsCallback callback = null;
            Class<?>[] types2 = new Class<?>[length];
            Object[] args2 = new Object[length];

            for (int i = 0; i < length; i++) {
                String type = types.optString(i);
                if ("string".equals(type)) {
                    types2[i] = String.class;
                    args2[i] = args.isNull(i) ? null : args.getString(i);
                } else if ("number".equals(type)) {
                    // Numbers are passed as int, so a target parameter must be declared int, not
                    // Integer or double, for the lookup to match.
                    types2[i] = int.class;
                    args2[i] = args.getInt(i);
                } else if ("boolean".equals(type)) {
                    types2[i] = boolean.class;
                    args2[i] = args.getBoolean(i);
                } else if ("object".equals(type)) {
                    args2[i] = args.isNull(i) ? null : args.getJSONObject(i);
                    types2[i] = JSONObject.class;
                } else if ("function".equals(type)) {
                    // The argument here is the callback id, and the instance name is the object
                    // the reply is sent to. This type slot stays null, so the position is dropped
                    // below. With several function arguments only the last is kept.
                    callback = new JsCallback(webView, instanceName, args.getInt(i));
                }
            }

            // Remove null type parameter.
            int nonnullCount = 0;
            for (Class<?> type2 : types2) {
                if (type2 != null) {
                    nonnullCount++;
                }
            }

            // Example: types [string, function, number] with args ["a", 4, 2] become the signature
            // (String, int) with arguments ("a", 2) and callback id 4. Unknown type names are
            // dropped the same way.
            Class<?>[] newTypes = new Class<?>[nonnullCount];
            Object[] newArgs = new Object[nonnullCount];
            for (int i = 0, k = 0; i < length; i++)
                if (types2[i] != null) {
                    newTypes[k] = types2[i];
                    newArgs[k++] = args2[i];
                }

            // getMethod needs an exact parameter match and finds public methods only, inherited
            // ones included; no match throws into the 500 reply.
            Method targetMethod = target.getClass().getMethod(method, newTypes);
            // a page calls only the methods marked @JavascriptInterface
            if (!targetMethod.isAnnotationPresent(JavascriptInterface.class)) {
                throw new NoSuchMethodException(method);
            }
            // the bridge object is usually of an anonymous (non-public) class; its marked methods still are callable
            targetMethod.setAccessible(true);
            Object result = targetMethod.invoke(target, newArgs);
            if (null != callback) {
                callback.call(result);
                return null;
            }

            return buildResult(200, result);
        } catch (Throwable e) {
            debug.log.ErrorLogger.error(e);

            String errMsg;
            // Exceptions thrown by the target arrive wrapped by reflection, so the cause carries
            // the target's own message.
            if (null != e.getCause()) {
                errMsg = "method execute error:" + e.getCause().getMessage();
            } else {
                errMsg = "method execute error:" + e.getMessage();
            }
            logError(message, url, errMsg);
            return buildResult(500, errMsg);
        }
    }

    /**
     * Wraps code and result in one map serialized by CodeUtil; for example, a method returning ok
     * gives code 200 and result ok.
     */
    private String buildResult(int code, Object result) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("code", code);
        resultMap.put("result", result);
        return CodeUtil.toJson2(resultMap);
    }

    /**
     * Logs the raw message and the error under the JsCallError tag.
     */
    private void logError(String message, String url, String error) {
        debug.log.ErrorLogger.tag("JsCallError").log("jsonStr: %s\nerrMsg: %s", message, error);
    }
}
