/*
 * Checked exception handed to LoginListener.onLoginFailure, carrying a message, an optional cause
 * and the login type string, such as "QQ", that raised it.
 */
package com.bralera.yyn.manager.login;

/**
 * Description: 第三方登录异常
 */
public class LoginException extends Exception {

    private String loginType;

    public LoginException(String message, String loginType) {
        super(message);
        this.loginType = loginType;
    }

    public String getLoginType() {
        return loginType;
    }

    public LoginException(String message, Throwable cause, String loginType) {
        super(message, cause);
        this.loginType = loginType;
    }
}
