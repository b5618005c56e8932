/*
 * Opens the message center for a fresh user, checks a personal message appears with unread tags
 * shown, marks all read, and waits until no tag is shown while the message stays listed. A second
 * user then still sees the same message tagged, so the mark-all call reached only the first user.
 */
package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.shown;
import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.information.InformationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the Mine tab's messages: the user's messages are listed, and "all read" clears the unread marks, the user's
 * own only.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** After the application's start, which loads the saved user. */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340082");
    }

    @Test
    public void personalMessagesAreListedAndMarkedRead() throws Exception {
        InformationActivity messages = StandIn.open(InformationActivity.Companion::startIntent);
        View screen = messages.getWindow().getDecorView();
        until(() -> texts(screen).contains("新人礼包"));
        // shown counts visible views with that id; more than zero means unread marks are on
        // screen.
        assertTrue(shown(screen, R.id.view_information_personal_tag) > 0);

        messages.findViewById(R.id.activity_information_set_all_read).performClick();
        // The message text is checked too, so a list that has not loaded cannot pass as zero tags.
        until(() -> shown(screen, R.id.view_information_personal_tag) == 0 && texts(screen).contains("新人礼包"));

        StandIn.signIn("13912340182");
        View other = StandIn.open(InformationActivity.Companion::startIntent).getWindow().getDecorView();
        until(() -> texts(other).contains("新人礼包"));
        // The other user's tags are still shown, so the first user's all-read left them unread.
        assertTrue(shown(other, R.id.view_information_personal_tag) > 0);
    }
}
