package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity;
import com.bralera.yyn.feature.guide.activity.GuideMapActivity;
import com.bralera.yyn.feature.guide.model.MapGuidePoi;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: a scenic area's audio guide map: its spots as markers, a spot's card plays its explanation. */
@RunWith(RobolectricTestRunner.class)
public class GuideMapTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void spotsAreMarkedAndASpotsCardPlaysIt() {
        GuideMapActivity guide = StandIn.open(before -> GuideMapActivity.startScenicIntent(before, "s5301", "石林风景区"));
        TencentMap map = ((MapView) guide.findViewById(R.id.map_guide_mapview)).getMap();
        until(() -> map.getMarkers().size() == 3);
        assertTrue(texts(guide.findViewById(R.id.map_guide_bottom_sheet)).contains("石林风景区"));

        map.performMarkerClick(marker(map, "大石林"));
        String explain = guide.getString(R.string.audio_info_window_audio_explain);
        View card = guide.getPresenter().getMWindow().getContentView();
        until(() -> texts(card).contains(explain));
        StandIn.click(card, explain);
        Intent next = StandIn.nextIntent();
        assertEquals(GuideAudioPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s5301", next.getStringExtra("scenicId"));
    }

    @Test
    public void anotherTabShowsItsOwnPoints() {
        GuideMapActivity guide = StandIn.open(before -> GuideMapActivity.startScenicIntent(before, "s5301", "石林风景区"));
        TencentMap map = ((MapView) guide.findViewById(R.id.map_guide_mapview)).getMap();
        until(() -> map.getMarkers().size() == 3);
        guide.selectTab("scenic_wc");
        until(() -> map.getMarkers().size() == 1);
        assertEquals("游客中心厕所", ((MapGuidePoi) map.getMarkers().get(0).getTag()).getName());
    }

    private static Marker marker(TencentMap map, String name) {
        for (Marker m : map.getMarkers()) {
            if (m.getTag() instanceof MapGuidePoi && name.equals(((MapGuidePoi) m.getTag()).getName())) {
                return m;
            }
        }
        throw new AssertionError("no marker of " + name);
    }
}
