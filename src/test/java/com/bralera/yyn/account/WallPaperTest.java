/*
 * Fetches wallpapers the way the app does at start, waits until their data is stored under
 * key_wall_paper_data, then opens the wallpaper screen. It expects a city name and the page
 * counter "1 / 2", the first of two wallpapers.
 */
package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.ui.WallPaperActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: wallpapers, fetched at start and paged through on the Mine tab's wallpaper screen. */
@RunWith(RobolectricTestRunner.class)
public class WallPaperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void wallpapersFetchedAtStartAreShownWithTheirCity() {
        WallPaperActivity.refreshWallPaperData();
        // With an empty default, the wait ends once any data is stored, whatever its content.
        until(() -> !PrefsUtil.getString("sp_common_system", "key_wall_paper_data", "").isEmpty());

        WallPaperActivity papers = StandIn.open(before -> WallPaperActivity.startIntent(before));
        View screen = papers.getWindow().getDecorView();
        until(() -> texts(screen).contains("昆明"));
        // The counter shows the current page over the total.
        assertTrue(texts(screen).contains("1 / 2"));
    }
}
