package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.FindWCActivity;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: find the toilets near the user's place; the nearest comes first, each has its marker. */
@RunWith(RobolectricTestRunner.class)
public class FindToiletTest {

    private static final List<LatLng> TOILETS = Arrays.asList(
            new LatLng(25.0489, 102.7052), new LatLng(25.0550, 102.7163), new LatLng(25.0382, 102.7105));

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void nearestToiletIsShownFirstWithAMarkerForEach() {
        FindWCActivity find = StandIn.open(FindWCActivity::startIntent);
        StandIn.locate(25.0456, 102.7090);
        RecyclerView cards = find.findViewById(R.id.activity_find_wc_container_recycler_view);
        until(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
        TencentMap map = ((SupportMapFragment) find.getSupportFragmentManager().findFragmentById(R.id.activity_find_wc_map)).getMap();
        assertEquals(3, map.getMarkers().stream().filter(m -> TOILETS.contains(m.getPosition())).count());
        TextView firstName = cards.getChildAt(0).findViewById(R.id.item_find_wc_name);
        assertEquals("翠湖公园北门公厕", firstName.getText().toString());
    }
}
