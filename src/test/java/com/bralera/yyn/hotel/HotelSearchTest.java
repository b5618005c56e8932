package com.bralera.yyn.hotel;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.CalendarActivity;
import com.bralera.yyn.ui.hotel.HotelSearchActivity;
import com.bralera.yyn.ui.view.HotelOrderView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 24: hotels are searched from the hotel home (city, dates: the nights picked on the calendar and confirmed), the
 * city's hotels listed for those dates (the filter strip drawn once, with its words) and filtered by district. A
 * keyword typed on the search screen is cleared by its ✕ on the hotel home. The city opens 选择城市 (its 取消 closes
 * it); the home's back arrow closes the home. The calendar is named 选择日期 (a back arrow that shows) and labels 入住 and
 * 离店; the list's search bar reads its city, 入住 and 离店 dates apart, and its back arrow shows and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void searchListsTheCitysHotelsAndTheDistrictFilterNarrowsThem() {
        Activity home = StandIn.route("yyn://hotel?city_id=385");
        TextView input = home.findViewById(R.id.activity_hotel_home_input_txt);
        assertEquals("", input.getText().toString()); // the box empty, its hint shown from the start
        assertEquals(home.getString(R.string.hotel_home_input_keyword), String.valueOf(input.getHint()));
        Rect in = new Rect(), nights = new Rect(), out = new Rect(); // 共1晚 apart from both dates
        ((View) home.findViewById(R.id.activity_hotel_home_checkin_date).getParent()).getGlobalVisibleRect(in);
        home.findViewById(R.id.activity_hotel_home_totle_night).getGlobalVisibleRect(nights);
        ((View) home.findViewById(R.id.activity_hotel_home_checkout_date).getParent()).getGlobalVisibleRect(out);
        assertTrue(in.right < nights.left && nights.right < out.left);
        StandIn.tap(home.findViewById(R.id.activity_hotel_home_city_txt));
        Activity cities = StandIn.next();
        assertEquals("选择城市", ((TextView) cities.findViewById(R.id.title_bar_text)).getText().toString());
        StandIn.click(cities.getWindow().getDecorView(), "取消");
        assertTrue(cities.isFinishing());
        StandIn.tap(home.findViewById(R.id.activity_hotel_home_input_txt));
        EditText keyword = StandIn.next().findViewById(R.id.activity_hotel_search_keyword_cet);
        keyword.setText("温泉");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("温泉", input.getText().toString());
        assertTrue(home.findViewById(R.id.activity_hotel_home_input_clear_iv).isShown());
        StandIn.tap(home.findViewById(R.id.activity_hotel_home_input_clear_iv_container));
        assertEquals(home.getString(R.string.hotel_home_input_keyword), input.getText().toString());
        StandIn.tap(home.findViewById(R.id.activity_hotel_home_checkin_date));
        Activity calendar = StandIn.next();
        assertEquals("选择日期", StandIn.title(calendar));
        assertNotNull(((ImageView) calendar.findViewById(R.id.activity_calendar_title_bar_btn_back)).getDrawable());
        assertTrue(texts(calendar.getWindow().getDecorView()).containsAll(Arrays.asList("入住", "离店")));
        CalendarTaps.tapDay(calendar.findViewById(R.id.activity_calendar_view), 1, 2, 1); // next month, 3rd week, Monday
        String checkIn = ((TextView) calendar.findViewById(R.id.activity_calendar_checkin_date)).getText().toString();
        CalendarTaps.tapDay(calendar.findViewById(R.id.activity_calendar_view), 1, 2, 4); // that Thursday
        String checkOut = ((TextView) calendar.findViewById(R.id.activity_calendar_checkout_date)).getText().toString();
        StandIn.click(calendar.getWindow().getDecorView(), "确定");
        View homeView = home.getWindow().getDecorView();
        assertTrue(texts(homeView).contains("共3晚"));
        assertEquals(checkIn, unpadded(((TextView) home.findViewById(R.id.activity_hotel_home_checkin_date)).getText()));
        assertEquals(checkOut, unpadded(((TextView) home.findViewById(R.id.activity_hotel_home_checkout_date)).getText()));
        home.findViewById(R.id.activity_hotel_home_search_txt).performClick();
        Activity list = StandIn.next();
        View screen = list.getWindow().getDecorView();
        until(() -> texts(screen).contains("翠湖宾馆") && texts(screen).contains("滇池温泉酒店"));
        assertFalse(texts(screen).contains("洱海观景客栈"));
        String bar = String.join(" ", texts(list.findViewById(R.id.activity_hotel_list_title_bar_date_select_ll)));
        assertTrue(bar, bar.matches("昆明市 入住 \\d\\d-\\d\\d 离店 \\d\\d-\\d\\d"));
        for (String tab : new String[]{"智能排序", "价格/星级", "位置区域"}) { // the list's own strip, the pinned one not yet
            assertEquals(1, Collections.frequency(texts(screen), tab));
        }

        StandIn.tap(list.findViewById(R.id.view_hotel_header_region_scenic));
        StandIn.settle(500);
        assertTrue(list.findViewById(R.id.activity_hotel_list_filter_title).isShown()); // pinned over the scrolled list
        StandIn.click(screen, "石林县");
        until(() -> texts(screen).contains("石林山水酒店") && !texts(screen).contains("翠湖宾馆"));
        ImageView back = list.findViewById(R.id.activity_hotel_list_title_bar_back);
        assertNotNull(back.getDrawable());
        StandIn.tap(back);
        assertTrue(list.isFinishing());
        StandIn.tap(home.findViewById(R.id.title_bar_btn_back));
        assertTrue(home.isFinishing());
    }

    /** A district picked on one hotel list is not shown as picked on the next list, opened without one. */
    @Test
    public void theNextListDoesNotShowTheDistrictPickedOnTheLastOne() {
        Activity home = StandIn.route("yyn://hotel?city_id=385");
        home.findViewById(R.id.activity_hotel_home_search_txt).performClick();
        Activity list = StandIn.next();
        View screen = list.getWindow().getDecorView();
        until(() -> texts(screen).contains("翠湖宾馆"));
        StandIn.tap(list.findViewById(R.id.view_hotel_header_region_scenic));
        StandIn.settle(500);
        StandIn.click(screen, "石林县");
        until(() -> texts(screen).contains("石林山水酒店") && !texts(screen).contains("翠湖宾馆"));
        StandIn.tap(list.findViewById(R.id.activity_hotel_list_title_bar_back));
        home.findViewById(R.id.activity_hotel_home_search_txt).performClick();
        Activity next = StandIn.next();
        until(() -> texts(next.getWindow().getDecorView()).contains("翠湖宾馆"));
        assertEquals("位置区域", ((TextView) next.findViewById(R.id.view_hotel_header_region_scenic)).getText().toString());
    }

    /** A tap low in a day's drawn cell on the calendar picks that day, not the one a week later. */
    @Test
    public void aTapLowInADaysCellPicksThatDay() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device's clock: the framework's starts at 1970
        Activity home = StandIn.route("yyn://hotel?city_id=385");
        StandIn.tap(home.findViewById(R.id.activity_hotel_home_checkin_date));
        Activity calendar = StandIn.next();
        CalendarTaps.tapDayAt(calendar.findViewById(R.id.activity_calendar_view), 1, 2, 1, 0.75f); // next month, 3rd week, Monday
        LocalDate first = LocalDate.now().plusMonths(1).withDayOfMonth(1); // weeks start on Sunday
        int day = 2 * 7 + 1 - first.getDayOfWeek().getValue() % 7 + 1;
        assertEquals(first.getMonthValue() + "月" + day + "日",
                ((TextView) calendar.findViewById(R.id.activity_calendar_checkin_date)).getText().toString());
    }

    /** In March the calendar that opens two months back (the live videos' dates) starts in January. */
    @Test
    public void theCalendarTwoMonthsBackFromMarchStartsInJanuary() {
        SystemClock.setCurrentTimeMillis(LocalDate.of(2027, 3, 15).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        CalendarActivity.CalendarParam param = new CalendarActivity.CalendarParam(5, null, null, null);
        Activity calendar = StandIn.open(from -> CalendarActivity.startIntent(from, param));
        CalendarTaps.tapDay(calendar.findViewById(R.id.activity_calendar_view), 0, 2, 3); // first month, 3rd week, Wednesday
        assertEquals(2027, param.getSelectedDay().year);
        assertEquals(0, param.getSelectedDay().month);
    }

    /** Opened without its keyword (city and dates), the search screen closes instead of crashing. */
    @Test
    public void theSearchScreenOpenedWithoutItsKeywordCloses() {
        assertTrue(Robolectric.buildActivity(HotelSearchActivity.class).setup().get().isFinishing());
    }

    /** The price and the distance sort are each named after their own sort, as the list's sort menu names them. */
    @Test
    public void thePriceAndDistanceSortsAreNamedAfterThemselves() {
        assertEquals("价格优先", HotelOrderView.OrderType.PRICE_ORDER.getName());
        assertEquals("距离优先", HotelOrderView.OrderType.DISTANCE_ORDER.getName());
    }

    /** A date as the calendar writes it (3月5日) from the way the screens write it (03月05日). */
    public static String unpadded(CharSequence date) {
        return date.toString().replaceFirst("^0", "").replace("月0", "月");
    }
}
