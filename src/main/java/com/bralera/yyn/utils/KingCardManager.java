/*
 * Tracks whether the current card is a King Card by running DualSimManager's automatic order check
 * and caching the answer in one flag that isKingCard reads. Both check methods send the same code
 * and key, in that order, as the customer and app-key arguments, and set the flag from the
 * callback. The flag therefore stays false until a callback has arrived. checkKingCard only starts
 * a check while TravelApplication.isMainActivityRun is set, while initKingCard always does.
 */
package com.bralera.yyn.utils;

import com.bralera.yyn.system.TravelApplication;

import debug.log.ErrorLogger;
import dualsim.common.DualSimManager;
import dualsim.common.ISimInterface;
import dualsim.common.OrderCheckResult;

public enum  KingCardManager {
    INSTANCE;
    static final String DA_WANG_KA_KEY = "YOUR_KING_CARD_KEY";
    static final String DA_WANG_KA_CODE = "YOUR_KING_CARD_CODE";

    /**
     * Written only from the order-check callbacks; a null result also sets it to false.
     */
    private boolean mIsKingCard = false;
    public void checkKingCard(){
        // 判断当前设备是否用的是 大王卡
        try {
            if (TravelApplication.isMainActivityRun) {
                DualSimManager.getSinglgInstance().checkOrderAuto(TravelApplication.getInstance(), DA_WANG_KA_CODE, DA_WANG_KA_KEY,
                        new ISimInterface.CheckOrderCallback() {
                            @Override
                            public void onFinish(OrderCheckResult aResult) {
                                mIsKingCard = aResult != null && aResult.isKingCard;
                            }
                        });
            }
        } catch (Throwable e) {
            // Any Throwable from starting the check is logged here and not passed on, so callers
            // never see an exception.
            ErrorLogger.logException(e);
        }
    }

    public void initKingCard(){
        // 判断当前设备是否用的是 大王卡
        try {
            DualSimManager.getSinglgInstance().checkOrderAuto(TravelApplication.getInstance(), DA_WANG_KA_CODE, DA_WANG_KA_KEY,
                    new ISimInterface.CheckOrderCallback() {
                        @Override
                        public void onFinish(OrderCheckResult aResult) {
                            mIsKingCard = aResult  != null && aResult.isKingCard;
                        }
                    });
        } catch (Throwable e) {
            ErrorLogger.logException(e);
        }
    }

    public boolean isKingCard() {
        return mIsKingCard;
    }
}
