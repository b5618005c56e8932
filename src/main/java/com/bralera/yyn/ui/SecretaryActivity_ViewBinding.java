/*
 * Wires the views of a SecretaryActivity layout into the activity's fields and attaches its touch
 * and click handlers, then undoes both in unbind. The constructor looks up each view by id, fails
 * fast if any is absent or of the wrong type, and keeps the two views that carry listeners so
 * unbind can detach them. unbind must run at most once after construction; a second call throws.
 */
package com.bralera.yyn.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.KeyboardLayout;
import com.bralera.yyn.ui.view.SecretaryTopicHorizontalView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class SecretaryActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which doubles as the marker that the bindings were already cleared.
     */
    private SecretaryActivity target;

    private View yuyinHideViewd;

    private View speechInputView;

    @UiThread
    public SecretaryActivity_ViewBinding(final SecretaryActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the named class; the
        // quoted text only names the field in that error.
        target.mTopicSend = Utils.findRequiredViewAsType(source, R.id.secretary_topic_send, "field 'mTopicSend'", TextView.class);
        target.mInputText = Utils.findRequiredViewAsType(source, R.id.secretary_input_text, "field 'mInputText'", EditText.class);
        target.mTopicHorizontalview = Utils.findRequiredViewAsType(source, R.id.secretary_topic_horizontalview, "field 'mTopicHorizontalview'", SecretaryTopicHorizontalView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.secretary_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.secretary_recyclerview, "field 'mRecyclerview'", PullToRefreshRecyclerView.class);
        target.mTopicYuyin = Utils.findRequiredViewAsType(source, R.id.secretary_topic_yuyin, "field 'mTopicYuyin'", ImageView.class);
        target.mTopicSpeechSpeechInputHit = Utils.findRequiredViewAsType(source, R.id.secretary_topic_speech_input_hit, "field 'mTopicSpeechSpeechInputHit'", TextView.class);
        target.mTopicSpeechSpeechInput = Utils.findRequiredViewAsType(source, R.id.secretary_topic_speech_input, "field 'mTopicSpeechSpeechInput'", ImageButton.class);
        target.mLayoutYuyin = Utils.findRequiredViewAsType(source, R.id.layout_secretary_topic_yuyin, "field 'mLayoutYuyin'", RelativeLayout.class);
        target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.layout_secretary_keyboard, "field 'mKeyboardLayout'", KeyboardLayout.class);
        // Kept in its own field because unbind must clear the touch listener on this exact view.
        speechInputView = target.mTopicSpeechSpeechInput;
        speechInputView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                // The activity's return value decides whether the touch event is consumed;
                // returning false lets the button's own touch handling run as well.
                return target.speechRecognition(touched, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.secretary_topic_yuyin_hide, "method 'yuyinLayoutHide'");
        yuyinHideViewd = view;
        // The debouncing listener drops a click that comes too soon after the previous one, so a
        // rapid double tap calls yuyinLayoutHide only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.yuyinLayoutHide(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind trips the check above.
        this.target = null;

        target.mTopicSend = null;
        target.mInputText = null;
        target.mTopicHorizontalview = null;
        target.mTitleBar = null;
        target.mRecyclerview = null;
        target.mTopicYuyin = null;
        target.mTopicSpeechSpeechInputHit = null;
        target.mTopicSpeechSpeechInput = null;
        target.mLayoutYuyin = null;
        target.mKeyboardLayout = null;

        // Removing the listeners drops their captured reference to the activity, so these views no
        // longer keep it reachable after unbind.
        speechInputView.setOnTouchListener(null);
        speechInputView = null;
        yuyinHideViewd.setOnClickListener(null);
        yuyinHideViewd = null;
    }
}
