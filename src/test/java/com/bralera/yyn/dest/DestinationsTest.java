package com.bralera.yyn.dest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.event.DestRecommendChangeDestEvent;
import com.bralera.yyn.network.model.DestScenicDetailResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.destination.viewproviders.HowToPlaySectionProvider;
import com.bralera.yyn.ui.view.mutilitemview.Items;
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 15 to 19: choosing a destination, its cards, a scenic spot's play page and media, crowd heat and weather. */
@RunWith(RobolectricTestRunner.class)
public class DestinationsTest {

    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void destinationListShowsCitiesAndTheChosenCitysHotSpots() {
        Activity list = StandIn.route("yyn://dest_scenic_list");
        assertTrue(StandIn.shown(list).contains("昆明"));

        // Choosing 大理 replaces the listed spots, so after the settle Dali's spot and visitor count
        // show and Kunming's 石林风景区 does not.
        StandIn.click(list.getWindow().getDecorView(), "大理");
        StandIn.settle(1500);
        String shown = StandIn.shown(list);
        assertTrue(shown.contains("崇圣寺三塔"));
        // The shown text is the message, so a failed check prints what the page showed.
        assertTrue(shown, shown.contains("实时游客：2100"));
        assertFalse(shown.contains("石林风景区"));
    }

    /** The feed is the page's last section: scrolled to, as a reader does. */
    @Test
    public void cityCardShowsTheCitysSectionsAndFeed() {
        Activity card = StandIn.route("yyn://city_card?id=385");
        assertTrue(StandIn.shown(card).contains("12~22℃"));
        assertTrue(lastSection(card).contains("翠湖边的一个下午"));

        Activity dali = StandIn.route("yyn://city_card?id=386");
        String shown = StandIn.shown(dali);
        assertTrue(shown, shown.contains("8~19℃"));
        assertTrue(shown, shown.contains("魅力大理"));
        // Kunming's temperature must be absent, so the Dali card cannot be showing the first
        // card's data.
        assertFalse(shown, shown.contains("12~22℃"));
        assertTrue(lastSection(dali).contains("双廊的一个清晨"));
        // This comes last for the card because `oneWorkingBar` taps the back arrow and finishes
        // the screen.
        oneWorkingBar(dali);

        String district = StandIn.shown(StandIn.route("yyn://district_card?id=530126"));
        assertTrue(district, district.contains("魅力石林"));
        assertFalse(district, district.contains("12~22℃"));
    }

    private static String lastSection(Activity card) {
        RecyclerView page = card.findViewById(ViewIds.fragment_destnation_nearby_rv);
        // Scrolls to the adapter's last position so that the feed section is laid out before the
        // text is read.
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        StandIn.settle(300);
        return StandIn.shown(card);
    }

