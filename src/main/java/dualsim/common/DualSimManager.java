/*
 * Answers dual-SIM questions, such as slot availability, IMSI, the telephony interface and the
 * active data SIM, by looking up a cloud solution Bundle by numeric id in SolutionStore. When a
 * Bundle exists it is handed to CloudSimHelper; when the store returns null, the lazily created
 * FallbackSimImpl answers instead. Order checks, phone number fetching and the GUID bypass the
 * Bundle lookup and go straight to OrderChecker, PhoneNumberFetcher and DualSdkCore. Slot-specific
 * queries pick one of three ids by slot position. getActiveDataTrafficSimID converts the id it
 * gets into a 0-based slot.
 */
package dualsim.common;

import android.content.Context;
import android.os.Bundle;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

import pritetro.AdapterState;
import pritetro.CloudSimHelper;
import pritetro.DualSdkCore;
import pritetro.FallbackSimImpl;
import pritetro.LogUtil;
import pritetro.OrderChecker;
import pritetro.PhoneNumberFetcher;
import pritetro.SolutionReporter;
import pritetro.SolutionStore;

/**
 * 双卡适配处理类：优先使用云端下发的执行单元数据，没有数据时交给兜底实现处理
 */
public class DualSimManager implements ISimInterface {

   //是否是测试模式，测试模式为true	;非测试模式为false
    public static final boolean IS_TEST_MODE = true;

    public static final String TAG = "DualSimManager";

    // 兜底实现，云端没有执行单元数据时使用
    private ISimInterface mFallback = null;

    // 根据云端执行单元数据执行查询
    private CloudSimHelper mCloudHelper = null;

    /**
     * Volatile so that the double-checked locking in getSinglgInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile ISimInterface sInstance;

    private DualSimManager() {
        mCloudHelper = CloudSimHelper.getInstance();
        LogUtil.i(TAG, "create DualSimManager::constructor");
    }

    /**
     * 根据云端数据(cloudId) 来获取 对应的 执行单元数据 Bundle
     */
    private Bundle getCloudData(int aId) {
        // A null bundle means no stored solution for aId; callers check for null and either use
        // the fallback or, in reportSolutionResult, skip reporting.
        Bundle bundle = SolutionStore.getInstance().getSolution(aId, false);
        LogUtil.d(TAG, "getCloudData::aId=" + aId + " bundle=" + bundle);

        return bundle;
    }

    /**
     * 获取云端数据：对应不同 SIM 卡槽的执行单元数据
     *
     * @param aSimPos        卡槽位置，0 或 1，其他值使用单卡数据
     * @param aIdSim0        一卡槽对应 的双卡执行单元数据
     * @param aIdSim1        二卡槽对应的双卡执行单元数据
     * @param aIdSingleStart 单卡执行单元数据
     */
    private Bundle getCloudBundleForSim(int aSimPos, int aIdSim0, int aIdSim1, int aIdSingleStart) {
        // 来获取 对应的 执行单元数据 Bundle
        Bundle bundle =
                (aSimPos == 0) ? SolutionStore.getInstance().getSolution(aIdSim0, false) :
                        (aSimPos == 1) ? SolutionStore.getInstance().getSolution(aIdSim1, false)
                                : SolutionStore.getInstance().getSolution(aIdSingleStart, false);

        // Example with ids 1003/1004/1005: slot 0 reads 1003, slot 1 reads 1004, and any other
        // position such as -1 or 2 reads the single-card id 1005; the result may be null.
        return bundle;
    }

    /**
     * 延迟创建兜底实现
     */
    private ISimInterface getFallback() {
        // Built only when some query first finds no cloud data, so no FallbackSimImpl exists while
        // every query is answered from the store.
        if (mFallback == null) {
            mFallback = new FallbackSimImpl();
        }

        return mFallback;
    }

