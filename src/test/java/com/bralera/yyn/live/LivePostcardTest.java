package com.bralera.yyn.live;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.live.LiveSlowFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 55: a postcard of a live's frame with the day's sentence, signed by the user. The share menu's
 * snapshot hands the frame to the live screen, which asks for the sentence and opens the postcard; the
 * player takes no frame under Robolectric, so a saved frame is handed on in its place. A live whose share has
 * no mini-program code: the postcard waits for that picture, and Fresco's fetch never ends under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.liteav", "com.tencent.ijk"}) // the video engine's natives answer nothing
public class LivePostcardTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340054");
    }

    @Test
    public void postcardShowsTheFrameSentenceAndSender() throws Exception {
        FragmentActivity live = (FragmentActivity) StandIn.route("yyn://live_detail?id=l2");
        File frame = new File(live.getCacheDir(), "frame.jpg");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LiveSlowFragment slow = (LiveSlowFragment) live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveSlowFragment).findFirst().get();
        Method snapshotTaken = LiveSlowFragment.class.getDeclaredMethod("shareLivePostcard", String.class);
        snapshotTaken.setAccessible(true);
        snapshotTaken.invoke(slow, frame.getPath());
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        View card = StandIn.next().getWindow().getDecorView();
        until(() -> texts(card).contains("彩云之南，一帧风景寄一份心意"));
        assertTrue(texts(card).contains("玉龙雪山云海"));
        assertTrue(texts(card).stream().anyMatch(t -> t.startsWith("游客0054 ")));
    }
}
