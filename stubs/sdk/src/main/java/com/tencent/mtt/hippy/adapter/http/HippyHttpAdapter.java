// Stand-in for Hippy's HTTP adapter (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.adapter.http;

public interface HippyHttpAdapter {
    void sendRequest(HippyHttpRequest request, HttpTaskCallback callback);

    void destroyIfNeed();

    interface HttpTaskCallback {
        void onTaskSuccess(HippyHttpRequest request, HippyHttpResponse response);

        void onTaskFailed(HippyHttpRequest request, Throwable error);
    }
}