    /**
     * 获取当前的 sdk 双卡信息的一个单例
     */
    public static ISimInterface getSinglgInstance() {
        // The outer check avoids locking once the instance exists; the inner check, under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (DualSimManager.class) {
                if (sInstance == null) {
                    sInstance = new DualSimManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 按指定订单号查询订购状态
     */
    @Override
    public void checkOrder(
            final Context aContext,
            String aCustomer, String aAppKey, String aOrderId,
            final CheckOrderCallback aCallback) {
        OrderChecker.checkOrder(aContext, aCustomer, aAppKey, aOrderId, aCallback);
    }

    /**
     * 自动查询订购状态
     */
    @Override
    public void checkOrderAuto(Context aContext, String aCustomer, String aAppKey, CheckOrderCallback aCallback) {
        OrderChecker.checkOrderAuto(aContext, aCustomer, aAppKey, aCallback);
    }

    /**
     * 是否为双卡或单卡适配
     */
    @Override
    public boolean isAdapter() {
        // Short-circuits: isSingle is only evaluated when isDual returns false, and each may
        // consult a different cloud id or the fallback.
        return (isDual() || isSingle());
    }

    /**
     * 启动后适配数据是否获取成功
     */
    @Override
    public boolean isAdapterFetchSuccessAfterStartup() {
        return AdapterState.fetchSuccessAfterStartup;
    }

    @Override
    public void fetchPhoneNumber(final PhoneNumberCallback aCallback) {
        new PhoneNumberFetcher().fetch(aCallback);
    }

    public void reportSolutionResult(int aId, int aErrCode, String aErrDesc) {
        LogUtil.d(TAG, "reportSolutionResult::aId=" + aId + " errorCode=" + aErrCode + " errorMsg=" + aErrDesc);

        // The error description is wrapped in a one-element array for SolutionReporter; with no
        // stored solution for aId, nothing is reported.
        Bundle bundle = getCloudData(aId);
        if (bundle != null) {
            // 报告解决方式信息
            SolutionReporter.report(bundle, aErrCode, new String[]{aErrDesc});
        }
    }

    /**
     * 获取可用的 sim的卡位集合
     */
    @Override
    public ArrayList<Integer> getAvailableSimPosList(Context aContext) {
        Bundle bundle = getCloudData(1033);
        if (bundle != null) {
            return mCloudHelper.getAvailableSimPosList(aContext, bundle);
        }

        return getFallback().getAvailableSimPosList(aContext);
    }

    /**
     * 当前的 手机 是否 多手机卡
     */
    @Override
    public boolean isDual() {
        Bundle bundle = getCloudData(1001);
        if (bundle != null) {
            return mCloudHelper.isDual(bundle);
        }

        return getFallback().isDual();
    }

    @Override
    public boolean isSingle() {
        Bundle bundle = getCloudData(10005);
        if (bundle != null) {
            return mCloudHelper.isSingle(bundle);
        }

        return getFallback().isSingle();
    }

    @Override
    public ITelephony getITelephony(Context aContext, int aSlotId) {
        // 获取托管的 对应不同 SIM 卡槽的执行单元数据
        Bundle bundle = getCloudBundleForSim(aSlotId, 1003, 1004, 1005);
       //根据执行单元，对应不同的卡槽  来获取 ITelephony 电话管理接口
        if (bundle != null) {
            return mCloudHelper.getITelephony(aContext, aSlotId, bundle);
        }

        return getFallback().getITelephony(aContext, aSlotId);
    }

    /**
     * 可用卡槽是否多于一个
     */
    public boolean isMultiSimAvailable(Context aContext) {
        ArrayList<Integer> simPosList = getAvailableSimPosList(aContext);
        // A null list, or one with zero or one entries, gives false; for example [0, 1] gives
        // true.
        if ((simPosList != null) && (simPosList.size() > 1)) {
            return true;
        }

        return false;
    }

    @Override
    public String getGuid() {
        // An SDK that has not been started yields an empty string rather than null.
        if (DualSdkCore.getInstance() == null) {
            return "";
        }

        return DualSdkCore.getInstance().getGuid();
    }

    /**
     * 获取指定卡槽的 IMSI
     */
    @Override
    public String getIMSI(int aSimPos, Context aContext) {
        // 根据 云端数据，获取 对应的 执行单元数据
        Bundle bundle = getCloudBundleForSim(aSimPos,
                1006,
                1007, 1008);

        // 在 IMSI 执行单元数据非空的情况下，获取 IMSI
        if (bundle != null) {
            return mCloudHelper.getIMSI(aSimPos, aContext, bundle);
        }

        return getFallback().getIMSI(aSimPos, aContext);
    }

    /**
     * 获取当前的 sim 卡的 网络数据流量id
     */
    @Override
    public int getActiveDataTrafficSimID(Context aContext) {
        // The -1 start value is always replaced by one of the two branches below.
        int activeId = -1;
        Bundle bundle = getCloudData(1022);
        if (bundle != null) {
            activeId = mCloudHelper.getActiveDataTrafficSimID(aContext, bundle);
        } else {
            activeId = getFallback().getActiveDataTrafficSimID(aContext);
        }

        // Maps 0 to -1, 1 to slot 0 and 2 to slot 1; for example a raw 2 returns 1. Any other
        // value, including a negative one, is returned unchanged.
        if (activeId == 0) {
            return -1;
        } else if (activeId == 1) {
            // 一卡槽
            return 0;
        } else if (activeId == 2) {
            // 二卡槽
            return 1;
        }

        return activeId;
    }

}
