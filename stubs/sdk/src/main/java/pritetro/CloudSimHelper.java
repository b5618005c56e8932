// Stand-in for the dual-SIM SDK's solution runner (see dualsim.common.ISimInterface): it would run a
// cloud solution Bundle against the phone. No solution format is known here, so each query is answered
// as the fallback answers it.
package pritetro;

import android.content.Context;
import android.os.Bundle;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

public class CloudSimHelper extends FallbackSimImpl {
    private static final CloudSimHelper INSTANCE = new CloudSimHelper();

    public static CloudSimHelper getInstance() {
        return INSTANCE;
    }

    public ArrayList<Integer> getAvailableSimPosList(Context context, Bundle solution) {
        return getAvailableSimPosList(context);
    }

    public boolean isDual(Bundle solution) {
        return isDual();
    }

    public boolean isSingle(Bundle solution) {
        return isSingle();
    }

    public ITelephony getITelephony(Context context, int slotId, Bundle solution) {
        return getITelephony(context, slotId);
    }

    public String getIMSI(int simPos, Context context, Bundle solution) {
        return getIMSI(simPos, context);
    }

    public int getActiveDataTrafficSimID(Context context, Bundle solution) {
        return getActiveDataTrafficSimID(context);
    }
}
