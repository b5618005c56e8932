/*
 * Checks widgets from the live complaint layout and views built directly in a plain Activity: the
 * title bar's back button, the text introduction's expand tap, the footer states of two
 * pull-to-refresh lists, and OffsetLinearLayoutManager's scroll offset. The @Before method gives
 * each test a fresh activity and page. Tests that build their own view swap it in with
 * setContentView. The main looper is run wherever a view posts work, so the asserts see its
 * result.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TextIntroductionView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The title bar and the pull-to-refresh list of a page layout (the live complaint page), inflated
 * as the app inflates it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedViewsTest {

    private Activity activity;
    private View page;

    @Before
    public void inflatePage() {
        // setup takes the activity through create, start and resume, so it can take a content view
        // and be finished.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before inflating, so the layout's views inflate with AppCompat theme
        // attributes.
        activity.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        // Inflating with a null parent leaves the root unattached until setContentView adds it.
        page = LayoutInflater.from(activity).inflate(R.layout.activity_live_complaint, null);
        activity.setContentView(page);
    }

    @Test
    public void titleBarBackButtonFinishesItsActivity() {
        TitleBar titleBar = page.findViewById(R.id.activity_live_complaint_title_tb);
        // The activity itself is the back listener; a click on the back button must finish it.
        titleBar.setBackClickListener(activity);

        titleBar.getBackButton().performClick();

        assertTrue(activity.isFinishing());
    }

    /** The introduction shows its title; a tap on it opens text longer than three lines in full. */
    @Test
    public void introductionShowsItsTitleAndATapOnItOpensLongText() {
        TextIntroductionView intro = new TextIntroductionView(activity);
        activity.setContentView(intro);
        // Five lines of text, more than the three shown when collapsed.
        intro.setContent("简介", "一\n二\n三\n四\n五");
        shadowOf(getMainLooper()).idle();
        TextView text = intro.findViewById(R.id.view_txt_intro_tv);

        assertEquals("简介", ((TextView) intro.findViewById(R.id.view_txt_intro_title)).getText().toString());
        // Before any tap the text is held to three lines.
        assertEquals(3, text.getMaxLines());
        intro.findViewById(R.id.view_txt_introduction_root).performClick();
        shadowOf(getMainLooper()).idle(); // the binding's debounced click takes clicks again once the looper runs
        assertEquals(5, text.getMaxLines());
    }

    @Test
    public void footerShowsAllLoadedThenRetryAndOnlyRetryClicksReload() {
        // The list comes from the inflated layout, not a new instance, so its real attributes
        // apply.
        PullToRefreshRecyclerView list = page.findViewById(R.id.activity_live_complaint_reason_prv);
        list.setAdapter(new ThreeRows());
        PullToRefreshFooterView footer = new PullToRefreshFooterView(activity);
        list.setPullToRefreshFooterView(footer);
        // A one-slot array lets the anonymous listener count onRetry calls.
        final int[] retries = {0};
        list.setFooterLoadingListener(new LoadStateListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onRetry() {
                retries[0]++;
            }
        });
        TextView hint = footer.findViewById(R.id.loading_text);

        // With both flags false the footer shows the all-shown text; idling a second lets any
        // delayed update land.
        list.updateFooterState(false, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(activity.getString(R.string.pull_to_refresh_recyclerView_all_has_show), hint.getText().toString());
        // A click in the all-shown state must not reach onRetry, so the count stays zero.
        footer.performClick();
        assertEquals(0, retries[0]);

        // With both flags true the footer shows the retry text, and one click calls onRetry once.
        list.updateFooterState(true, true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.pull_to_refresh_recyclerView_loading_reset), hint.getText().toString());
        footer.performClick();
        assertEquals(1, retries[0]);
    }

    @Test
    public void loadMoreErrorFooterRetriesOnClick() {
        PullRefreshRecyclerView list = new PullRefreshRecyclerView(activity);
        list.setLoadMoreFooterView(true);
        list.setAdapter(new ThreeRows());
        final int[] loads = {0};
        list.setOnClickFootViewListener(() -> loads[0]++);

        // finishLoad(true, true) leaves the footer in the state where a click calls the footer
        // listener once.
        list.finishLoad(true, true);
        list.getFooterView().performClick();

        assertEquals(1, loads[0]);
    }

    @Test
    public void scrollOffsetAddsTheHeightsOfTheRowsAboveAfterAScroll() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new OffsetLinearLayoutManager(activity));
        list.setAdapter(new ThreeRows() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Row 0 is 200 px tall and every other row 50 px, so the offset depends on the
                // manager adding real heights.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(100, position == 0 ? 200 : 50));
            }

            @Override
            public int getItemCount() {
                // Thirty rows, enough that row 5 can be scrolled to the top.
                return 30;
            }
        });
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(5, 0);
        // With row 5 at the top and offset 0, rows 0 to 4 lie above it: 200 + 4 × 50 = 400 px,
        // which the offset must report.
        shadowOf(getMainLooper()).idle();

        assertEquals(200 + 4 * 50, list.computeVerticalScrollOffset());
    }

    /**
     * A bare adapter of three TextView rows with no binding; the scroll test overrides it for
     * sizes and count.
     */
    private static class ThreeRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
