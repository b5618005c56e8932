/*
 * Binds LiveCommentDialog's input field and routes clicks on the submit view to its onClickView
 * through a debouncing listener. unbind clears the field and the click listener, and it may run
 * only once, throwing on a second call.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveCommentDialog_ViewBinding implements Unbinder {
    private LiveCommentDialog target;

    private View submitView;

    @UiThread
    public LiveCommentDialog_ViewBinding(final LiveCommentDialog target, View source) {
        this.target = target;

        target.mInputExt = Utils.findRequiredViewAsType(source, R.id.view_live_comment_post_input_edt, "field 'mInputExt'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.view_live_comment_post_submit_txt, "method 'onClickView'");
        submitView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // posted re-enable has run, so a quick double tap reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveCommentDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mInputExt = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
