/*
 * Presses the WeChat and QQ login buttons on a device with neither app and checks what is left:
 * the error toast, the screen still open with its buttons usable, and no signed-in user. Each test
 * first calls onLogoutCallbacks, so it starts signed out whatever ran before it in the class. The
 * QQ test then signs in and opens account binding, to check that the same failure there leaves no
 * loading dialog attached.
 */
package com.bralera.yyn.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.ui.AccountBindActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.LoadingDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: log in by WeChat or QQ. The app's flow runs up to the WeChat or QQ SDK, which finds no such
 * app on this device: the login screen (or the account binding screen) stays, usable again, and
 * nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void withoutWeChatTheLoginScreenStaysUsable() {
        LoginManager.getInstance().onLogoutCallbacks();
        LoginHomeActivity home = StandIn.launch(new Intent(RuntimeEnvironment.getApplication(), LoginHomeActivity.class));
        home.findViewById(R.id.login_home_wxuick_ll).performClick();
        StandIn.until(() -> true);

        // The expected text comes from the app's own string resource, so a change of wording there
        // does not break the check.
        assertEquals(home.getString(R.string.login_no_wx), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());
        // The WeChat button's background is still shown, so the button has not been replaced by a
        // waiting state.
        assertTrue(home.findViewById(R.id.login_home_wx_bg).isShown());
        assertTrue(home.findViewById(R.id.login_home_mobile).isClickable());
    }

    @Test
    public void afterAQQErrorTheLoginAndBindScreensAreUsable() throws Exception {
        LoginManager.getInstance().onLogoutCallbacks();
        LoginHomeActivity home = StandIn.launch(new Intent(RuntimeEnvironment.getApplication(), LoginHomeActivity.class));
        home.findViewById(R.id.login_home_qquick_ll).performClick();
        // Waits until the latest toast reads 未安装QQ, so the checks below run after the failure is
        // reported.
        StandIn.until(() -> "未安装QQ".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(LoginManager.getInstance().isLogin());
        assertTrue(home.findViewById(R.id.login_home_qq_bg).isShown());
        assertTrue(home.findViewById(R.id.login_home_qquick_ll).isClickable());
        assertTrue(home.findViewById(R.id.login_home_mobile).isClickable());

        // Binding needs a signed-in user, which the failed QQ login did not leave.
        StandIn.signIn("13912340074");
        AccountBindActivity bind = StandIn.open(AccountBindActivity::startIntent);
        // Clears the login screen's toast, so the wait below can only end on a toast raised by the
        // binding screen.
        ShadowToast.reset();
        bind.findViewById(R.id.activity_account_bind_QQ_item).performClick();
        StandIn.until(() -> "未安装QQ".equals(ShadowToast.getTextOfLatestToast()));
        // A dialog fragment counts only while it is added, so one that was removed but is still
        // listed passes.
        assertTrue(bind.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LoadingDialog && f.isAdded()));
    }
}
