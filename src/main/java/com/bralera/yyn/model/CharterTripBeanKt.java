/*
 * Static factories that build default CharterTripAddress values stamped with the given time. The
 * three differ only in the sixth argument: 0 for the start, 99999 for the end and the caller's
 * order for process beans.
 */
package com.bralera.yyn.model;

public final class CharterTripBeanKt {
    
    public static final CharterTripAddress getDefaultStartBean(long time) {
        return new CharterTripAddress(null,null,null,0.0,0.0,0,Long.valueOf(time),null,null,384,null);
    }

    public static final CharterTripAddress getDefaultEndBean(long time) {
        return new CharterTripAddress(null,null,null,0.0,0.0,99999,Long.valueOf(time),null,null,384,null);
    }

    public static final CharterTripAddress getDefaultProcessBean(long time,int order) {
        return new CharterTripAddress(null,null,null,0.0,0.0,order,Long.valueOf(time),null,null,384,null);
    }

}
