/*
 * Opens the map detail screen for a place, sets the user's position, then waits for the map
 * fragment to draw a route and checks the route's ends and the time-and-distance text. Both tests
 * rely on the class-wide server started before any test. The screen's last start argument is 1 in
 * the walking test and 0 in the driving test.
 */
package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.MapDetailActivity;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the way to a place, from the user's place: the route is drawn and its length and time (walking or driving) shown. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void walkingRouteIsDrawnFromTheUserToThePlace() {
        MapDetailActivity detail = StandIn.open(
                before -> MapDetailActivity.startIntent(before, "翠湖公园", "五华区翠湖南路", 25.0497, 102.7056, 1));
        StandIn.locate(25.0456, 102.7090);
        TencentMap map = ((SupportMapFragment) detail.getSupportFragmentManager()
                .findFragmentById(R.id.activity_map_detail_map_ft)).getMap();
        // The route arrives asynchronously, so the test polls until exactly one polyline is on the
        // map before reading its points.
        until(() -> map.getPolylines().size() == 1);
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        assertEquals(new LatLng(25.0456, 102.7090), route.get(0));
        assertEquals(new LatLng(25.0497, 102.7056), route.get(route.size() - 1));
        assertEquals("约7分钟 | 568米", ((TextView) detail.findViewById(R.id.activity_map_detail_time_tv)).getText().toString());
        assertEquals("地图导航", ((TextView) detail.findViewById(R.id.title_bar_text)).getText().toString());
    }

    @Test
    public void drivingTimeIsAtDrivingSpeed() {
        MapDetailActivity detail = StandIn.open(
                before -> MapDetailActivity.startIntent(before, "云南省博物馆", "官渡区广福路", 25.0085, 102.7474, 0));
        StandIn.locate(25.0421, 102.7133);
        TextView time = detail.findViewById(R.id.activity_map_detail_time_tv);
        until(() -> time.getText().length() > 0);
        // Above, 568 m in about 7 minutes is roughly 81 m a minute; here 5063 m in about 10
        // minutes is roughly 506 m a minute, so the two texts hold only if the modes use different
        // speeds.
        assertEquals("约10分钟 | 5063米", time.getText().toString());
    }
}
