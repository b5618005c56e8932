package com.bralera.yyn.utils;

import android.os.Handler;
import android.os.Looper;

import com.bralera.yyn.system.TravelApplication;

import debug.log.ErrorLogger;
import dualsim.common.DualSimManager;
import dualsim.common.ISimInterface;
import dualsim.common.OrderCheckResult;

/**
 * Asks the dual-SIM SDK whether the current SIM is a King Card (mobile video data is free) and
 * answers on the main thread.
 */
public final class CallbackUtils {

    public interface Callback {
        void onResult(boolean result);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackUtils() {
    }

    /**
     * Answers true for a King Card; false when the check fails or gives no result.
     */
    public static void checkKingCard(final Callback callback) {
        try {
            DualSimManager.getSinglgInstance().checkOrderAuto(TravelApplication.getInstance(),
                    KingCardManager.DA_WANG_KA_CODE, KingCardManager.DA_WANG_KA_KEY,
                    new ISimInterface.CheckOrderCallback() {
                        @Override
                        public void onFinish(OrderCheckResult result) {
                            post(callback, result != null && result.isKingCard);
                        }
                    });
        } catch (Throwable e) {
            ErrorLogger.logException(e);
            post(callback, false);
        }
    }

    /**
     * The same check, made when the network changes during playback.
     */
    public static void request(Callback callback) {
        checkKingCard(callback);
    }

    private static void post(final Callback callback, final boolean result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
