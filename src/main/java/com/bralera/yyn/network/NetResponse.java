/*
 * Gson model for the common envelope of every API reply: ret is the status code, errorcode the
 * business error and msg the message text. BaseCallback treats ret 0 as success and errorcode
 * 20002 as not logged in.
 */
package com.bralera.yyn.network;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.StringUtils;

@Keep
public class NetResponse {

    public static final int CODE_SUCCESS = 0;
    public static final int LIVE_COMMET_CLICK_GOOD_MORE = 10002; // 点赞次数过多
    public static final int LOGIN_NET_UN_REGISTER = 20001;//用户没有注册
    public static final int LOGIN_NET_UN_LOGIN = 20002;//用户没有登陆
    public static final int LOGIN_NET_PARAM_ERROR = 20003;//请求参数问题
    public static final int LOGIN_NET_UN_ERROR = 20004;//未知的错误
    public static final int LOGIN_NET_LOGIN_FAIL = 20005;//登录失败
    public static final int LOGIN_NET_LOW_CREDIT_RATING = 20010;//用户信用评级过低

    private String msg;
    private int ret;
    private int errorcode;
    /**
     * Transient, so Gson neither reads nor writes it. It is set only locally, for example to 999
     * by BaseCallback on a parse failure.
     */
    private transient int localErrorCode;

    public String getMsg() {
        return StringUtils.nullToEmpty(msg);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return ret;
    }

    public void setCode(int ret) {
        this.ret = ret;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public int getLocalErrorCode() {
        return localErrorCode;
    }

    public void setLocalErrorCode(int localErrorCode) {
        this.localErrorCode = localErrorCode;
    }
}
