// Stand-in for Hippy's HTTP response (see com.tencent.mtt.hippy.HippyEngineManager).
package com.tencent.mtt.hippy.adapter.http;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Only stores what is set; Hippy's response also has getters for these values.
 */
public class HippyHttpResponse {
    private Integer statusCode;
    private String responseMessage;
    private InputStream inputStream;
    private InputStream errorStream;
    private Map<String, List<String>> rspHeaderMap;

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public void setErrorStream(InputStream errorStream) {
        this.errorStream = errorStream;
    }

    public void setRspHeaderMap(Map<String, List<String>> rspHeaderMap) {
        this.rspHeaderMap = rspHeaderMap;
    }
}
