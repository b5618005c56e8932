/*
 * Maps a login type string to a new LoginHandler: one switch picks the handler that signs the user
 * in, the other picks the handler that binds a third-party account.
 */
package com.bralera.yyn.manager.login;

public class LoginHandlerFactory {

    /**
     * 创建登录的handler
     */
    public static LoginHandler createLoginHandler(String type) {
        LoginHandler handler;
        // Any type other than QQ or WEIXIN, MOBILE included, yields a MobileLoginHandler; a null
        // type throws NullPointerException from the string switch.
        switch (type) {
            case "QQ":
                handler = new QQVerifyLoginHandler();
                break;
            case "WEIXIN":
                handler = new WxLoginActivityHandler();
                break;
            case "MOBILE":
                handler = new MobileLoginHandler();
                break;
            default:
                handler = new MobileLoginHandler();
                break;
        }

        return handler;
    }

    /**
     * 绑定第三方账号的handler
     */
    public static LoginHandler createBindHandler(String type) {
        LoginHandler handler;
        // Unknown types fall back to WxLoginHandler, just as WEIXIN does.
        switch (type) {
            case "QQ":
                handler = new QQLoginHandler();
                break;
            case "WEIXIN":
                handler = new WxLoginHandler();
                break;
            default:
                handler = new WxLoginHandler();
                break;
        }
        return handler;
    }
}
