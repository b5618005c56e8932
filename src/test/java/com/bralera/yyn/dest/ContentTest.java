package com.bralera.yyn.dest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resource.ViewIds;

import com.google.android.material.tabs.TabLayout;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.feature.travelcalendar.calendar.TravelCalendarViewNew;
import com.bralera.yyn.live.DailyYunnanTest;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.HttpManager;
import com.bralera.yyn.network.model.EvaluateDetailNet;
import com.bralera.yyn.ui.carrental.CarRentalFlowTest;
import com.bralera.yyn.ui.comment.AllCommentActivity;
import com.bralera.yyn.ui.comment.CommentDetailActivity;
import com.bralera.yyn.ui.food.FoodSearchActivity;
import com.bralera.yyn.ui.view.AsyncImageView;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.Dispatcher;

import retrofit2.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 20 to 24 and 66: articles, themed pages, the event calendar, reviews and restaurants. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void travelTipsShowTheCitysNotesOnly() {
        String shown = StandIn.shown(StandIn.route("yyn://travel_tips?city_id=385"));
        assertTrue(shown.contains("昆明三日游记"));
        assertFalse(shown.contains("洱海骑行记"));
    }

    @Test
    public void monthlyPageShowsTheMonthsThemeAndOpensItsSpot() {
        Activity monthly = StandIn.route("yyn://monthly?id=3");
        assertTrue(StandIn.shown(monthly).contains("春暖花开"));
        // The places lie under the month's cover: a finger drags the cover up to reach them.
        View page = monthly.getWindow().getDecorView();
        long now = android.os.SystemClock.uptimeMillis();
        float[][] drag = {{android.view.MotionEvent.ACTION_DOWN, 0.75f}, {android.view.MotionEvent.ACTION_MOVE, 0.5f},
                {android.view.MotionEvent.ACTION_UP, 0.25f}};
        for (float[] step : drag) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, (int) step[0],
                    page.getWidth() / 2f, page.getHeight() * step[1], 0);
            page.dispatchTouchEvent(event);
            event.recycle();
        }
        Activity spot = StandIn.opened(monthly, "罗平油菜花");
        StandIn.until(() -> StandIn.shown(spot).contains("金鸡峰丛看花海"));
    }

    /** Native graphics: Fresco decodes into a bitmap from its pool, which only the real BitmapFactory fills. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topicPageShowsItsFirstPlaceOverItsBlurredPicture() {
        Activity topic = StandIn.route("yyn://topic?id=1");
        AsyncImageView picture = topic.findViewById(ViewIds.activity_special_topic_bg);
        StandIn.until(() -> picture.getHierarchy().hasImage());
        assertTrue(StandIn.shown(topic).contains("雨崩村"));
    }

    /**
     * 玩乐助手's 活动日历, 每日活动, under a title and tabs that read clearly on their bars: the calendar marks the days of
     * the stand-in's events with their tags (a month's page as it draws), and a tapped day lists its own events (their
     * kinds in Chinese), a day without events none.
     */
    @Test
    public void eventCalendarShowsTheEventsOfEachTappedDay() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device's clock: the framework's starts at 1970
        Activity assistant = StandIn.route("yyn://play_assistant?btn_id=play&title=%E7%8E%A9%E4%B9%90%E5%8A%A9%E6%89%8B");
        Activity calendar = StandIn.opened(assistant, "活动日历");
        StandIn.click(calendar.getWindow().getDecorView(), "每日活动");

        TextView title = calendar.findViewById(ViewIds.tb_activity_travel_calendar).findViewById(R.id.title_bar_text);
        assertEquals("活动日历", title.getText().toString());
        assertTrue(DailyYunnanTest.readable(title));
        View bar = calendar.findViewById(ViewIds.tb_activity_travel_calendar);
        GradientDrawable arrow = (GradientDrawable) ((ImageView) bar.findViewById(R.id.title_bar_btn_back)).getDrawable();
        assertTrue(ColorUtils.calculateContrast(arrow.getColor().getDefaultColor(), ((ColorDrawable) bar.getBackground()).getColor()) >= 3); // the back arrow shows on the dark bar
        TabLayout tabs = calendar.findViewById(ViewIds.tbl_activity_travel_calendar);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertTrue(DailyYunnanTest.readable((TextView) tabs.getTabAt(i).getCustomView()));
        }
        monthTabsReadable(calendar.findViewById(ViewIds.tbl_fragment_travel_day_calendar));

        // 泼水节 13 to 15 April, 火把节 24 to 26 June, 灯会 1 to 3 October: the first two in months ahead of this one
        List<String[]> events = new ArrayList<>(Arrays.asList(new String[]{"4", "14", "泼水节", "西双版纳泼水节"},
                new String[]{"6", "25", "火把节", "石林火把节"}, new String[]{"10", "2", "灯会", "昆明国庆灯会"}));
        events.removeIf(e -> Integer.parseInt(e[0]) == LocalDate.now().getMonthValue());
        String[] one = events.get(0), other = events.get(1);
        View page = monthPage(calendar, one);
        List<String> drawn = CarRentalFlowTest.drawn(page);
        assertEquals(one[2], drawn.get(drawn.indexOf(one[1]) + 1));
        assertEquals(3, Collections.frequency(drawn, one[2]));
        assertFalse(drawn.contains(other[2]));

        tapDay(page, one[1]);
        StandIn.until(() -> StandIn.shown(calendar).contains(one[3]));
        String shown = StandIn.shown(calendar);
        assertTrue(shown, shown.contains("节庆活动") && !shown.contains(other[3]) && !shown.contains("activity"));
        tapDay(page, "9");
        StandIn.until(() -> StandIn.shown(calendar).contains("暂无活动"));
        assertFalse(StandIn.shown(calendar).contains(one[3]));
        tapDay(monthPage(calendar, other), other[1]);
        StandIn.until(() -> StandIn.shown(calendar).contains(other[3]));
        assertFalse(StandIn.shown(calendar).contains(one[3]));
    }

    /** The month's page of the day calendar, through its month tab, once its event days are drawn with their tag. */
    private static View monthPage(Activity calendar, String[] event) {
        TabLayout months = calendar.findViewById(ViewIds.tbl_fragment_travel_day_calendar);
        StandIn.tap(months.getTabAt((Integer.parseInt(event[0]) - LocalDate.now().getMonthValue() + 12) % 12).view);
        ViewPager2 pages = ((TravelCalendarViewNew) calendar.findViewById(ViewIds.cv_fragment_travel_day_calendar_page)).getmViewPager2();
        StandIn.until(() -> CarRentalFlowTest.drawn(page(pages)).contains(event[2]));
        return page(pages);
    }

    /** A finger's tap on the middle of the day's number, where the month's page draws it. */
    private static void tapDay(View page, String day) {
        float[] at = new float[2];
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                Paint.FontMetrics f = paint.getFontMetrics();
                if (text.equals(day) && at[1] == 0) {
                    at[0] = x;
                    at[1] = y - ((f.bottom - f.top) / 2 - f.bottom);
                }
            }
        });
        int[] origin = new int[2];
        page.getLocationInWindow(origin);
        View root = page.getRootView();
        assertTrue("day not drawn in the window: " + day, at[1] > 0 && origin[1] + at[1] < root.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, origin[0] + at[0], origin[1] + at[1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        StandIn.settle(300);
    }

    /** Each month tab's label reads clearly on its bar. */
    private static void monthTabsReadable(TabLayout tabs) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = (TextView) tabs.getTabAt(i).getCustomView();
            assertTrue(label.getText().toString(), DailyYunnanTest.readable(label));
        }
    }

    /** The month tabs start at this month; each month's page shows that month's places. */
    @Test
    public void eventCalendarMonthPageFollowsTheMonthTab() {
        String[] firstPlace = {"元阳", "罗平", "大理", "西双版纳", "丽江", "石林", "普者黑", "普达措", "和顺古镇", "巍山", "银杏村", "翠湖"};
        int month = Calendar.getInstance().get(Calendar.MONTH);
        Activity calendar = StandIn.route("yyn://activity_calendar?tab=1");
        ViewPager2 months = calendar.findViewById(ViewIds.vpg2_fragment_travel_month_calendar);
        String shown = String.join("\n", StandIn.texts(page(months)));
        assertTrue(shown, shown.contains(firstPlace[month]));
        assertFalse(shown, shown.contains(firstPlace[(month + 1) % 12]));

        TabLayout monthTabs = calendar.findViewById(ViewIds.tbl_fragment_travel_month_calendar);
        monthTabsReadable(monthTabs);
        StandIn.tap(monthTabs.getTabAt(1).view);
        StandIn.settle(300);
        shown = String.join("\n", StandIn.texts(page(months)));
        assertTrue(shown, shown.contains(firstPlace[(month + 1) % 12]));
        assertFalse(shown, shown.contains(firstPlace[month]));
    }

    /** The pager's current page (all twelve are kept laid out). */
    private static View page(ViewPager2 pager) {
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /** A review row of the scenic page opens that review. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void reviewRowOpensTheReviewAndItsScenicSpot() {
        String shown = StandIn.shown(StandIn.opened(StandIn.route("yyn://scenic_card?id=s3"), "人有点多，早点去"));
        assertTrue(shown, shown.contains("石林风景区"));
        assertFalse(shown, shown.contains("石林很壮观，值得一去"));
    }

    /** As the scenic page's review card opens the list; the new review joins the others'. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void postedReviewIsListedBesideTheOthers() throws IOException {
        StandIn.signIn("13900000024");
        AllCommentActivity.Companion.startIntent(Robolectric.buildActivity(Activity.class).setup().get(), "s3", "石林风景区");
        ActivityController<Activity> list = StandIn.controller(StandIn.nextIntent());
        StandIn.settle(1500);

        list.get().findViewById(ViewIds.activity_comment_all_add).performClick();
        Activity add = StandIn.next();
        ((ViewGroup) add.findViewById(ViewIds.activity_comment_add_ragtingbar)).getChildAt(4).performClick();
        ((EditText) add.findViewById(ViewIds.activity_comment_add_input)).setText("石林的彝族刺绣很好看");
        add.findViewById(ViewIds.activity_comment_add_submit_btn).performClick();
        StandIn.until(add::isFinishing);

        list.pause().resume();
        StandIn.settle(1500);
        String shown = StandIn.shown(list.get());
        assertTrue(shown, shown.contains("我的点评")); // in place of 写点评
        assertTrue(shown, shown.contains("石林很壮观，值得一去"));
        assertTrue(shown, shown.contains("人有点多，早点去"));
        List<String> row = StandIn.texts(StandIn.row(list.get().getWindow().getDecorView(), "石林的彝族刺绣很好看"));
        assertTrue(row.toString(), row.contains("0")); // its likes
        assertTrue(row.toString(), row.stream().anyMatch(t -> t.startsWith(LocalDate.now().toString())));
    }

    /** Two users like a review and unlike it: a like counts once a user, and shows as liked to its user alone. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void likesAreKeptPerUserAndCountedAcrossUsers() throws IOException {
        StandIn.signIn("13900000243");
        ApiServices.getApiService().saveEvaluate("13900000243", "游客0243", "", 1, 2, "s4", "西山森林公园", 5, "龙门的石道很险", "").execute();
        tap(likes("0", false));

        StandIn.signIn("13900000244");
        TextView likes = likes("1", false);
        assertEquals("写点评", ((TextView) likes.getRootView().findViewById(ViewIds.activity_comment_all_add)).getText().toString());
        tap(likes);
        tap(likes("2", true)); // this user's unlike

        StandIn.signIn("13900000243");
        tap(likes("1", true));
        likes("0", false);
    }

    /** The review's likes in the spot's review list, opened afresh, as the count and the liked colour show them. */
    private static TextView likes(String count, boolean liked) {
        AllCommentActivity.Companion.startIntent(Robolectric.buildActivity(Activity.class).setup().get(), "s4", "西山森林公园");
        Activity list = StandIn.next();
        StandIn.until(() -> StandIn.shown(list).contains("龙门的石道很险"));
        TextView likes = StandIn.row(list.getWindow().getDecorView(), "龙门的石道很险").findViewById(ViewIds.iv_all_comment_item_like_count);
        assertEquals(count, likes.getText().toString());
        assertEquals(liked, likes.getCurrentTextColor() == ContextCompat.getColor(list, R.color.common_app_main_color));
        return likes;
    }

    /** Taps the likes (a like, or an unlike where liked) and waits for the server. */
    private static void tap(TextView likes) {
        likes.performClick();
        Dispatcher calls = HttpManager.INSTANCE.getOkHttpClient().dispatcher();
        StandIn.until(() -> calls.runningCallsCount() == 0);
    }

    /** A review is its author's own (the detail a list row opens is "我的点评", awaiting its check) to its author alone. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void reviewIsMineOnlyToItsAuthor() throws IOException {
        StandIn.signIn("13900000241");
        ApiServices.getApiService().saveEvaluate("13900000241", "游客0241", "", 1, 2, "s1", "滇池海埂大坝", 5, "海鸥真多", "").execute();
        Activity mine = openedReview("海鸥真多", "我的点评");
        TextView audit = mine.findViewById(ViewIds.activity_comment_my_audit_msg);
        assertTrue(audit.isShown());
        assertTrue(audit.getText().toString(), audit.getText().toString().contains("审核中")); // it awaits its check
        assertNotNull(((ImageView) mine.findViewById(ViewIds.activity_comment_my_operating)).getDrawable()); // the button of its 删除/投诉 menu

        StandIn.signIn("13900000242");
        openedReview("海鸥真多", "用户点评");
    }

    /** A review the server sends without its like count takes a like and then an unlike. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void reviewWithoutLikeCountTakesLikeAndUnlike() throws IOException {
        StandIn.signIn("13900000245");
        ApiServices.getApiService().saveEvaluate("13900000245", "游客0245", "", 1, 2, "s1", "滇池海埂大坝", 5, "大坝的落日很美", "").execute();
        CommentDetailActivity detail = (CommentDetailActivity) openedReview("大坝的落日很美", "我的点评");
        EvaluateDetailNet net = ApiServices.getApiService().getMyEvaluate(1, 2, "s1").execute().body();
        net.getData().setLikeCount(null);
        detail.setupView(0, true, Response.success(net));

        TextView likes = detail.findViewById(ViewIds.iv_all_comment_item_like);
        tap(likes);
        assertEquals("1", likes.getText().toString());
        tap(likes);
        assertEquals("0", likes.getText().toString());
    }

    /** Opens the review from the spot's review list and waits for the detail's title. */
    private static Activity openedReview(String content, String title) {
        AllCommentActivity.Companion.startIntent(Robolectric.buildActivity(Activity.class).setup().get(), "s1", "滇池海埂大坝");
        Activity list = StandIn.next();
        StandIn.until(() -> StandIn.shown(list).contains(content));
        Activity detail = StandIn.opened(list, content);
        StandIn.until(() -> StandIn.shown(detail).contains(title));
        return detail;
    }

    /** No loading overlay stays over the list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void impressionShowsTheCitysScenesAndOpensOne() {
        Activity impression = StandIn.route("yyn://impression?city_id=385");
        assertEquals(0, StandIn.shown(impression.getWindow().getDecorView(), ViewIds.activity_home_scene_loading_view));
        assertFalse(StandIn.shown(impression).contains("洱海日出"));
        Activity scene = StandIn.opened(impression, "翠湖看海鸥");
        assertTrue(StandIn.shown(scene).contains("喂海鸥的正确方式"));
        pushedUp(scene, ViewIds.activity_scene_recommend_iv, ViewIds.activity_scene_recommend_head_title_tv);
        pushedUp(impression, ViewIds.activity_home_scene_iv, ViewIds.activity_home_scene_head_title);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commonThemeShowsItsListsByTab() {
        Activity theme = StandIn.route("yyn://common_theme?id=t1");
        String shown = StandIn.shown(theme);
        assertTrue(shown, shown.contains("春城赏花季"));
        assertTrue(shown, shown.contains("石林风景区"));
        assertTrue(shown, shown.contains("距您78km"));
        assertFalse(shown, shown.contains("崇圣寺三塔"));
        pushedUp(theme, ViewIds.activity_common_special_iv, ViewIds.activity_common_special_head_title_tv);
    }

    /** The ranking's header restyles its bar once, not on every layout (which never settled). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scenicSpotsRankingShowsTheCitysSpotsAndSettles() {
        Activity top = StandIn.route("yyn://scenic_spots?city_id=386");
        assertTrue(StandIn.shown(top).contains("崇圣寺三塔"));
        assertFalse(top.getWindow().getDecorView().isLayoutRequested());
        pushedUp(top, ViewIds.activity_top_scenery_iv, ViewIds.activity_top_scenery_head_title_tv);
    }

    /**
     * A finger pushes the themed page up over its header: the bar then reads the page's name (its heading) and,
     * between its back arrow and that name, is plain white, the header's picture and heading no longer drawn under it.
     */
    private static void pushedUp(Activity page, int picture, int heading) {
        AsyncImageView cover = page.findViewById(picture);
        StandIn.until(() -> cover.getHierarchy().hasImage());
        View root = page.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        float[] ys = {0.9f, 0.8f, 0.6f, 0.4f, 0.2f};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + i * 50, action, root.getWidth() / 2f, root.getHeight() * ys[i], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        StandIn.settle(1500);
        TextView name = root.findViewById(R.id.title_bar_text);
        assertEquals(((TextView) page.findViewById(heading)).getText().toString(), name.getText().toString());
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        View back = root.findViewById(R.id.title_bar_btn_back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        int[] words = new int[2];
        name.getLocationInWindow(words);
        int wordsLeft = words[0] + name.getTotalPaddingLeft() + (int) name.getLayout().getLineLeft(0);
        for (int x = at[0] + back.getWidth(); x < wordsLeft; x++) {
            for (int y = at[1]; y < at[1] + back.getHeight(); y++) {
                assertEquals("drawn under the bar at " + x + "," + y, 0xFFFFFFFF, drawn.getPixel(x, y));
            }
        }
    }

    @Test
    public void foodListShowsTheCitysRestaurantsAndOpensOne() {
        Activity list = StandIn.route("yyn://food?city_id=385");
        String shown = StandIn.shown(list);
        assertTrue(shown.contains("石林烤鸭"));
        assertFalse(shown.contains("大理酸辣鱼"));

        StandIn.click(list.getWindow().getDecorView(), "过桥米线老店");
        Activity restaurant = StandIn.next();
        StandIn.settle(1500);
        assertTrue(StandIn.shown(restaurant).contains("营业时间：10:00-22:00"));
    }

    /** A filter tab of the food list opens its panel at the top of the list, over the mask. */
    @Test
    public void foodFilterTabOpensItsPanelAtTheTopOfTheList() {
        Activity list = StandIn.route("yyn://food?city_id=385");
        StandIn.tap(list.findViewById(ViewIds.food_list_listview_lv).findViewById(ViewIds.food_filter_price_ll));
        StandIn.settle(1000);
        View filter = list.findViewById(ViewIds.food_list_filter_layout);
        View panel = list.findViewById(ViewIds.food_filter_price_fv);

        assertEquals(0, panel.getTop());
        assertTrue(panel.getHeight() > 0);
        assertEquals(filter.getHeight(), list.findViewById(ViewIds.food_filter_mask_v).getHeight());
    }

    @Test
    public void foodSearchWipedBeforeItsAnswerKeepsTheHistory() {
        FoodSearchActivity search = StandIn.open(from -> FoodSearchActivity.startIntent(from, null));
        EditText words = search.findViewById(ViewIds.activity_food_search_keyword_cet);
        words.setText("米");
        words.setText(""); // wiped before the answer for 米 came
        StandIn.settle(1500);
        assertEquals(View.GONE, search.findViewById(ViewIds.activity_food_search_list_lv).getVisibility());

        words.setText("米线");
        StandIn.until(() -> StandIn.shown(search).contains("过桥米线老店"));
    }
}
