/*
 * Header view for a live event that inflates its own layout, has ButterKnife fill the view fields,
 * then shows an Article's title, info text, status tag, audience or start time, and a reminder
 * button. setArticle must run before the button does anything, because it installs the click
 * handler; updateReminderState later flips the button and refreshes the reservation count. The
 * reminderOpened flag is shared by the button styling and the click handler, so whichever call
 * last set it decides whether a click asks for confirmation first. The subscribe or cancel work
 * itself is left to the OnEventLiveReminderListener.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.utils.FormatUtils;

public class EventLiveHeader extends LinearLayout{

    TextView mBroadcastTimeTxt;
    TextView mLiveInfoTxt;
    View mNoticeContainerLlt;
    TextView mScanCountTxt;
    TextView mLiveTagTxt;
    TextView mLiveTitleTxt;
    Button mOpenReminderBtn;
    View mDivider;

    /**
     * Kept so resources can be read later and, in the click handler, cast to BaseActivity to get a
     * fragment manager; a context that is not a BaseActivity throws ClassCastException on click.
     */
    private Context context;
    private ConfirmDialog reminderDialog;
    /**
     * Current reminder state, written by setArticle and setOpenReminderBtn and read by the click
     * handler.
     */
    private boolean reminderOpened = false;
    private OnEventLiveReminderListener reminderListener;

    public EventLiveHeader(Context context) {
        this(context, null);
    }

    public EventLiveHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventLiveHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_event_live_header, this, true);
        // Must follow the inflate, since the binding looks the child ids up in the views just
        // attached to this layout.
        ButterKnife.bind(this);
        reminderDialog = ConfirmDialog.newInstance("", context.getString(R.string.live_reminder_cancel), context.getString(R.string.live_comment_delete_no),
                context.getString(R.string.live_cancel_reminder));
    }

    public void setArticle(Article article) {
        if (article == null) {
            return;
        }
        mLiveTitleTxt.setText(article.getTitle());
        String info = article.getContent();
        if (TextUtils.isEmpty(info)) {
            mLiveInfoTxt.setVisibility(GONE);
        } else {
            mLiveInfoTxt.setVisibility(VISIBLE);
            mLiveInfoTxt.setText(info);
        }
        String status = article.getOpstatus();
        String livePlayCount = article.getAudience();
        // Status codes "1", "2" and "3" pick the live, preview and replay looks; any other value
        // hides the tag and notice area, and a null status throws NullPointerException because a
        // switch on a String dereferences it.
        switch (status) {
            case "1"://直播中
                mNoticeContainerLlt.setVisibility(GONE);
                mLiveTagTxt.setVisibility(VISIBLE);
                mLiveTagTxt.setTextColor(context.getResources().getColor(R.color.color_ff552a));
                mLiveTagTxt.setBackgroundResource(R.drawable.bg_event_live_red_radius_10);
                mLiveTagTxt.setText("\u76f4\u64ad\u4e2d");
                //直播中
                setAudienceText(livePlayCount);

                break;
            case "2"://预告
                mNoticeContainerLlt.setVisibility(VISIBLE);
                mLiveTagTxt.setVisibility(VISIBLE);
                mLiveTagTxt.setTextColor(context.getResources().getColor(R.color.color_606060));
                mLiveTagTxt.setBackgroundResource(R.drawable.bg_event_live_radius_10);
                mLiveTagTxt.setText("\u9884\u544a");
                // In the preview state the scan-count view shows the start time instead of an
                // audience count; an event_time of 0 means no start time and hides it.
                long startTime = article.getEvent_time();
                if (0 == startTime) {
                    mScanCountTxt.setVisibility(GONE);
                } else {
                    mScanCountTxt.setVisibility(VISIBLE);
                    mScanCountTxt.setText(FormatUtils.formatRelativeDay(startTime));
                }


                if (FormatUtils.isZeroOrNegative(article.getRemind_count())) {
                    //预约文案
                    mBroadcastTimeTxt.setText(R.string.live_order_title);
                } else {
                    //已有x人预约
                    mBroadcastTimeTxt.setText(context.getString(R.string.live_order_count, article.getRemind_count()));
                }

                break;
            case "3"://回放
                mNoticeContainerLlt.setVisibility(GONE);
                mLiveTagTxt.setVisibility(VISIBLE);
                mLiveTagTxt.setTextColor(context.getResources().getColor(R.color.color_606060));
                mLiveTagTxt.setBackgroundResource(R.drawable.bg_event_live_radius_10);
                mLiveTagTxt.setText("\u56de\u653e");
                //回放次数
                setAudienceText(livePlayCount);
                break;
            default:
                mNoticeContainerLlt.setVisibility(GONE);
                mLiveTagTxt.setVisibility(GONE);
                break;
        }

        // Only an is_subscribe of exactly 1 counts as subscribed; setOpenReminderBtn then stores
        // the same value and styles the button.
        reminderOpened = article.getIs_subscribe() == 1;

        setOpenReminderBtn(reminderOpened);

        // A new handler replaces the old one on each setArticle call. When the reminder is on, a
        // click only shows the confirm dialog and the listener fires from its right button; when
        // it is off, the listener fires at once.
        mOpenReminderBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reminderOpened) {
                    reminderDialog.show(((BaseActivity) EventLiveHeader.this.context).getSupportFragmentManager(), "");
                    reminderDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void doRightClick() {
                            if (reminderListener != null) {
                                reminderListener.onReminderClick();
                            }
                        }

                        @Override
                        public void doLeftClick() {

                        }
                    });
                } else {
                    if (reminderListener != null) {
                        reminderListener.onReminderClick();
                    }
                }
            }
        });
    }

    /**
     * Applies the result of a reminder request: "waiting" turns the button to opened and "revoke"
     * back to closed, each with a toast; other non-empty statuses leave the button alone but still
     * refresh the count text. An empty or null status returns before touching anything.
     */
    public void updateReminderState(String status, String remind_count) {
        if (TextUtils.isEmpty(status)) {
            return;
        }
        switch (status) {
            case "waiting"://成功
                TipsToast.INSTANCE.show(R.string.live_reminder_opened_tips);
                setOpenReminderBtn(true);
                break;
            case "revoke"://撤销
                TipsToast.INSTANCE.show(R.string.live_reminder_canceled);
                setOpenReminderBtn(false);
                break;
            default:
                break;
        }

        if (FormatUtils.isZeroOrNegative(remind_count)) {
            //预约文案
            mBroadcastTimeTxt.setText(R.string.live_order_title);
        } else {
            //已有x人预约
            mBroadcastTimeTxt.setText(context.getString(R.string.live_order_count, remind_count));
        }
    }

    public void setDividerVisible(boolean visible) {
        mDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Single place that keeps the reminderOpened field and the button's label and background in
     * step.
     */
    private void setOpenReminderBtn(boolean reminderOpened) {
        this.reminderOpened = reminderOpened;
        if (reminderOpened) {
            mOpenReminderBtn.setText(context.getResources().getString(R.string.live_reminder_opened));
            mOpenReminderBtn.setBackgroundResource(R.drawable.bg_no_selected_main_clolor_radius_3);
        } else {
            mOpenReminderBtn.setText(context.getResources().getString(R.string.live_open_reminder));
            mOpenReminderBtn.setBackgroundResource(R.drawable.bg_common_main_color_radius_3);
        }

    }

    /**
     * Shared by the live and replay states; the count string goes as-is into live_play_count, so
     * "0" is still shown, while an empty or null count hides the view.
     */
    private void setAudienceText(String livePlayCount) {
        if (TextUtils.isEmpty(livePlayCount)) {
            //直播观众为空不展示
            mScanCountTxt.setVisibility(GONE);
        } else {
            //直播观众
            mScanCountTxt.setVisibility(VISIBLE);
            mScanCountTxt.setText(context.getString(R.string.live_play_count, livePlayCount));
        }
    }

    public void setOnEventLiveReminderListener(OnEventLiveReminderListener listener) {
        this.reminderListener = listener;
    }

    public interface OnEventLiveReminderListener {
        void onReminderClick();
    }
}
