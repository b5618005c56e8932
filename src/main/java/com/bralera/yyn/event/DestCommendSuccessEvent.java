/*
 * An immutable holder of one success flag with value equality. Two instances are equal when both
 * hold the same flag, and hashCode agrees with that.
 */
package com.bralera.yyn.event;

public final class DestCommendSuccessEvent {
    private final boolean success;

    public DestCommendSuccessEvent(boolean success) {
        this.success = success;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check comes first, so comparing an instance with itself returns true
        // without a cast.
        if (this != other) {
            if (other instanceof DestCommendSuccessEvent) {
                DestCommendSuccessEvent event = (DestCommendSuccessEvent) other;
                if (this.success == event.success) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean value = this.success;
        // Maps true to 1 and false to 0, so equal flags always hash alike.
        return value ? 1 : value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "DestCommendSucessEvent(msg=" + this.success + ")";
    }
}
