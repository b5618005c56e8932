package com.bralera.yyn.live;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.live.LivePostcardShareActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: a postcard of a live's frame with the day's sentence, signed by the user. The live screen
 * opens it with the frame it took; the player takes none under Robolectric, so a saved frame stands in.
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
        Activity live = StandIn.route("yyn://live_detail?id=l1");
        File frame = new File(live.getCacheDir(), "frame.jpg");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LivePostcardShareActivity.startIntent(live, "洱海日出直播", "", frame.getPath(), "苍山不墨千秋画，洱海无弦万古琴");
        Activity postcard = StandIn.next();
        View card = postcard.getWindow().getDecorView();
        until(() -> texts(card).contains("苍山不墨千秋画，洱海无弦万古琴"));
        assertTrue(texts(card).contains("洱海日出直播"));
        assertTrue(texts(card).stream().anyMatch(t -> t.startsWith("游客0054 ")));
    }
}
