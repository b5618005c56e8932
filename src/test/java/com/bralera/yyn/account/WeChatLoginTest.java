package com.bralera.yyn.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.ui.LoginHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: log in by WeChat. The app's flow runs up to the WeChat SDK, which finds no WeChat on this
 * device: the login screen stays, its buttons usable again, and nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void withoutWeChatTheLoginScreenStaysUsable() {
        LoginManager.getInstance().logout();
        LoginHomeActivity home = StandIn.launch(new Intent(RuntimeEnvironment.getApplication(), LoginHomeActivity.class));
        home.findViewById(R.id.login_home_wxuick_ll).performClick();
        StandIn.until(() -> true);

        assertEquals(home.getString(R.string.login_no_wx), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());
        assertTrue(home.findViewById(R.id.login_home_wx_bg).isShown());
        assertTrue(home.findViewById(R.id.login_home_mobile).isClickable());
    }
}
