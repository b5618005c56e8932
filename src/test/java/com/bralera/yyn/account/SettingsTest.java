/*
 * Checks under Robolectric that the settings screen's push switch, once tapped, is stored off both
 * locally and on the server, and that the exit button signs the user out and closes the screen.
 * Both steps share one test, so logout runs only after the push state has been read back through
 * ProfileTest.user().
 */
package com.bralera.yyn.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.ui.SettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: settings: the push switch, tapped off, is sent and kept, and logging out ends the session. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** After the application's start, which loads the saved user. */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340075");
    }

    @Test
    public void pushSwitchIsKeptAndLogoutEndsTheSession() throws Exception {
        SettingActivity settings = StandIn.open(SettingActivity::startIntent);
        assertTrue(settings.findViewById(R.id.activity_setting_exit).isShown());

        StandIn.tap(settings.findViewById(R.id.activity_setting_push_setting));
        // The preference defaults to true when absent, so the wait ends only once false has been
        // written.
        StandIn.until(() -> !PrefsUtil.getBoolean("sp_common_system", "push_open", true));
        // The server's copy is read after the local write; a switch_status of "0" is the off state
        // sent for the tap.
        assertTrue(ProfileTest.user().contains("\"switch_status\":\"0\""));

        settings.findViewById(R.id.activity_setting_exit).performClick();
        StandIn.until(() -> true);
        assertFalse(LoginManager.getInstance().isLogin());
        // Logging out both clears the login state and closes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
