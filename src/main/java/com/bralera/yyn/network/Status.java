package com.bralera.yyn.network;

/**
 * State of an {@link ApiResponse}.
 */
public enum Status {
    LOADING,
    SUCCESS,
    NO_NETWORK,
    ERROR,
    LOGIN_FAILURE
}
