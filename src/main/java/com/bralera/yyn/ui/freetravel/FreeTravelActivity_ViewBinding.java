/*
 * Binds FreeTravelActivity to its layout for ButterKnife. The constructor assigns the title bar
 * field, then attaches a debouncing click listener to each of seven required views, all calling
 * onViewClicked. Each of those views is kept in its own field so unbind can detach its listener.
 * unbind clears everything exactly once and throws on a repeat call.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelActivity_ViewBinding implements Unbinder {
    /**
     * The seven view fields exist only for unbind. The activity has no fields for these views.
     */
    private FreeTravelActivity target;
    private View selfView;
    private View intelligenceView;
    private View agentView;
    private View plannerView;
    private View checkThePlanView;
    private View planListView;
    private View planListTextView;

    @UiThread
    public FreeTravelActivity_ViewBinding(final FreeTravelActivity freeTravelActivity, View view) {
        this.target = freeTravelActivity;
        // Throws if the layout lacks the title bar or it is not a TitleBar, with the quoted
        // description in the message.
        freeTravelActivity.mActivityFreeTravelTitleBar = Utils.findRequiredViewAsType(view, R.id.activity_free_travel_title_bar, "field 'mActivityFreeTravelTitleBar'", TitleBar.class);
        // A "method" description marks a view that is looked up only to receive a click listener.
        View self = Utils.findRequiredView(view, R.id.activity_free_travel_self, "method 'onViewClicked'");
        selfView = self;
        // The debouncing listener passes the clicked view to onViewClicked, which tells the seven
        // views apart by id.
        self.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                freeTravelActivity.onViewClicked(view);
            }
        });
        View intelligence = Utils.findRequiredView(view, R.id.activity_free_travel_intelligence, "method 'onViewClicked'");
        intelligenceView = intelligence;
        intelligence.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                freeTravelActivity.onViewClicked(view);
            }
        });
        View agent = Utils.findRequiredView(view, R.id.activity_free_travel_agent, "method 'onViewClicked'");
        agentView = agent;
        agent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                freeTravelActivity.onViewClicked(view);
            }
        });
        View planner = Utils.findRequiredView(view, R.id.activity_free_travel_planner, "method 'onViewClicked'");
        plannerView = planner;
        planner.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                freeTravelActivity.onViewClicked(view);
            }
        });
        // This view and the two plan-list views share one branch in onViewClicked, so all three
        // open the plan list.
        View checkThePlan = Utils.findRequiredView(view, R.id.activity_free_travel_check_the_plan, "method 'onViewClicked'");
        checkThePlanView = checkThePlan;
        checkThePlan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                freeTravelActivity.onViewClicked(view);
            }
        });
        View planList = Utils.findRequiredView(view, R.id.activity_free_travel_plan_list, "method 'onViewClicked'");
        planListView = planList;
        planList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                freeTravelActivity.onViewClicked(view);
            }
        });
        View planListText = Utils.findRequiredView(view, R.id.activity_free_travel_plan_list_tv, "method 'onViewClicked'");
        planListTextView = planListText;
        planListText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                freeTravelActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the "still bound" flag. It is nulled before the views are released.
        FreeTravelActivity freeTravelActivity = this.target;
        if (freeTravelActivity != null) {
            this.target = null;
            freeTravelActivity.mActivityFreeTravelTitleBar = null;
            // Each listener is removed before its reference is dropped, so the views stop calling
            // back into the activity.
            this.selfView.setOnClickListener(null);
            this.selfView = null;
            this.intelligenceView.setOnClickListener(null);
            this.intelligenceView = null;
            this.agentView.setOnClickListener(null);
            this.agentView = null;
            this.plannerView.setOnClickListener(null);
            this.plannerView = null;
            this.checkThePlanView.setOnClickListener(null);
            this.checkThePlanView = null;
            this.planListView.setOnClickListener(null);
            this.planListView = null;
            this.planListTextView.setOnClickListener(null);
            this.planListTextView = null;
            return;
        }
        // Reached only when unbind has already run once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
