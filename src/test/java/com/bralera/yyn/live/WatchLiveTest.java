/*
 * Drives a live detail screen reached by its route. Once the title shows, tapping the praise area
 * must bring the like count. Comments posted through the footer's dialog are checked both on
 * screen and against the comment list the API returns for c1. An empty comment must leave that
 * list empty, a posted row must stay visible, and only the newest row carries the total-count
 * header. The player's mute, full-screen and back controls are then tapped in order; a home-feed
 * video is opened from its URL, and the post screen's input is checked for how it clips a paste
 * past its limit.
 */
package com.bralera.yyn.live;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.ArticleEntityV3;
import com.bralera.yyn.ui.LiveCommentPostActivity;
import com.bralera.yyn.ui.view.LiveCommentDialog;
import com.bralera.yyn.video.manager.MediaPlayerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 53: watch a live, like it and comment on it (an empty comment is not sent; the count heads the comments once); watch a small video. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.liteav", "com.tencent.ijk"}) // the video engine's natives answer nothing
public class WatchLiveTest {

    // Runs once for the class, before any sign-in or route.
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    // Runs before each test, so every test starts signed in.
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340052");
    }

    @Test
    public void likedAndCommentedWhileAnEmptyCommentIsRefused() throws Exception {
        FragmentActivity live = (FragmentActivity) StandIn.route("yyn://live_detail?id=l1");
        View screen = live.getWindow().getDecorView();
        until(() -> texts(screen).contains("洱海日出直播"));
        assertNotNull(((ImageView) live.findViewById(R.id.media_player_intro_iv)).getDrawable());
        live.findViewById(R.id.view_live_comment_list_footer_praise_rl).performClick();
        // 321 is the like count expected after the praise tap; waiting for it shows the tap
        // reached the screen.
        until(() -> texts(screen).contains("321"));

        comment(live, "");
        // Asks the API directly: zero entries for c1 shows the empty text was never sent, not
        // merely left off the screen.
        assertEquals(0, ApiServices.getExtraApi().requestLiveCommentList("c1", "").execute().body().getData().getOri_list().size());

        comment(live, "日出真美");
        until(() -> texts(screen).contains("日出真美"));
        // getGlobalVisibleRect returns false when no part of the row is visible, so true means the
        // footer does not fully cover it.
        assertTrue(StandIn.row(screen, "日出真美").getGlobalVisibleRect(new Rect())); // not under the footer
        assertEquals(1, ApiServices.getExtraApi().requestLiveCommentList("c1", "").execute().body().getData().getOri_list().size());

        comment(live, "金光洒满洱海");
        until(() -> texts(screen).contains("金光洒满洱海"));
        View newest = StandIn.row(screen, "金光洒满洱海");
        assertTrue(texts(newest).contains("共2条评论")); // the count heads the comments
        // The header on the newest row puts the newest first, so the older comment is last; the
        // row's parent is the list that can be scrolled there.
        RecyclerView comments = (RecyclerView) newest.getParent();
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        // Waits for the older comment to be shown after the scroll before its row is inspected.
        until(() -> texts(screen).contains("日出真美"));
        assertFalse(texts(StandIn.row(screen, "日出真美")).contains("共2条评论")); // once

        MediaPlayerView player = live.findViewById(R.id.fragment_slow_media_player);
        ImageView mute = live.findViewById(R.id.media_player_mute_iv);
        StandIn.tap(mute); // a finger on mute mutes: the control lies above the cover, apart from the arrow
        assertTrue(player.isMuted());
        // The shadow records which resource the icon's drawable came from, so the icon itself is
        // checked and not only the player's state.
        assertEquals(R.drawable.ic_media_player_mute_close, shadowOf(mute.getDrawable()).getCreatedFromResId());
        StandIn.tap(live.findViewById(R.id.media_player_full_screen)); // turns the player
        assertTrue(player.isFullScreen());
        // Entering full screen also requests landscape orientation, and the activity must stay
        // open.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        assertFalse(live.isFinishing());

        StandIn.tap(live.findViewById(R.id.media_player_back)); // a finger's tap: the arrow lies above the cover
        assertFalse(player.isFullScreen()); // the arrow leaves full screen first
        // A second back tap, now out of full screen, finishes the activity.
        StandIn.tap(live.findViewById(R.id.media_player_back));
        assertTrue(live.isFinishing());
    }

    @Test
    public void homeFeedVideoOpens() throws Exception {
        // Picks the feed item by its title; get() throws if no item has it, failing the test.
        ArticleEntityV3 video = ApiServices.getApiService().getHomeFeeds("385", "recommend", "", 10).execute().body()
                .getData().getList().stream().filter(a -> "西山日落延时".equals(a.getTitle())).findFirst().get();
        // The item's own URL is routed, so the route the feed hands out is what gets exercised.
        View screen = StandIn.route(video.getUrl()).getWindow().getDecorView();
        until(() -> texts(screen).contains("3310人观看"));
        assertTrue(texts(screen).contains("西山日落延时"));
        // Each control must have a drawable set, so its icon resolved.
        for (int control : new int[]{R.id.media_player_back, R.id.media_player_share_iv}) {
            assertNotNull(((ImageView) screen.findViewById(control)).getDrawable()); // shows a picture
        }
    }

    @Test
    public void pasteOverASelectionPastTheLimitKeepsThePastesHead() {
        LiveCommentPostActivity post = StandIn.launch(new Intent(RuntimeEnvironment.getApplication(),
                LiveCommentPostActivity.class).putExtra("croal_id", "c1"));
        EditText input = post.findViewById(R.id.view_live_comment_post_input_edt);
        // 995 copies of 'a': new char[995] holds only '\0', which replace turns into 'a'.
        input.setText(new String(new char[995]).replace('\0', 'a'));
        input.getText().replace(0, 10, "0123456789ABCDEFGHIJ"); // 20 over 10 selected: 1005, 5 too many
        // The first 15 pasted characters replace the 10 selected, and the 985 untouched 'a's
        // follow, 1000 in all; the last 5 pasted characters are dropped.
        assertEquals("0123456789ABCDE" + new String(new char[985]).replace('\0', 'a'), input.getText().toString());
        // The cursor ends right after the kept part of the paste.
        assertEquals(15, input.getSelectionStart());
    }

    // Opens the comment dialog from the footer, types the text, taps submit and waits; it is used
    // for empty and non-empty text alike.
    private static void comment(FragmentActivity live, String text) {
        live.findViewById(R.id.view_live_comment_list_footer_txt).performClick();
        // Lets the dialog open before the fragment manager is searched; get() throws if no
        // LiveCommentDialog is found.
        StandIn.settle(200);
        LiveCommentDialog dialog = (LiveCommentDialog) live.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveCommentDialog).findFirst().get();
        View composer = dialog.getView();
        ((EditText) composer.findViewById(R.id.view_live_comment_post_input_edt)).setText(text);
        StandIn.tap(composer.findViewById(R.id.view_live_comment_post_submit_txt));
        // The submit must complete before the caller checks the screen or the API.
        StandIn.settle(500);
    }
}