    /** Each card of the destinations tab opens its own spot's page; the 周边 tab's its own hotel and restaurant. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void destinationTabCardsOpenTheirOwnSpots() {
        // The controller is kept so the test can pause, stop and destroy the main screen at its
        // end.
        ActivityController<MainActivity> controller = StandIn.controller(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainActivity main = controller.get();
        main.findViewById(ViewIds.navigation_btn_dest).performClick();
        StandIn.until(() -> StandIn.shown(main).contains("云南民族村"));
        Activity spot = StandIn.opened(main, "云南民族村");
        StandIn.until(() -> StandIn.shown(spot).contains("看民族歌舞表演"));

        // The main screen stays open under the first spot's page, so a second card can be opened
        // from it.
        Activity other = StandIn.opened(main, "西山森林公园");
        StandIn.until(() -> StandIn.shown(other).contains("龙门看滇池全景"));
        assertFalse(StandIn.shown(other).contains("大石林半日游"));

        StandIn.click(main.getWindow().getDecorView(), "周边");
        StandIn.until(() -> StandIn.shown(main).contains("过桥米线"));
        RecyclerView nearby = main.findViewById(ViewIds.fragment_destnation_nearby_rv);
        // The first laid-out child of the nearby list is the row headed 周边景点.
        assertTrue(StandIn.texts(nearby.getChildAt(0)).contains("周边景点"));
        assertStartsBelowHeader(main); // 周边景点 below the tab strip
        // The tab shows the hotel's price as "¥ 468" with a space, and the hotel's own page shows
        // "¥468/晚".
        Activity hotel = StandIn.opened(main, "¥ 468");
        StandIn.until(() -> StandIn.shown(hotel).contains("¥468/晚"));
        Activity food = StandIn.opened(main, "过桥米线");
        StandIn.until(() -> StandIn.shown(food).contains("过桥米线老店"));
        controller.pause().stop().destroy(); // the main screen does not stay resumed into later tests
    }

    /** The 目的地 tab's city title opens 选择目的地; a city's card or a spot picked there closes it and the tab shows the pick. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void destinationTabShowsTheCityOrSpotPicked() throws ReflectiveOperationException {
        // A new process: the screens and tabs earlier tests left open (Robolectric destroys none) hear no pick.
        BaseActivity.sActivityActive.clear();
        // Reads EventBus's private map of subscribers by event type and drops its entry for
        // DestRecommendChangeDestEvent, so subscribers registered earlier no longer hear the pick.
        // If the field is missing, getDeclaredField throws, which the test declares.
        Field subscriptions = EventBus.class.getDeclaredField("subscriptionsByEventType");
        subscriptions.setAccessible(true);
        ((Map<?, ?>) subscriptions.get(EventBus.getDefault())).remove(DestRecommendChangeDestEvent.class);
        ActivityController<MainActivity> controller = StandIn.controller(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainActivity main = controller.get();
        StandIn.tap(main.findViewById(ViewIds.navigation_btn_dest));
        StandIn.until(() -> StandIn.shown(main).contains("云南民族村"));
        TextView title = main.findViewById(ViewIds.tv_city_title);

        // The city 大理 is chosen on the left and its card (also labelled 大理) is tapped, so the
        // tab's title reads the city's name.
        Activity select = pick(main, "大理", "崇圣寺三塔", "大理");
        assertTrue(select.isFinishing());
        StandIn.until(() -> StandIn.shown(main).contains("魅力大理"));
        assertEquals("大理", title.getText().toString());
        assertStartsBelowHeader(main);
        // Kunming's 云南民族村 must be gone, so the tab replaced its page rather than adding to it.
        assertFalse(StandIn.shown(main).contains("云南民族村"));

        // This pick taps a spot's card instead of a city's, so the title becomes the spot's name
        // and the page shows its opening hours.
        assertTrue(pick(main, "昆明", "石林风景区", "石林风景区").isFinishing());
        StandIn.until(() -> StandIn.shown(main).contains("开放时间：08:00-18:00"));
        assertEquals("石林风景区", title.getText().toString());
        assertStartsBelowHeader(main);

        // Opens the picker a third time without picking anything, only to check its bar.
        // `oneWorkingBar` then closes it.
        StandIn.tap(main.findViewById(ViewIds.ll_city_title));
        Activity again = StandIn.next();
        StandIn.until(() -> StandIn.shown(again).contains("选择目的地"));
        oneWorkingBar(again);
        controller.pause().stop().destroy();
    }

    /**
     * The destination screen shows one back arrow and one search bar, its own or its page's: a tap on the search
     * opens the search page, a tap on the arrow closes the screen.
     */
    public static void oneWorkingBar(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // The arrow is found before the search tap, but it is tapped only after the search intent
        // is checked, because the tap finishes the screen.
        View arrow = shownOne(root, ViewIds.iv_btn_back, ViewIds.title_bar_btn_back);
        StandIn.tap(shownOne(root, ViewIds.ll_search_bar, ViewIds.destination_select_title_bar_search_bar));
        // The search tap must have started HomeSearchActivity, matched by class name in the next
        // started intent.
        assertEquals(HomeSearchActivity.class.getName(), StandIn.nextIntent().getComponent().getClassName());
        StandIn.tap(arrow);
        assertTrue(screen.isFinishing());
    }

