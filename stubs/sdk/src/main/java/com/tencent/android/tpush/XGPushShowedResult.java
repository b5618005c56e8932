// Stand-in for XG push's XGPushShowedResult (see com.tencent.android.tpush.XGPushManager); the receiver never gets one.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
