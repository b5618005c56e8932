// Stand-in for ISimInterface of the dual-SIM adapter SDK (dualsim / pelmelix / pritetro) whose
// DualSimManager is in the app tree: the queries the SDK answers about the phone's SIM cards.
package dualsim.common;

import android.content.Context;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

public interface ISimInterface {

    void checkOrder(Context context, String customer, String appKey, String orderId, CheckOrderCallback callback);

    void checkOrderAuto(Context context, String customer, String appKey, CheckOrderCallback callback);

    boolean isAdapter();

    boolean isAdapterFetchSuccessAfterStartup();

    void fetchPhoneNumber(PhoneNumberCallback callback);

    ArrayList<Integer> getAvailableSimPosList(Context context);

    boolean isDual();

    boolean isSingle();

    ITelephony getITelephony(Context context, int slotId);

    String getGuid();

    String getIMSI(int simPos, Context context);

    /**
     * @return 0 for none, 1 for slot 0, 2 for slot 1
     */
    int getActiveDataTrafficSimID(Context context);

    interface CheckOrderCallback {
        void onFinish(OrderCheckResult result);
    }

    interface PhoneNumberCallback {
        /**
         * @param phoneNumber null when it cannot be found
         */
        void onFinish(String phoneNumber);
    }
}
