/*
 * Installs a recording printer into ErrorLogger, then expects a tagged, formatted error to reach
 * it and a debug message to be held back by the printer's isEnabled.
 */
package debug.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class ErrorLoggerTest {

    private final List<String> printed = new ArrayList<>();

    @After
    public void uninstall() {
        // Installs null after each test so this test's recording printer is not left in
        // ErrorLogger for later tests.
        ErrorLogger.install(null);
    }

    @Test
    public void loggedMessageReachesInstalledPrinterUnlessItsLevelIsDisabled() {
        ErrorLogger.install(new ErrorLogger.LogPrinter() {
            @Override
            protected void log(int level, String tag, String msg, Throwable throwable) {
                printed.add(level + "/" + tag + "/" + msg);
            }

            @Override
            protected boolean isEnabled(String tag, int level) {
                // Debug is below ERROR, so debug("dropped") must not reach log and the list keeps
                // one entry.
                return level >= Log.ERROR;
            }
        });

        ErrorLogger.tag("yyn_network").error("code = %d", 500);
        ErrorLogger.debug("dropped");

        assertEquals(1, printed.size());
        assertEquals(Log.ERROR + "/yyn_network/code = 500", printed.get(0));
    }
}
