/*
 * Turns a JSON call description from the page into a reflective call on one target object and
 * turns the outcome into a reply. callMethod reads the method name, the parallel types and args
 * arrays and the instance name, maps each JavaScript type to a Java parameter class and drops
 * function-type slots. It looks the method up by exact signature and refuses it unless it carries
 * @JavascriptInterface. The result is pushed to the page through JsCallback or returned as {code,
 * result} JSON, and each failure is logged and becomes a code 500 reply.
 */
package com.bralera.yyn.ui.view.webview.bridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.utils.CommonUtils;

import debug.log.ErrorLogger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * java对象分发器
 */
public class JsMethodDispatcher {

    /**
     * getMethod only finds public methods of this object's class, inherited ones included.
     */
    private Object target;

    public JsMethodDispatcher(Object target) {
        this.target = target;
    }

    public String callMethod(WebView webView, String jsonStr, String callUrl) {
        String responseJson;

        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);

                // 获取methodName
                String methodName = jsonObject.getString("method");
                // 获取types
                JSONArray typesJsonArr = jsonObject.getJSONArray("types");

                // 获取参数args
                JSONArray argsJsonArr = jsonObject.getJSONArray("args");

                // instanceName must be present even when no callback is passed, since getString
                // throws on a missing key.
                String instanceName = jsonObject.getString("instanceName");

                // 构建paramClassArr和paramArgs
                int paramArrLength = typesJsonArr.length();
                Class[] paramClassArr = new Class[paramArrLength];
                Object[] paramArgs = new Object[paramArrLength];

                JsCallback callback = null;

                // types and args are parallel by index, and an args array shorter than types
                // throws in the getter. An unrecognised type name leaves both slots null, so it is
                // dropped like a function slot.
                for (int i = 0; i < paramArrLength; i ++) {
                    String typeStr = typesJsonArr.optString(i);

                    if ("string".equals(typeStr)) {
                        paramClassArr[i] = String.class;
                        paramArgs[i] = argsJsonArr.isNull(i) ? null : argsJsonArr.getString(i);
                    } else if ("number".equals(typeStr)) {
                        // Numbers map to int only, so methods with long or double parameters are
                        // not found. getInt also truncates, e.g. 2.7 becomes 2.
                        paramClassArr[i] = int.class;
                        paramArgs[i] = argsJsonArr.getInt(i);
                    } else if ("boolean".equals(typeStr)) {
                        paramClassArr[i] = boolean.class;
                        paramArgs[i] = argsJsonArr.getBoolean(i);
                    } else if ("object".equals(typeStr)) {
                        paramArgs[i] = argsJsonArr.isNull(i) ? null : argsJsonArr.getJSONObject(i);
                        paramClassArr[i] = JSONObject.class;
                    } else if ("function".equals(typeStr)) {
                        // A function argument carries the page's callback id. Only one callback is
                        // kept, so with several function arguments the last one is used.
                        int callbackId = argsJsonArr.getInt(i);
                        callback = new JsCallback(webView, instanceName, callbackId);
                    }
                }

                // Compacts the arrays so the Java signature lists only real parameters. For
                // example, types [string, function, number] yield parameters (String, int), with
                // the callback taken from index 1.
                int count = 0;
                for (Class aClass : paramClassArr) {
                    if (aClass != null) {
                        count ++;
                    }
                }

                Class[] paramClassArr2 = new Class[count];
                Object[] paramArgs2 = new Object[count];

                int index = 0;
                for (int i = 0; i < paramArrLength; i ++) {
                    if (paramClassArr[i] != null) {
                        paramClassArr2[index] = paramClassArr[i];
                        paramArgs2[index] = paramArgs[i];
                        index ++;
                    }
                }

                // 根据方法名和参数类型获取方法
                Class<?> clazz = target.getClass();
                // getMethod needs an exact class match, so a method declared with Integer or
                // Object parameters is not matched by these primitive or JSONObject classes.
                Method targetMethod = clazz.getMethod(methodName, paramClassArr2);
                // 只执行标注了@JavascriptInterface的方法
                if (!targetMethod.isAnnotationPresent(JavascriptInterface.class)) {
                    // Raised as a missing method so the page gets the same 500 reply as for an
                    // unknown name.
                    throw new NoSuchMethodException(methodName);
                }

                // 执行方法~
                Object returnObject = targetMethod.invoke(target, paramArgs2);

                // With a callback the return value goes to the page through JsCallback, and
                // callMethod returns null. A void method sends null.
                if (callback != null) {
                    callback.invoke(returnObject);
                    responseJson = null;
                } else {
                    // 构建返回值
                    responseJson = buildResponse(200, returnObject);
                }
            } catch (final Throwable e) {
                // Throwable is caught so reflection and JSON errors also become a reply. A
                // reflective call wraps the method's own exception in getCause, so the cause
                // message is preferred.
                ErrorLogger.logError(e);
                String errorMsg = "";
                if (e != null) {
                    if (e.getCause() != null) {
                        errorMsg = "method execute error:" + e.getCause().getMessage();
                    } else {
                        errorMsg = "method execute error:" + e.getMessage();
                    }

                    logCallError(jsonStr, callUrl, errorMsg);
                }

                // For example, an unknown method name yields code 500 with result "method execute
                // error:" followed by the exception message.
                responseJson = buildResponse(500, errorMsg);
            }
        } else {
            // Null or empty input is logged and answered without any parsing or reflection.
            logCallError(jsonStr, callUrl, "call data empty");

            responseJson = buildResponse(500, "call data empty");
        }

        return responseJson;
    }

    /**
     * Wraps a status code and payload in a {code, result} map and serializes it with
     * CommonUtils.toJson2.
     */
    private String buildResponse(int code, Object data) {
        Map<String, Object> retResult = new HashMap<>();
        retResult.put("code", code);
        retResult.put("result", data);

        return CommonUtils.toJson2(retResult);
    }

    //记录错误日志
    private void logCallError(final String jsonStr, final String webUrl, final String callError) {
        // Logs under the JsCallError tag with the raw call JSON and the error message.
        ErrorLogger.tag("JsCallError").log("jsonStr: %s\nerrMsg: %s", jsonStr, callError);
    }

}
