/*
 * Logs out, opens the login home, and follows its phone-login button into the bind screen by
 * launching the intent Robolectric recorded for a result. The code is read back from the
 * StubServer record for the number, a different code is tried first and refused, then the right
 * one finishes the screen with RESULT_OK. That result is handed to the home screen by hand, since
 * Robolectric does not deliver it, and the test checks the logged-in user and that home finished.
 */
package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.stubserver.StubServer;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MobileBindActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job: log in by phone code, from the login screen the Mine tab opens; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneCodeTest {

    /**
     * Kept so the test can ask which code was sent to a number.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.server();
    }

    @Test
    public void sentCodeSignsInAndWrongCodeIsRefused() {
        // Starts logged out so isLogin is false before the wrong code is tried.
        LoginManager.getInstance().onLogoutCallbacks();
        LoginHomeActivity home = StandIn.open(LoginHomeActivity::startIntent);
        home.findViewById(R.id.login_home_mobile).performClick();
        // Robolectric records the start instead of opening the screen; StandIn.launch starts that
        // recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        MobileBindActivity bind = StandIn.launch(started.intent);

        String mobile = "13912340072";
        ((EditText) bind.findViewById(R.id.mobile_bind_input_phone)).setText(mobile);
        bind.findViewById(R.id.mobile_bind_button_get_code).performClick();
        until(() -> server.codeSentTo(mobile) != null);
        String code = server.codeSentTo(mobile);

        ((EditText) bind.findViewById(R.id.mobile_bind_input_pwd_or_code)).setText(code.equals("000000") ? "000001" : "000000");
        bind.findViewById(R.id.mobile_bind_login).performClick();
        // Waits for the login text to show again, then checks the screen stayed open and nobody is
        // logged in.
        until(() -> bind.findViewById(R.id.mobile_bind_login_txt).isShown());
        assertFalse(bind.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());

        ((EditText) bind.findViewById(R.id.mobile_bind_input_pwd_or_code)).setText(code);
        bind.findViewById(R.id.mobile_bind_login).performClick();
        until(bind::isFinishing);
        ShadowActivity shadow = shadowOf(bind);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Delivers the bind screen's result to home as onActivityResult input, which the checks
        // below rely on.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadow.getResultIntent());

        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals(mobile, LoginManager.getInstance().getUser().getMobile());
        assertTrue(home.isFinishing());
    }
}
