/*
 * Drives the About screen under Robolectric against the server that StandIn.server starts once for
 * the class. One test opens the screen, checks a statement title is listed, taps the upgrade check
 * and polls until a dialog fragment shows the latest-version text. The other waits for the log
 * file to appear, taps the logo three times, then checks both the toast and the device line
 * written into the file. tip picks the text-bearing dialog out of the fragment manager.
 */
package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.AboutActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: About lists the bundled statements, and its update check finds the stand-in's version 61
 * current; three taps on its logo write out the debug log and send it to WeChat (which this device
 * lacks).
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Started once for the class; both tests open screens that call it afterwards.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void updateCheckSaysTheVersionIsCurrent() {
        AboutActivity about = StandIn.open(AboutActivity::startIntent);
        assertTrue(texts(about.getWindow().getDecorView()).contains("隐私政策"));
        // The answer arrives later, so the check below polls with until rather than asserting at
        // once.
        about.findViewById(R.id.activity_about_check_upgrade).performClick();
        String latest = about.getString(R.string.toast_version_latest);
        // tip is called again inside the lambda; a null result stops the && before requireView
        // could throw on a dialog without a view.
        until(() -> tip(about) != null && texts(tip(about).requireView()).contains(latest));
    }

    /** The device has shared storage mounted when the app starts (the log file lives there). */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void logoTappedThriceWritesTheDebugLogAndSendsItToWeChat() throws Exception {
        // Set before the activity opens so that, with the application loaded lazily, storage is
        // already mounted when it starts and writes the log.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AboutActivity about = StandIn.open(AboutActivity::startIntent);
        File log = new File(about.getExternalFilesDir("Documents"), "upload.log");
        until(log::exists);
        // Waits past the file's first appearance so the work that writes it has time to end before
        // the taps read or send it.
        StandIn.settle(1500);
        View logo = about.findViewById(R.id.activity_about_img);
        logo.performClick();
        logo.performClick();
        logo.performClick();
        // The expected toast is the message for a missing WeChat client, which shows the send path
        // was reached.
        until(() -> "对不起，您尚未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("手机型号: robolectric"));
    }

    private static DialogFragment tip(AboutActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A dialog counts only once its view exists and holds at least one text, so an empty
            // or not yet inflated one returns null and the poll retries.
            if (f instanceof DialogFragment && f.getView() != null && !texts(f.getView()).isEmpty()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
