package com.bralera.yyn.listener;

import okhttp3.y;

public interface RequestBuilderListener {

    void onBuilderConfigured(y.a_2 builder);

}
