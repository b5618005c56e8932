package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.AboutActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: About lists the bundled statements, and its update check finds the stand-in's version 61
 * current.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void updateCheckSaysTheVersionIsCurrent() {
        AboutActivity about = StandIn.open(AboutActivity::startIntent);
        assertTrue(texts(about.getWindow().getDecorView()).contains("隐私政策"));
        about.findViewById(R.id.activity_about_check_upgrade).performClick();
        String latest = about.getString(R.string.toast_version_latest);
        until(() -> tip(about) != null && texts(tip(about).requireView()).contains(latest));
    }

    private static DialogFragment tip(AboutActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && !texts(f.getView()).isEmpty()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
