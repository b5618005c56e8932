/*
 * Signals that no network was available, so callers can tell it apart from other IOExceptions.
 */
package com.bralera.yyn.network;

import java.io.IOException;

/**
 * 无网络支撑异常，在{@link NetworkCheckInterceptor}中抛出
 */
public class NoNetworkException extends IOException{
    public NoNetworkException() {
        super("Network Status is discounted...");
    }
}
