// Stand-in for the dual-SIM SDK's phone-number lookup (see dualsim.common.ISimInterface). The carrier's
// number service is out of reach, so the number is reported as unknown (null).
package pritetro;

import dualsim.common.ISimInterface;

public class PhoneNumberFetcher {

    public void fetch(final ISimInterface.PhoneNumberCallback callback) {
        DualSdkCore.runTask(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(null);
            }
        }, "fetchPhoneNumber");
    }
}
