// Stand-in for the QQ open SDK's listener (see com.tencent.tauth.Tencent).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
