// Stand-in for the QQ open SDK's user-info request (see com.tencent.tauth.Tencent). The profile comes from
// the QQ app, which is not installed here, so the request reports that on onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.reportNotInstalled(listener);
    }
}
