/*
 * Connects ScenicLiveCommentDialog to its layout by filling the input and avatar fields and
 * routing the confirm button to onClickView through a debouncing listener, which ignores a second
 * tap until the first is processed. unbind clears both fields and the listener. It can run only
 * once, and a second call throws because target is already null.
 */
package com.bralera.yyn.ui.live;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class ScenicLiveCommentDialog_ViewBinding implements Unbinder {
    private ScenicLiveCommentDialog target;

    /**
     * Kept only so unbind can detach the confirm listener.
     */
    private View confirmView;

    @UiThread
    public ScenicLiveCommentDialog_ViewBinding(final ScenicLiveCommentDialog target, View source) {
        this.target = target;

        View view;
        target.mInputExt = Utils.findRequiredViewAsType(source, R.id.tv_secnic_live_comment, "field 'mInputExt'", EditText.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_scenic_live_comment_user, "field 'userAvatar'", AsyncImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_scenic_live_comment_confirm, "method 'onClickView'");
        confirmView = view;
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
        ScenicLiveCommentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputExt = null;
        target.userAvatar = null;

        // Removing the listener stops the button's captured reference from keeping the dialog
        // alive.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
