// Stand-in for the dual-SIM SDK's solution report (see dualsim.common.ISimInterface); the cloud is out of
// reach, so the report is only logged.
package pritetro;

import android.os.Bundle;

import java.util.Arrays;

public final class SolutionReporter {

    public static void report(Bundle solution, int errorCode, String[] details) {
        LogUtil.d("SolutionReporter", "report " + solution + " error=" + errorCode + " " + Arrays.toString(details));
    }
}
