/*
 * Callback that receives an OkHttp Request.Builder so that callers can configure it.
 */
package com.bralera.yyn.listener;

import okhttp3.Request;

public interface RequestBuilderListener {

    void onBuilderConfigured(Request.Builder builder);

}
