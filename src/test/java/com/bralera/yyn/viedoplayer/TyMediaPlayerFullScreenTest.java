/*
 * Builds a TyMediaPlayer with its TyMediaPlayerControl in a plain Activity and checks two things.
 * Display mode 0 puts the player in full screen: landscape, with the controls moved under the
 * window's content view. The controls' back button then undoes this without finishing the
 * activity. The second test taps the guide animation with no guide player and checks that the
 * controls stay in the player.
 */
package com.bralera.yyn.viedoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live player's full screen: entering moves the picture over the whole screen in landscape,
 * and the controls' back button then leaves full screen instead of closing the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TyMediaPlayerFullScreenTest {

    @Test
    public void backInFullScreenReturnsToPortrait() {
        // Each test starts Fresco itself before building the player.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TyMediaPlayer player = new TyMediaPlayer(activity);
        activity.setContentView(player);
        TyMediaPlayerControl controls = new TyMediaPlayerControl(activity);
        player.setController(controls);
        ViewGroup content = activity.findViewById(android.R.id.content);

        // Mode 0 is the full-screen mode the asserts below expect.
        player.setDisplayMode(0);
        assertTrue(player.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The controls' parent now sits directly in android.R.id.content, so full screen moves it
        // out of the player.
        assertSame(content, ((View) controls.getParent()).getParent());
        // Each of the three control icons must have a drawable set in full screen.
        for (int control : new int[]{ViewIds.media_player_back, ViewIds.media_player_right_control_iv, ViewIds.media_player_snap_iv}) {
            assertNotNull(((ImageView) controls.findViewById(control)).getDrawable()); // shows a picture
        }

        controls.findViewById(ViewIds.media_player_back).performClick();
        assertFalse(player.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Leaving full screen puts the controls' container back inside the player.
        assertSame(player, ((View) controls.getParent()).getParent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingTheGuideAnimationWithoutAGuideKeepsThePlayer() {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TyMediaPlayer player = new TyMediaPlayer(activity);
        activity.setContentView(player);
        TyMediaPlayerControl controls = new TyMediaPlayerControl(activity);
        player.setController(controls);

        controls.findViewById(ViewIds.media_player_audio_animation_lav).performClick(); // no guide audio player exists
        // The controls' container must still sit in the player after the tap.
        assertSame(player, ((View) controls.getParent()).getParent());
    }
}
