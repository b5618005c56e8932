/*
 * Reports an outcome as a success flag plus a message, both public mutable fields.
 */
package com.bralera.yyn.event;

public final class OperationResultEvent {
    public OperationResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean success;
    public String message;
}