    /** The one view shown among the views with the ids. */
    private static View shownOne(View root, Integer... ids) {
        // Walks the tree breadth-first from `root`, using `next` as a queue, and collects every
        // view whose id is among `ids` and whose isShown is true, so the view and all its
        // ancestors are visible.
        List<View> shown = new ArrayList<>();
        List<View> next = new ArrayList<>(Arrays.asList(root));
        while (!next.isEmpty()) {
            View view = next.remove(0);
            // `ids` is `Integer...` and not `int...`, because Arrays.asList of an int array would
            // be a one-element list, and the boxed getId() would never match.
            if (Arrays.asList(ids).contains(view.getId()) && view.isShown()) {
                shown.add(view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                next.add(((ViewGroup) view).getChildAt(i));
            }
        }
        // Fails both when no view is shown and when several are. The message lists the views
        // found.
        assertEquals(shown.toString(), 1, shown.size());
        return shown.get(0);
    }

    /** The page's first row starts below the tab's whole header (padded below the status bar). */
    private static void assertStartsBelowHeader(MainActivity main) {
        View header = main.findViewById(ViewIds.dest_wrapper_fixed_header);
        RecyclerView page = main.findViewById(ViewIds.fragment_destnation_nearby_rv);
        int[] top = new int[2], row = new int[2];
        header.getLocationInWindow(top);
        // getChildAt(0) is the first laid-out row, so this test needs the list at its top. With no
        // rows, getChildAt returns null and the call throws.
        page.getChildAt(0).getLocationInWindow(row);
        // For example, a header at y 60 with height 200 requires the row to start at y 260 or
        // lower on screen.
        assertTrue(row[1] + " above " + (top[1] + header.getHeight()), row[1] >= top[1] + header.getHeight());
    }

    /** Opens 选择目的地 by the tab's city title, chooses the city on the left, waits for its spot and taps the card. */
    private static Activity pick(MainActivity main, String city, String spot, String card) {
        StandIn.tap(main.findViewById(ViewIds.ll_city_title));
        Activity select = StandIn.next();
        // Waits for both the picker's title and the city's entry before clicking, because the city
        // list loads after the screen opens.
        StandIn.until(() -> StandIn.shown(select).contains("选择目的地") && StandIn.shown(select).contains(city));
        // The city click is scoped to the left tab list and the card click to the content list.
        // The name 大理 appears in both, and only this scoping tells them apart.
        StandIn.click(select.findViewById(ViewIds.activity_activity_destination_tablist_tab_rv), city);
        StandIn.until(() -> StandIn.shown(select).contains(spot));
        StandIn.click(select.findViewById(ViewIds.activity_activity_destination_tablist_content_rl), card);
        return select;
    }

    /** A tall screen, so that the whole page is laid out. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void scenicCardShowsTheSpotsHeadPlayGuideAndReviews() {
        String shown = StandIn.shown(StandIn.route("yyn://scenic_card?id=s3"));
        assertTrue(shown, shown.contains("开放时间：08:00-18:00"));
        assertTrue(shown, shown.contains("大石林半日游"));
        assertTrue(shown, shown.contains("人有点多，早点去"));

        shown = StandIn.shown(StandIn.route("yyn://scenic_card?id=s2"));
        assertTrue(shown, shown.contains("三塔加古城一日游"));
        // s3's review must not appear on s2's card, which instead offers 写点评.
        assertFalse(shown, shown.contains("人有点多，早点去"));
        assertTrue(shown, shown.contains("写点评"));
    }

    /** From the play guide of the scenic page: its 更多 opens the play page, 必打卡's the punch list. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void playGuideOpensTheSpotsPlayPageAndPunchList() {
        Activity card = StandIn.route("yyn://scenic_card?id=s2");
        String play = StandIn.shown(StandIn.opened(card, "更多"));
        assertTrue(play, play.contains("三塔的玩法"));
        assertFalse(play, play.contains("大石林半日游"));

        // Choosing 必打卡 switches the guide's section, so the second 更多 opens the punch list instead
        // of the play page.
        StandIn.click(card.getWindow().getDecorView(), "必打卡");
        StandIn.settle(300);
        String punch = StandIn.shown(StandIn.opened(card, "更多"));
        assertTrue(punch, punch.contains("三塔倒影公园拍照攻略"));
        assertFalse(punch, punch.contains("石林游记"));
    }

    @Test
    public void liveSpotShowsTheSpotsVideosUnderItsTabs() {
        String shown = StandIn.shown(StandIn.route("yyn://dest_scenic_spot?id=s3&tag_id=video&type=scenic"));
        assertTrue(shown.contains("视频"));
        assertTrue(shown.contains("图片"));
        assertTrue(shown.contains("石林晨雾"));
    }

    @Test
    public void liveSpotLinkWithoutATabOpensTheSpotOnItsPictures() {
        // Without tag_id, the link still opens the spot, and the 图片 tab shows.
        String shown = StandIn.shown(StandIn.route("yyn://dest_scenic_spot?id=s3&type=scenic"));
        assertTrue(shown, shown.contains("图片"));
    }

    @Test
    public void crowdHeatShowsTheSpotsCapacity() {
        String shown = StandIn.shown(StandIn.route(
                "yyn://scenic_heat?region_id=r1&scenic_id=s3&scenic_name=%E7%9F%B3%E6%9E%97%E9%A3%8E%E6%99%AF%E5%8C%BA"));
        assertTrue(shown.contains("石林风景区"));
        assertTrue(shown.contains("最佳承载量 20000人"));

        // A second region and spot must show their own capacity and not the first page's 20000.
        shown = StandIn.shown(StandIn.route(
                "yyn://scenic_heat?region_id=r2&scenic_id=s2&scenic_name=%E5%B4%87%E5%9C%A3%E5%AF%BA%E4%B8%89%E5%A1%94"));
        assertTrue(shown.contains("最佳承载量 8000人"));
        assertFalse(shown.contains("最佳承载量 20000人"));
    }

    @Test
    public void weatherListShowsTheCitysSpots() {
        String shown = StandIn.shown(StandIn.route("yyn://weather_list?city_id=385"));
        assertTrue(shown.contains("滇池海埂大坝"));
    }

    @Test
    public void howToPlaySectionShowsItsGuidesInTwoColumns() {
        // Builds a bare FragmentActivity holding a vertical RecyclerView, so the section provider
        // is tested apart from any destination screen.
        Activity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView sections = new RecyclerView(page);
        sections.setLayoutManager(new LinearLayoutManager(page));
        page.setContentView(sections);
        Items items = new Items();
        // Gson's fromJson reads this relaxed JSON with unquoted keys and single quotes.
        // `totalData` is a list of lists holding one guide.
        items.add(new Gson().fromJson("{key:'how_to_play',title:'怎么玩',totalData:[[{item_type:'guides',title:'石林一日游'}]]}",
                DestScenicDetailResponse.DataBean.DestScenicScetion.class));
        new SimpleAdapter(page, items, sections).register(new HowToPlaySectionProvider());
        StandIn.settle(300);
        // The section's single row is the list's first child, and its inner list holds the guides.
        RecyclerView guides = sections.getChildAt(0).findViewById(ViewIds.multiviewtype_base_rv_list);
        // The cast fails unless the guides use a GridLayoutManager, and its span count must be 2.
        assertEquals(2, ((GridLayoutManager) guides.getLayoutManager()).getSpanCount());
        assertTrue(StandIn.texts(guides).contains("石林一日游"));
    }
}
