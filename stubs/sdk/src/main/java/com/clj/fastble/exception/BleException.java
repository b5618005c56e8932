// Stand-in for FastBle's error (see com.clj.fastble.BleManager).
package com.clj.fastble.exception;

/**
 * Unlike FastBle's, code and description have no getters here.
 */
public class BleException {
    public static final int ERROR_CODE_OTHER = 102;
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
