package com.bralera.yyn.network;

/**
 * A {@link NetCallback} under the name some screens use; it adds nothing.
 */
public class CustomCallback<T extends NetResponse> extends NetCallback<T> {
}
