/*
 * Checks SimpleAdapter, which picks a layout and a binder for each item from the mappings added
 * with map, inside an activity's RecyclerView. shownTexts lays the list out by hand and reads each
 * row's text from whichever of the two layouts the row holds. View types follow the order of the
 * map calls: the Integer mapping, added first, is type 0 and the match-all one is type 1.
 */
package com.bralera.yyn.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bralera.yyn.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleAdapterTest {

    private static List<String> shownTexts(RecyclerView list) {
        // Measuring and laying out by hand on a 1080 by 1920 box makes the RecyclerView create and
        // bind its rows now, without waiting for a frame.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView city = child.findViewById(R.id.list_city_search_name_tv);
            TextView dialog = child.findViewById(R.id.list_dialog_text_tv);
            // A row holds only one of the two text views, so the one that is not null is read.
            texts.add((city != null ? city : dialog).getText().toString());
        }
        return texts;
    }

    /** Each item takes the layout of the first mapping whose predicate it matches; update rebinds the list. */
    @Test
    public void bindsEachItemWithTheFirstMatchingMapping() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, rows changed by update are swapped at once and no animating old
        // view is left among the children.
        list.setItemAnimator(null);
        activity.setContentView(list);
        // The Integer mapping comes before the match-all one, so 3 takes the dialog layout; in the
        // other order every item would be a city row.
        SimpleAdapter<Object> adapter = new SimpleAdapter<Object>(Arrays.<Object>asList("昆明", 3, "大理"), list)
                .map(R.layout.list_dialog_item, item -> item instanceof Integer, (view, item) -> {
                    ((TextView) view.findViewById(R.id.list_dialog_text_tv)).setText("第" + item + "项");
                    return Unit.INSTANCE;
                })
                .map(R.layout.list_city_search_item, item -> true, (view, item) -> {
                    ((TextView) view.findViewById(R.id.list_city_search_name_tv)).setText(item.toString());
                    return Unit.INSTANCE;
                });
        list.setAdapter(adapter);

        assertEquals(Arrays.asList("昆明", "第3项", "大理"), shownTexts(list));
        assertEquals(Arrays.asList(1, 0, 1), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1), adapter.getItemViewType(2)));

        // The new list is shorter and differs at each position; the callback compares items with
        // equals.
        adapter.update(Arrays.<Object>asList("丽江", 5), (oldItem, newItem) -> oldItem.equals(newItem));
        assertEquals(Arrays.asList("丽江", "第5项"), shownTexts(list));
    }
}
