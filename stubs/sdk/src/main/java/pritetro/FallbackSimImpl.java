// Stand-in for the dual-SIM SDK's fallback implementation (see dualsim.common.ISimInterface): answers from
// the system's TelephonyManager when no adapter solution is known.
package pritetro;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

import dualsim.common.ISimInterface;

/**
 * Answers each SIM query from Android's TelephonyManager, reached through the given context or,
 * when none is given, DualSdkCore's, so isDual, isSingle and isAdapter answer false before
 * DualSdkCore.init; only slot 0 gives an IMSI, the data SIM is reported as 1 or 0 and never 2, and
 * getITelephony always answers null.
 */
public class FallbackSimImpl implements ISimInterface {

    @Override
    public void checkOrder(Context context, String customer, String appKey, String orderId, CheckOrderCallback callback) {
        OrderChecker.checkOrder(context, customer, appKey, orderId, callback);
    }

    @Override
    public void checkOrderAuto(Context context, String customer, String appKey, CheckOrderCallback callback) {
        OrderChecker.checkOrderAuto(context, customer, appKey, callback);
    }

    @Override
    public boolean isAdapter() {
        return isDual() || isSingle();
    }

    @Override
    public boolean isAdapterFetchSuccessAfterStartup() {
        return AdapterState.fetchSuccessAfterStartup;
    }

    @Override
    public void fetchPhoneNumber(PhoneNumberCallback callback) {
        new PhoneNumberFetcher().fetch(callback);
    }

    @Override
    public ArrayList<Integer> getAvailableSimPosList(Context context) {
        ArrayList<Integer> slots = new ArrayList<>();
        TelephonyManager tm = telephony(context);
        if (tm != null) {
            for (int slot = 0; slot < tm.getPhoneCount(); slot++) {
                if (tm.getSimState(slot) == TelephonyManager.SIM_STATE_READY) {
                    slots.add(slot);
                }
            }
        }
        return slots;
    }

    @Override
    public boolean isDual() {
        TelephonyManager tm = telephony(null);
        return tm != null && tm.getPhoneCount() > 1;
    }

    @Override
    public boolean isSingle() {
        TelephonyManager tm = telephony(null);
        return tm != null && tm.getPhoneCount() == 1;
    }

    /**
     * The phone's internal telephony service is not open to apps.
     */
    @Override
    public ITelephony getITelephony(Context context, int slotId) {
        return null;
    }

    @Override
    public String getGuid() {
        DualSdkCore core = DualSdkCore.getInstance();
        return core != null ? core.getGuid() : "";
    }

    /**
     * Null without the phone-state permission.
     */
    @Override
    public String getIMSI(int simPos, Context context) {
        TelephonyManager tm = telephony(context);
        try {
            return tm != null && simPos == 0 ? tm.getSubscriberId() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public int getActiveDataTrafficSimID(Context context) {
        TelephonyManager tm = telephony(context);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
    }

    private static TelephonyManager telephony(Context context) {
        if (context == null) {
            DualSdkCore core = DualSdkCore.getInstance();
            context = core != null ? core.getContext() : null;
        }
        return context != null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
    }
}
