// Stand-in for XG push's operation callback (see com.tencent.android.tpush.XGPushManager).
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
