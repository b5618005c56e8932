// Stand-in for NewbieGuide's controller (see com.app.hubert.guide.NewbieGuide): shows the pages one after
// another over the activity's content and removes the overlay after the last one.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private GuideLayout layout;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean shown = !TextUtils.isEmpty(builder.label) && prefs.getBoolean(builder.label, false);
        if (builder.pages.isEmpty() || (shown && !builder.alwaysShow)) {
            return;
        }
        if (!TextUtils.isEmpty(builder.label)) {
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        layout = new GuideLayout(builder.activity, this);
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
        showPage(0);
    }

    /**
     * Goes on to the next page, or removes the guide after the last one.
     */
    void next() {
        if (index + 1 < builder.pages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    private void showPage(int i) {
        index = i;
        GuidePage page = builder.pages.get(i);
        layout.setPage(page);
        if (page.getLayoutRes() != 0) {
            View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutRes(), layout, false);
            layout.addView(view);
            for (int id : page.getClickToDismissIds()) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> next());
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        layout.addRelativeGuides();
    }

    public void remove() {
        if (layout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        layout = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }
}
