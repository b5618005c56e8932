// Stand-in for Hippy's HTTP request (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.adapter.http;

import java.util.Map;

public class HippyHttpRequest {
    private final String url;
    private final String method;
    private final Map<String, Object> headers;
    private final String body;

    public HippyHttpRequest(String url, String method, Map<String, Object> headers, String body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Values are Strings or Lists of Strings.
     */
    public Map<String, Object> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
