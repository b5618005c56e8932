/*
 * Opens a scenic area's guide map by scenic id and name, then reads its map markers, whose tags
 * are MapGuidePoi entries. One test clicks a spot's marker and opens the player from its info
 * window. It then checks the player's title and that the player's tip does not overlap the play
 * button. Another test starts from the main screen, lists the home city's scenic areas, and
 * changes city through the picker, whose result is delivered back by hand. It then opens a scenic
 * area of the new city. The last test switches the guide's tab and checks the one point it marks.
 */
package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity;
import com.bralera.yyn.feature.guide.activity.GuideMapActivity;
import com.bralera.yyn.feature.guide.model.MapGuidePoi;
import com.bralera.yyn.ui.MainActivity;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Job: a scenic area's audio guide: the city's scenic areas listed; on its map its spots as markers, a spot's card
 * plays its explanation on the player.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideMapTest {

    /**
     * Runs once before the class's tests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void spotsAreMarkedAndASpotsCardPlaysIt() {
        GuideMapActivity guide = StandIn.open(before -> GuideMapActivity.startScenicIntent(before, "s5301", "石林风景区"));
        TencentMap map = ((MapView) guide.findViewById(R.id.map_guide_mapview)).getMap();
        // Three markers show the spots have loaded.
        until(() -> map.getMarkers().size() == 3);
        assertTrue(texts(guide.findViewById(R.id.map_guide_bottom_sheet)).contains("石林风景区"));

        // Clicking a marker opens the presenter's info window, whose content view is the card read
        // below.
        map.performMarkerClick(marker(map, "大石林"));
        String explain = guide.getString(R.string.audio_info_window_audio_explain);
        View card = guide.getPresenter().getMWindow().getContentView();
        until(() -> texts(card).contains(explain));
        // Clicking the explanation text starts the audio player for this scenic area.
        StandIn.click(card, explain);
        Intent next = StandIn.nextIntent();
        assertEquals(GuideAudioPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s5301", next.getStringExtra("scenicId"));

        Activity player = StandIn.launch(next);
        // The player's title must become the clicked spot's name.
        until(() -> "大石林".contentEquals(((TextView) player.findViewById(R.id.tvAudioTitle)).getText()));
        View guideTip = player.findViewById(R.id.llFitrst);
        assertTrue(guideTip.isShown());
        // Rect.intersects is true when two rectangles overlap, so false means the tip leaves the
        // play button uncovered.
        assertFalse(Rect.intersects(onScreen(guideTip), onScreen(player.findViewById(R.id.ivPlay))));
    }

    /**
     * The audio guide list (the launcher's shortcut) shows the scenic areas of the city the home shows: 昆明 at the start;
     * then those of the city picked by its city filter (its box hinted, 取消 beside it), and a picked city's scenic area
     * opens on its places.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void audioListShowsTheScenicAreasOfTheHomeCity() {
        // The main screen is started first and kept running while the list is used; it is shut
        // down only at the end of the test.
        ActivityController<MainActivity> main = StandIn.controller(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Gives the main screen time to settle before the list is routed.
        StandIn.settle(1800);
        Activity kunming = StandIn.route("yyn://scenic_audio_list");
        until(() -> texts(kunming.getWindow().getDecorView()).contains("滇池海埂公园"));
        List<String> shown = texts(kunming.getWindow().getDecorView());
        assertTrue(shown.contains("明星讲解"));
        assertEquals("景区讲解", ((TextView) kunming.findViewById(R.id.title_bar_text)).getText().toString());
        assertTrue(shown.contains("石林风景区"));
        // A scenic area of another city must not be in this city's list.
        assertFalse(shown.contains("丽江古城"));

        // The city filter sits inside the list, so it is looked up under the RecyclerView.
        StandIn.tap(kunming.findViewById(R.id.recyclerView).findViewById(R.id.tvFilterCity));
        Intent pick = StandIn.nextIntent();
        Activity picker = StandIn.launch(pick);
        StandIn.until(() -> texts(picker.getWindow().getDecorView()).contains("西双版纳"));
        TextView box = picker.findViewById(R.id.activity_city_keyword_cet);
        Rect boxAt = onScreen(box);
        Rect cancelAt = onScreen(picker.findViewById(R.id.activity_city_cancel_btn));
        assertEquals("搜索城市", box.getHint().toString());
        // Cancel lies wholly to the right of the box, and its vertical centre falls within the
        // box's height.
        assertTrue(cancelAt.left >= boxAt.right && boxAt.top < cancelAt.centerY() && cancelAt.centerY() < boxAt.bottom);
        // At least 48dp tall in pixels, that is 48 times the display density, for example 96 px at
        // density 2.
        assertTrue(cancelAt.height() >= 48 * picker.getResources().getDisplayMetrics().density);
        ListView cities = picker.findViewById(R.id.activity_city_list_rv);
        // Taps the row whose text contains the city; only rows currently laid out as children are
        // searched, and get() throws if none matches.
        StandIn.tap(IntStream.range(0, cities.getChildCount()).mapToObj(cities::getChildAt)
                .filter(row -> texts(row).contains("大理")).findFirst().get());
        until(picker::isFinishing);
        // The picker's result goes back to the list by hand, with the intent that launched the
        // picker.
        shadowOf(kunming).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        until(() -> texts(kunming.getWindow().getDecorView()).contains("崇圣寺三塔"));
        // The earlier city's area is gone, so the list was replaced, not extended.
        assertFalse(texts(kunming.getWindow().getDecorView()).contains("滇池海埂公园"));

        StandIn.click(kunming.getWindow().getDecorView(), "崇圣寺三塔");
        GuideMapActivity dali = StandIn.next();
        TencentMap map = ((MapView) dali.findViewById(R.id.map_guide_mapview)).getMap();
        // The picked area's guide marks four spots.
        until(() -> map.getMarkers().size() == 4);
        until(() -> texts(dali.findViewById(R.id.map_guide_bottom_sheet)).containsAll(Arrays.asList("崇圣寺三塔", "千寻塔", "雨铜观音殿")));
        // Shuts down the main screen started at the top of the test.
        main.pause().stop().destroy();
    }

    @Test
    public void anotherTabShowsItsOwnPoints() {
        GuideMapActivity guide = StandIn.open(before -> GuideMapActivity.startScenicIntent(before, "s5301", "石林风景区"));
        TencentMap map = ((MapView) guide.findViewById(R.id.map_guide_mapview)).getMap();
        until(() -> map.getMarkers().size() == 3);
        // selectTab switches by kind key; the previous tab's markers must be cleared, leaving one.
        guide.selectTab("scenic_wc");
        until(() -> map.getMarkers().size() == 1);
        // The remaining marker's tag names the tab's single point.
        assertEquals("游客中心厕所", ((MapGuidePoi) map.getMarkers().get(0).getTag()).getName());
    }

    /**
     * Builds the view's rectangle in screen coordinates from its on-screen top-left corner and its
     * size, so views in different parents can be compared.
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Returns the marker whose MapGuidePoi tag has the given name; if there is none, it throws
     * AssertionError so the test fails naming the missing spot.
     */
    private static Marker marker(TencentMap map, String name) {
        for (Marker m : map.getMarkers()) {
            if (m.getTag() instanceof MapGuidePoi && name.equals(((MapGuidePoi) m.getTag()).getName())) {
                return m;
            }
        }
        throw new AssertionError("no marker of " + name);
    }
}
