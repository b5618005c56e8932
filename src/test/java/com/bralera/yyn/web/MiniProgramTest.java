/*
 * Loads the server's setting statements, waits for the mini-program block list, and then routes
 * two mini_app links in a bare FragmentActivity. A link whose userName is not on the list opens
 * with no dialog. A blocked one shows the "CommonDialog-WxMini-Block" dialog naming the mini
 * program, and the dialog goes away once the user taps "允许".
 */
package com.bralera.yyn.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.manager.SettingManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a mini-program link (yyn://mini_app) asks for confirmation when the server's block list (from
 * the setting statement the Mine tab loads) names the mini program; others open at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void blockedMiniProgramAsksFirst() {
        // The block list is filled from the server's answer, so the test waits until it is not
        // empty before routing.
        SettingManager.Companion.refreshSettingStatmentList();
        StandIn.until(() -> !SettingManager.Companion.getWxMiniAppBlockList().isEmpty());
        // A FragmentActivity is needed, since the router shows the dialog as a fragment.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        SchemeRouter.routeUrl(screen, "yyn://mini_app?userName=gh_0a0b0c0d0e0f&path=pages/index");
        // until(() -> true) runs one polling pass, which lets pending posted work run before the
        // check.
        StandIn.until(() -> true);
        // This userName is not blocked, so no dialog fragment with the tag is added.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("CommonDialog-WxMini-Block"));

        SchemeRouter.routeUrl(screen, "yyn://mini_app?userName=gh_5e3b1a2c9d01&path=pages/index");
        StandIn.until(() -> true);
        // The blocked userName must add the tagged dialog fragment.
        DialogFragment ask = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CommonDialog-WxMini-Block");
        assertNotNull(ask);
        View dialog = ask.getDialog().getWindow().getDecorView();
        assertTrue(String.join("\n", StandIn.texts(dialog)).contains("景区购票助手"));
        StandIn.click(dialog, "允许");
        StandIn.until(() -> true);
        // After the tap on "允许" the dialog is removed, so the tag no longer finds it.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("CommonDialog-WxMini-Block"));
    }
}
