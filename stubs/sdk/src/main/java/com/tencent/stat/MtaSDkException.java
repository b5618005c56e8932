// Stand-in for MTA's start-up error (see com.tencent.stat.StatService).
package com.tencent.stat;

public class MtaSDkException extends Exception {
    private static final long serialVersionUID = 1L;

    public MtaSDkException(String message) {
        super(message);
    }
}
