/*
 * Connects AccountBindActivity's view fields and row clicks to an inflated layout, and undoes it
 * again. The constructor looks up five views by id and stores them in the activity's
 * package-private fields. It also sets a debouncing click listener on the weixin, QQ and tel rows
 * that forwards to onViewClicked. The three row views are kept here as well, so unbind can detach
 * their listeners. unbind clears both sets of references and may run only once per instance.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class AccountBindActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind. That null value is how a second unbind call is detected.
     */
    private AccountBindActivity target;

    private View viewWeixinItem;
    private View viewTelItem;
    private View viewQqItem;

    @UiThread
    public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent from the layout or has another view
        // type. The quoted text names the field in that error.
        target.mActivityAccountBindTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_account_bind_title_bar, "field 'mActivityAccountBindTitleBar'", TitleBar.class);
        target.mActivityAccountBindWeixinState = Utils.findRequiredViewAsType(source, R.id.activity_account_bind_weixin_state, "field 'mActivityAccountBindWeixinState'", TextView.class);
        target.mActivityAccountBindQQState = Utils.findRequiredViewAsType(source, R.id.activity_account_bind_QQ_state, "field 'mActivityAccountBindQQState'", TextView.class);
        target.mActivityAccountBindTelState = Utils.findRequiredViewAsType(source, R.id.activity_account_bind_tel_state, "field 'mActivityAccountBindTelState'", TextView.class);
        target.mActivityAccountBindTelTxt = Utils.findRequiredViewAsType(source, R.id.activity_account_bind_tel_txt, "field 'mActivityAccountBindTelTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_account_bind_weixin_item, "method 'onViewClicked'");
        viewWeixinItem = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession after one it has
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_account_bind_QQ_item, "method 'onViewClicked'");
        viewQqItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_account_bind_tel_item, "method 'onViewClicked'");
        viewTelItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBindActivity target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityAccountBindTitleBar = null;
        target.mActivityAccountBindWeixinState = null;
        target.mActivityAccountBindQQState = null;
        target.mActivityAccountBindTelState = null;
        target.mActivityAccountBindTelTxt = null;

        // Detaching the listeners drops the rows' references to the activity held by the anonymous
        // listeners.
        viewWeixinItem.setOnClickListener(null);
        viewWeixinItem = null;
        viewQqItem.setOnClickListener(null);
        viewQqItem = null;
        viewTelItem.setOnClickListener(null);
        viewTelItem = null;
    }
}
