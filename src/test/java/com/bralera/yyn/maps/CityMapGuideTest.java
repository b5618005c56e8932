/*
 * Opens the city map guide through its companion starters, with or without a starting category,
 * and reads the places marked on its map from each marker's tag. One test checks how many places a
 * category marks after a location is set, and that the nearest comes first. Another checks that
 * choosing another tab replaces the markers. The last checks that a scenic area's guide counts the
 * scenic areas near it. After one is picked in the nearby list and its result is delivered back, a
 * guide opens for that area with scan and flower-recognition entries.
 */
package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ai.FlowerRecognitionActivity;
import com.bralera.yyn.manager.UrlRouter;
import com.bralera.yyn.network.model.MapCityPlaces;
import com.bralera.yyn.ui.NearbyScenicActivity;
import com.bralera.yyn.ui.SCanQRCodeActivity;
import com.bralera.yyn.ui.mapguide.MapGuideActivity;
import com.bralera.yyn.ui.mapguide.view.MapTabView;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a city's map guide by kind of place: the kind asked for is marked around the user, nearest first; a scenic
 * area's guide leads to the scenic areas near it.
 */
@RunWith(RobolectricTestRunner.class)
public class CityMapGuideTest {

    /**
     * Runs once before the class's tests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void toiletsOfTheCityAreMarkedNearestFirst() {
        // The location is set before the guide opens; the nearest-first check below is measured
        // from this point.
        StandIn.locate(25.0456, 102.7090);
        MapGuideActivity guide = StandIn.open(before -> MapGuideActivity.Companion.startWithCategory(before, "385", "昆明", "city_wc"));
        TencentMap map = ((MapView) guide.findViewById(R.id.map_guide_mapview)).getMap();
        // Three city_wc places must be marked before the list is checked.
        until(() -> places(map).size() == 3);
        assertEquals("厕所", ((TextView) guide.findViewById(R.id.title_bar_text)).getText().toString());
        RecyclerView list = guide.getContentView().findViewById(R.id.guide_content_recycler_view);
        // Reloads the content view so its list adapter holds the loaded places before they are
        // counted.
        guide.getContentView().reloadData();
        assertEquals(3, list.getAdapter().getItemCount());
        // places keeps marker order, so index 0 is the first marker added, which must be the
        // nearest.
        assertEquals("翠湖公园北门公厕", places(map).get(0).getName());
        assertEquals(0, guide.findViewById(R.id.map_guide_titlebar).getTop()); // the title row at the top, its back arrow taps back
        StandIn.tap(guide.findViewById(R.id.title_bar_btn_back));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void choosingAnotherKindMarksItsPlacesInstead() {
        // With no category given, the guide's starting kind marks two places.
        MapGuideActivity guide = StandIn.open(before -> MapGuideActivity.Companion.start(before, "385", "昆明"));
        TencentMap map = ((MapView) guide.findViewById(R.id.map_guide_mapview)).getMap();
        until(() -> places(map).size() == 2);
        MapTabView tabs = guide.findViewById(R.id.map_guide_tab_view);
        // Refreshes the tab view so its container holds its tabs; the sixth child is then clicked,
        // and its kind marks one place.
        tabs.refresh();
        ((TextView) ((android.view.ViewGroup) tabs.findViewById(R.id.map_tab_container)).getChildAt(5)).performClick();
        // The previous kind's markers must be gone, so the count drops to one rather than growing
        // to three.
        until(() -> places(map).size() == 1);
        assertEquals("南屏街地下停车场", places(map).get(0).getName());
    }

    /** A scenic area's guide tells how many scenic areas are near; picking one switches the guide to it. */
    @Test
    public void nearbyScenicAreasAreCountedAndOneCanBeSwitchedTo() {
        // The scenic_audio route must land on MapGuideActivity, since the opened screen is treated
        // as one.
        MapGuideActivity shilin = StandIn.open(before -> UrlRouter.openUrl(before, "yyn://scenic_audio?id=s5301&name=石林风景区"));
        // The nearby row is awaited, because the count is read only once it shows.
        until(() -> shilin.findViewById(R.id.map_guide_nearby_ll).isShown());
        assertEquals("附近有2个景区", ((TextView) shilin.findViewById(R.id.map_guide_nearby_tips_tv)).getText().toString());

        shilin.findViewById(R.id.map_guide_nearby_change_tv).performClick();
        // The change button starts the nearby list; this same intent is later passed to
        // receiveResult so the result matches the request.
        Intent toNearby = StandIn.nextIntent();
        NearbyScenicActivity nearby = StandIn.launch(toNearby);
        until(() -> StandIn.texts(nearby.getWindow().getDecorView()).contains("阳宗海风景区"));
        assertEquals("附近景区", ((TextView) nearby.findViewById(R.id.title_bar_text)).getText().toString());
        StandIn.click(nearby.getWindow().getDecorView(), "九乡风景区");
        // The nearby screen's result intent is handed to the first guide by hand, as if the nearby
        // screen had returned to it.
        shadowOf(shilin).receiveResult(toNearby, Activity.RESULT_OK, shadowOf(nearby).getResultIntent());

        // Handling that result starts a new guide, for the picked area.
        MapGuideActivity jiuxiang = StandIn.next();
        until(() -> jiuxiang.findViewById(R.id.map_guide_nearby_ll).isShown());
        assertEquals("附近有1个景区", ((TextView) jiuxiang.findViewById(R.id.map_guide_nearby_tips_tv)).getText().toString());
        // This area's guide shows the flower-recognition entry.
        assertEquals(View.VISIBLE, jiuxiang.findViewById(R.id.map_guide_flower_recognition_tv).getVisibility());
        jiuxiang.findViewById(R.id.map_guide_scan_tv).performClick();
        // Scan must start the QR-code screen, checked through the component of the next started
        // intent.
        assertEquals(SCanQRCodeActivity.class.getName(), StandIn.nextIntent().getComponent().getClassName());
        jiuxiang.findViewById(R.id.map_guide_flower_recognition_tv).performClick();
        assertEquals(FlowerRecognitionActivity.class.getName(), StandIn.nextIntent().getComponent().getClassName());
    }

    /** The places marked on the map, in the order they were added. */
    private static List<MapCityPlaces.Place> places(TencentMap map) {
        // Keeps only markers tagged with a Place, so markers with any other tag or none are
        // skipped; the order follows getMarkers.
        List<MapCityPlaces.Place> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if (m.getTag() instanceof MapCityPlaces.Place) {
                out.add((MapCityPlaces.Place) m.getTag());
            }
        }
        return out;
    }
}
