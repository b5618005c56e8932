package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.model.MapCityPlaces;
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

/** Job: a city's map guide by kind of place: the kind asked for is marked around the user, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class CityMapGuideTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void toiletsOfTheCityAreMarkedNearestFirst() {
        StandIn.locate(25.0456, 102.7090);
        MapGuideActivity guide = StandIn.open(before -> MapGuideActivity.Companion.startWithCategory(before, "530100", "昆明", "city_wc"));
        TencentMap map = ((MapView) guide.findViewById(R.id.map_guide_mapview)).getMap();
        until(() -> places(map).size() == 3);
        assertEquals("厕所", ((TextView) guide.findViewById(R.id.title_bar_text)).getText().toString());
        RecyclerView list = guide.getContentView().findViewById(R.id.guide_content_recycler_view);
        guide.getContentView().reloadData();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("翠湖公园北门公厕", places(map).get(0).getName());
    }

    @Test
    public void choosingAnotherKindMarksItsPlacesInstead() {
        MapGuideActivity guide = StandIn.open(before -> MapGuideActivity.Companion.start(before, "530100", "昆明"));
        TencentMap map = ((MapView) guide.findViewById(R.id.map_guide_mapview)).getMap();
        until(() -> places(map).size() == 2);
        MapTabView tabs = guide.findViewById(R.id.map_guide_tab_view);
        tabs.refresh();
        ((TextView) ((android.view.ViewGroup) tabs.findViewById(R.id.map_tab_container)).getChildAt(5)).performClick();
        until(() -> places(map).size() == 1);
        assertEquals("南屏街地下停车场", places(map).get(0).getName());
    }

    /** The places marked on the map, in the order they were added. */
    private static List<MapCityPlaces.Place> places(TencentMap map) {
        List<MapCityPlaces.Place> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if (m.getTag() instanceof MapCityPlaces.Place) {
                out.add((MapCityPlaces.Place) m.getTag());
            }
        }
        return out;
    }
}
