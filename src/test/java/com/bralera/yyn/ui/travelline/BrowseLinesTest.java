package com.bralera.yyn.ui.travelline;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.model.TravelLineItemResponse;
import com.bralera.yyn.network.model.TravelTag;
import com.bralera.yyn.ui.travelline.adapter.TravelLineListAdapter;
import com.bralera.yyn.ui.view.RadioWrapLineView;
import com.bralera.yyn.ui.view.TravelLineTypeView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.listener.TravelTagListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 36: the travel-line home (yyn://travel_line) leads to a theme's lines, the line search, the day tours and the
 * themes (the day tours' lines open by a tap, no filter panel over them), the package tours filtered by price; the
 * banner opens the list by travel type (yyn://travel_line_list), which shows the type picked and filters by price.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseLinesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** A tall screen, so that the whole list of lines, each with its cover, is laid out. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aThemeTheSearchTheDayToursATravelTypeAndTheThemesListWhatWasAsked() {
        Activity home = StandIn.route("yyn://travel_line");
        View homeView = home.getWindow().getDecorView();
        until(() -> texts(homeView).contains("徒步探险"));
        assertTrue(texts(homeView).toString(), texts(homeView).containsAll(Arrays.asList("精选线路", "昆明石林一日游")));
        assertFalse(texts(homeView).toString(), texts(homeView).toString().contains("empty"));
        int[] bar = new int[2];
        home.findViewById(R.id.llTitileBar).getLocationInWindow(bar);
        assertTrue(bar[1] < homeView.getHeight() / 10);  // the title bar stands on top

        StandIn.click(homeView, "徒步探险");
        Activity theme = StandIn.next();
        View themeView = theme.getWindow().getDecorView();
        until(() -> texts(themeView).contains("丽江虎跳峡徒步三日游"));
        ViewPager pager = theme.findViewById(R.id.viewPager); // the next tab's page loads its own lines beside it
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertFalse(texts(page).contains("昆明石林一日游"));

        StandIn.tap(home.findViewById(R.id.tvSearch));
        Activity search = StandIn.next();
        View searchView = search.getWindow().getDecorView();
        EditText keyword = search.findViewById(R.id.activity_travel_search_keyword_cet);
        keyword.setText("洱海");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> texts(searchView).contains("大理洱海环湖二日游"));
        assertFalse(texts(searchView).contains("昆明石林一日游"));

        StandIn.click(homeView, "一日游");
        View days = StandIn.next().getWindow().getDecorView();
        until(() -> texts(days).contains("昆明石林一日游"));
        assertFalse(texts(days).contains("大理洱海环湖二日游"));
        until(() -> texts(days).contains("昆明出发·一日游")); // the line's departure city and its type in words
        Rect row = new Rect(), word = new Rect();
        days.findViewById(R.id.layout_travel_line_list_header_filter).getGlobalVisibleRect(row);
        for (int id : new int[]{R.id.view_travel_line_list_header_destination, R.id.view_travel_line_list_header_price,
                R.id.view_travel_line_list_header_day}) { // the header's words stand on one line in its filter row
            assertTrue(days.findViewById(id).getGlobalVisibleRect(word) && row.contains(word) && word.top == row.top);
        }
        assertEquals(0, StandIn.shown(days, R.id.travel_line_list_filter_view)); // no filter panel or mask until a filter is tapped
        StandIn.click(days, "昆明石林一日游"); // a finger reaches the line's row
        assertEquals(TravelLineDetailActivity.class.getName(), StandIn.nextIntent().getComponent().getClassName());

        StandIn.click(homeView, "跟团游");
        Activity group = StandIn.next();
        View groupView = group.getWindow().getDecorView();
        until(() -> texts(groupView).contains("大理洱海环湖二日游"));
        StandIn.tap(group.findViewById(R.id.view_travel_line_list_filter_price)); // the floating bar lies over the header's row
        ((EditText) group.findViewById(R.id.view_travel_line_list_price_low)).setText("1000");
        ((EditText) group.findViewById(R.id.view_travel_line_list_price_high)).setText("1500");
        StandIn.tap(group.findViewById(R.id.view_travel_line_list_price_to_view));
        until(() -> texts(groupView).contains("丽江玉龙雪山三日游") && !texts(groupView).contains("大理洱海环湖二日游"));
        group.findViewById(R.id.layout_travel_line_list_filter).getGlobalVisibleRect(row);
        int right = row.left, finger = (int) (48 * group.getResources().getDisplayMetrics().density);
        for (int id : new int[]{R.id.view_travel_line_list_filter_order, R.id.view_travel_line_list_filter_out,
                R.id.view_travel_line_list_filter_destination, R.id.view_travel_line_list_filter_price}) { // the bar shown again: each tab its share
            assertTrue(group.findViewById(id).getGlobalVisibleRect(word) && word.left >= right && word.width() >= row.width() / 4 - 1
                    && word.height() >= finger);
            right = word.right;
        }

        View banner = home.findViewById(R.id.ivBanner); // the banner's picture, a finger taps it to open its link
        assertTrue(banner.getWidth() > 0 && banner.getHeight() > 0);
        StandIn.tap(banner);
        View byType = StandIn.next().getWindow().getDecorView();
        until(() -> texts(byType).contains("昆明石林一日游"));
        assertEquals("旅游线路", ((TextView) byType.findViewById(R.id.title_bar_text)).getText().toString());
        StandIn.click(byType, "跟团游");
        until(() -> texts(byType).contains("丽江虎跳峡徒步三日游") && !texts(byType).contains("昆明石林一日游"));
        StandIn.tap(byType.findViewById(R.id.llFilter));
        StandIn.click(byType, "1000-1500元"); // the 筛选 panel offers a price group; its range filters the list
        StandIn.click(byType, "确定");
        until(() -> texts(byType).contains("丽江虎跳峡徒步三日游") && !texts(byType).contains("大理苍山徒步二日游")
                && !texts(byType).contains("西双版纳热带雨林四日游"));

        StandIn.click(homeView, "主题线路");
        View themes = StandIn.next().getWindow().getDecorView();
        until(() -> texts(themes).containsAll(Arrays.asList("兴趣玩法", "徒步探险", "出游方式")));
    }

    /** A line sent without its travel types is still listed in a theme's lines, its types left blank. */
    @Test
    public void aLineWithoutTypesIsListed() {
        Activity home = StandIn.route("yyn://travel_line");
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        TravelLineListAdapter adapter = new TravelLineListAdapter();
        list.setAdapter(adapter);
        TravelLineItemResponse.LineBean line = new TravelLineItemResponse.LineBean();
        line.setTitle("昆明石林一日游");
        adapter.setList(Collections.singletonList(line));
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("昆明石林一日游", ((TextView) row.getView(R.id.tvTitle)).getText().toString());
        assertEquals("", ((TextView) row.getView(R.id.tvTypes)).getText().toString());
    }

    /** A tag tapped in a row of the travel-type picker reaches its listener. */
    @Test
    public void aTagTappedInATravelTypeRowReachesTheListener() {
        TravelLineTypeView types = new TravelLineTypeView(RuntimeEnvironment.getApplication(), null);
        List<TravelTag> checked = new ArrayList<>();
        types.setOnTravelTypeTagClickListener(new TravelTagListener() {
            @Override public void onTagSelected(int count, TravelTag tag) { }
            @Override public void onTagChecked(TravelTag tag, boolean isChecked) { checked.add(tag); }
            @Override public void onKeywordSearch(String keyword) { }
        });
        TextView item = new TextView(RuntimeEnvironment.getApplication());
        TravelTag tag = new TravelTag("t1", "自驾游");
        item.setTag(tag);
        ((RadioWrapLineView) types.findViewById(R.id.view_travel_type_line_awll)).addItemView(item, 0);
        item.performClick();
        assertEquals(Collections.singletonList(tag), checked);
    }
}
