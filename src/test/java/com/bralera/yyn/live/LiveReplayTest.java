package com.bralera.yyn.live;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.HttpManager;
import com.bralera.yyn.ui.view.LiveCommentDialog;
import com.bralera.yyn.video.manager.MediaPlayerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job: the live replays in a swipe feed, each over its blurred picture (native graphics: Fresco
 * decodes into bitmaps that only the real BitmapFactory fills).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.tencent.liteav", "com.tencent.ijk"}) // the video engine's natives answer nothing
public class LiveReplayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void replaysAreShownInTheFeed() throws Exception {
        Activity replays = StandIn.route("yyn://slow_live_flow_list");
        View feed = replays.getWindow().getDecorView();
        until(() -> texts(feed).contains("洱海日出回放"));
        assertTrue(texts(feed).contains("大理洱海"));
        until(() -> DailyYunnanTest.blurred(StandIn.row(feed, "洱海日出回放")));
        until(() -> texts(feed).contains("上滑查看更多")); // the first visit's tip, apart from the row's words
        ArrayList<View> tip = new ArrayList<>();
        feed.findViewsWithText(tip, "上滑查看更多", View.FIND_VIEWS_WITH_TEXT);
        Rect tipBox = new Rect();
        Rect hintBox = new Rect();
        tip.get(0).getGlobalVisibleRect(tipBox);
        StandIn.row(feed, "洱海日出回放").findViewById(R.id.tv_bottom_comment_hint).getGlobalVisibleRect(hintBox);
        assertFalse(Rect.intersects(tipBox, hintBox));
        for (int control : new int[]{R.id.iv_like, R.id.iv_share_hint, R.id.media_player_back, R.id.media_player_share_iv}) {
            assertNotNull(((ImageView) StandIn.row(feed, "洱海日出回放").findViewById(control)).getDrawable()); // shows a picture
        }
        TextView likes = StandIn.row(feed, "洱海日出回放").findViewById(R.id.tv_like_count);
        assertEquals("45", likes.getText().toString());
        StandIn.tap(StandIn.row(feed, "洱海日出回放").findViewById(R.id.iv_like));
        until(() -> "46".contentEquals(likes.getText()));

        RecyclerView list = replays.findViewById(R.id.dialy_activity_audio_list);
        list.smoothScrollToPosition(1); // the swipe to the next replay, where the snap settles
        until(() -> texts(feed).contains("玉龙雪山日照金山") && DailyYunnanTest.blurred(StandIn.row(feed, "玉龙雪山日照金山")));
        Dispatcher calls = HttpManager.INSTANCE.getOkHttpClient().dispatcher();
        until(() -> calls.runningCallsCount() == 0);
        assertEquals(2, list.getAdapter().getItemCount()); // at its end the one page is not fetched again

        View again = StandIn.route("yyn://slow_live_flow_list").getWindow().getDecorView();
        until(() -> texts(again).contains("洱海日出回放"));
        assertEquals("46", ((TextView) StandIn.row(again, "洱海日出回放").findViewById(R.id.tv_like_count)).getText().toString());
        StandIn.tap(StandIn.row(again, "洱海日出回放").findViewById(R.id.tv_comment_count)); // the comment count shows the comments
        until(() -> StandIn.shown(again, R.id.daily_comment_list_popup) == 1);

        controlsApartFromTheCommentBar((FragmentActivity) replays, StandIn.row(feed, "玉龙雪山日照金山"), "cr2", "cr1");
    }

    /**
     * On a video's row a guest's finger mutes, seeks and turns the player (its controls lie clear of 说点什么吧); signed
     * in, 说点什么吧 opens the comment input, and the comment posted is listed under this video's coral id only.
     */
    static void controlsApartFromTheCommentBar(FragmentActivity screen, View video, String coralId, String otherCoralId)
            throws Exception {
        MediaPlayerView player = video.findViewById(R.id.daily_yun_nan_media_player);
        StandIn.tap(video.findViewById(R.id.media_player_mute_iv));
        assertTrue(player.isMuted());
        assertNull(StandIn.nextIntent()); // no login screen
        SeekBar seek = video.findViewById(R.id.media_player_seek);
        StandIn.tap(seek); // the thumb goes to the finger, half way
        assertEquals(50, seek.getProgress());

        StandIn.signIn("13912340098");
        StandIn.tap(video.findViewById(R.id.tv_bottom_comment_hint));
        LiveCommentDialog dialog = (LiveCommentDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveCommentDialog).findFirst().get();
        ((EditText) dialog.getView().findViewById(R.id.view_live_comment_post_input_edt)).setText("风景真美");
        StandIn.tap(dialog.getView().findViewById(R.id.view_live_comment_post_submit_txt));
        StandIn.settle(500);
        List<Comment> listed = ApiServices.getExtraApi().requestLiveCommentList(coralId, "").execute().body().getData().getOri_list();
        assertEquals(1, listed.size());
        assertEquals("风景真美", listed.get(0).getContent());
        assertEquals(0, ApiServices.getExtraApi().requestLiveCommentList(otherCoralId, "").execute().body().getData().getOri_list().size());

        StandIn.tap(video.findViewById(R.id.media_player_full_screen));
        assertTrue(player.isFullScreen());
    }
}
