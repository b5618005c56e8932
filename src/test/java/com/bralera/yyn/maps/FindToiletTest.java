/*
 * Opens the find-toilet screen, sets the user's location and waits until the card list holds three
 * toilets. Map markers and route ends are matched against the three positions in TOILETS. The
 * first test checks the first card's name and that 出发 opens navigation. The second, from two user
 * positions, opens each card's detail and checks that its single route starts at the user and that
 * the route ends cover all three toilets. The last moves the user during navigation and checks
 * that the route is redrawn from the new point while one marker stays on a toilet.
 */
package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.FindWCActivity;
import com.bralera.yyn.ui.FindWCDetailActivity;
import com.bralera.yyn.ui.FindWCNaviActivity;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: find the toilets near the user's place; the nearest comes first, each has its marker and the way there. */
@RunWith(RobolectricTestRunner.class)
public class FindToiletTest {

    /**
     * contains and HashSet compare by LatLng equality, so markers and route ends must match these
     * coordinates as given.
     */
    private static final List<LatLng> TOILETS = Arrays.asList(
            new LatLng(25.0489, 102.7052), new LatLng(25.0550, 102.7163), new LatLng(25.0382, 102.7105));

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void nearestToiletIsShownFirstWithAMarkerForEach() {
        FindWCActivity find = StandIn.open(FindWCActivity::startIntent);
        // Here the location is set after the screen opens.
        StandIn.locate(25.0456, 102.7090);
        RecyclerView cards = find.findViewById(R.id.activity_find_wc_container_recycler_view);
        // Checks that the adapter exists as well as holds three items, since it can still be null
        // before the list is filled.
        until(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
        TencentMap map = ((SupportMapFragment) find.getSupportFragmentManager().findFragmentById(R.id.activity_find_wc_map)).getMap();
        // Counts only markers at toilet positions, so other markers on the map are ignored.
        assertEquals(3, map.getMarkers().stream().filter(m -> TOILETS.contains(m.getPosition())).count());
        TextView firstName = cards.getChildAt(0).findViewById(R.id.item_find_wc_name);
        assertEquals("翠湖公园北门公厕", firstName.getText().toString());
        assertEquals("找厕所", ((TextView) find.findViewById(R.id.title_bar_text)).getText().toString());
        StandIn.tap(find.findViewById(R.id.activity_find_wc_go)); // 出发: the way to the first toilet
        assertEquals("厕所导航", ((TextView) StandIn.next().findViewById(R.id.title_bar_text)).getText().toString());
    }

    /** From two places the user stands at, each toilet's card opens its detail with the route from there. */
    @Test
    public void everyToiletsDetailShowsTheRouteFromTheUser() {
        // The whole flow runs again from each position, each time on a fresh screen.
        for (LatLng user : Arrays.asList(new LatLng(25.0456, 102.7090), new LatLng(25.0421, 102.7133))) {
            FindWCActivity find = StandIn.open(FindWCActivity::startIntent);
            StandIn.locate(user.latitude, user.longitude);
            RecyclerView cards = find.findViewById(R.id.activity_find_wc_container_recycler_view);
            until(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
            Set<LatLng> ends = new HashSet<>();
            for (int i = 0; i < 3; i++) {
                // Scrolls first and settles so the card has a view;
                // findViewHolderForAdapterPosition gives null for a position with no view, and the
                // click would then throw.
                cards.scrollToPosition(i);
                StandIn.settle(100);
                cards.findViewHolderForAdapterPosition(i).itemView.performClick();
                FindWCDetailActivity detail = StandIn.next();
                TencentMap map = ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.activity_find_wc_detail_map)).getMap();
                // The detail map must draw exactly one route.
                until(() -> map.getPolylines().size() == 1);
                List<LatLng> route = map.getPolylines().get(0).getPoints();
                // The route's first point must equal the set location exactly.
                assertEquals(user, route.get(0));
                ends.add(route.get(route.size() - 1));
            }
            // Set equality: each toilet ends some card's route, whatever order the cards come in.
            assertEquals(new HashSet<>(TOILETS), ends);
        }
    }

    /** On the way to a toilet the user asks for the way again from another place: one marker stays at the toilet. */
    @Test
    public void theWayAskedAgainKeepsOneMarkerAtTheToilet() {
        FindWCActivity find = StandIn.open(FindWCActivity::startIntent);
        StandIn.locate(25.0456, 102.7090);
        RecyclerView cards = find.findViewById(R.id.activity_find_wc_container_recycler_view);
        until(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
        StandIn.tap(find.findViewById(R.id.activity_find_wc_go));
        FindWCNaviActivity navi = StandIn.next();
        TencentMap map = ((SupportMapFragment) navi.getSupportFragmentManager().findFragmentById(R.id.activity_find_wc_navi_map)).getMap();
        // The location is set again once the navigation screen is up, before its route is awaited.
        StandIn.locate(25.0456, 102.7090);
        until(() -> map.getPolylines().size() == 1);
        // Tapping the locate control asks for the way again from the user's next location.
        StandIn.tap(navi.findViewById(R.id.view_find_wc_navi_location));
        LatLng moved = new LatLng(25.0421, 102.7133);
        StandIn.locate(moved.latitude, moved.longitude);
        // The route must start at the moved point while only one polyline exists, so the old route
        // is replaced rather than joined by a new one.
        until(() -> map.getPolylines().size() == 1 && moved.equals(map.getPolylines().get(0).getPoints().get(0)));
        // Redrawing must not leave a second marker at the toilet.
        assertEquals(1, map.getMarkers().stream().filter(m -> TOILETS.contains(m.getPosition())).count());
    }
}
