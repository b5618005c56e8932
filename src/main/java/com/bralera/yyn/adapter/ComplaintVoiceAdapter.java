/*
 * Shows a complaint conversation as a RecyclerView list with three row kinds, chosen from each
 * ComplaintAudioEntity's type: 0 is a recorded voice message, 2 is a location text, and any other
 * value is a question prompt. setData replaces the list and redraws all rows. getItemViewType
 * picks the layout in onCreateViewHolder, and the same value routes onBindViewHolder to one of the
 * three bind methods. The adapter handles no clicks itself. Each bind method tags the clicked view
 * with the entity or its voice part and passes it to the one ComplaintVoiceListener from
 * setListener. While that listener is null, clicks do nothing.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.ComplaintAudioEntity;
import com.bralera.yyn.model.ComplaintAudioQuestionsEntity;
import com.bralera.yyn.model.ComplaintAudioVoiceEntity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtil;
import com.bralera.yyn.utils.StringUtil;

import java.util.List;

public class ComplaintVoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ComplaintVoiceListener listener;
    private List<ComplaintAudioEntity> entities;
    /**
     * Resolved once in the constructor. highlightColor paints the clickable get-location link, and
     * dimColor paints the same text once the place is marked changed.
     */
    @ColorInt
    private int highlightColor;
    @ColorInt
    private int dimColor;

    public ComplaintVoiceAdapter(Context context) {
        this.context = context;
        highlightColor = ContextCompat.getColor(this.context, R.color.color_36b374);
        dimColor = ContextCompat.getColor(this.context, R.color.color_9b9b9b);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // viewType comes from getItemViewType. Any value other than 0 or 2, including the fallback
        // 1 for a missing entity, gets the question layout.
        if (viewType == 2) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_complaintvoice_user_location, parent, false);
            return new LocationViewHolder(itemView);
        } else if (viewType == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_complaintvoice, parent, false);
            return new ViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_comlaint_audio_questions, parent, false);
            return new QuestionViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // These branches must match onCreateViewHolder exactly, because each bind method casts
        // holder to its own class, and a mismatch throws ClassCastException.
        if (getItemViewType(position) == 2) {
            bindLocationViewHolder(holder, position);
        } else if (getItemViewType(position) == 0) {
            bindVoiceViewHolder(holder, position);
        } else {
            this.bindQuestionViewHolder(holder, position);
        }

    }


    @Override
    public int getItemCount() {
        return ListUtil.size(entities);
    }


    public void setData(List<ComplaintAudioEntity> entities) {
        // The caller's list is held as is, so later edits to it reach the screen only after
        // another setData or notify call.
        this.entities = entities;
        notifyDataSetChanged();
    }

    public void setListener(ComplaintVoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        ComplaintAudioEntity entity = ListUtil.get(entities, position);
        if (entity != null) {
            return entity.getType();
        }

        // When no entity exists at position, the row is treated as a question.
        // bindQuestionViewHolder then returns early and leaves the row's views untouched.
        return 1;

    }

    public void bindVoiceViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder holder1 = (ViewHolder) holder;
        final ComplaintAudioEntity entity = ListUtil.get(entities, position);
        if (entity == null) {
            return;
        }
        if (entity.getComplaintAudioVoiceEntity() == null) {
            return;
        }
        final ComplaintAudioVoiceEntity voiceEntity = entity.getComplaintAudioVoiceEntity();
        // Duration is shown with two apostrophes appended, so a duration of 12 reads 12''.
        holder1.mVoiceDuration.setText(String.valueOf(voiceEntity.getDuration()) + "''");
        // The avatar is the current user's head image, set only when UserManager has a user.
        if (UserManager.getInstance().getUser() != null) {
            holder1.mAsyncImageView.setUrl(UserManager.getInstance().getUser().getHead_img_url());
        }
        // There are three translation states. On failure, the text is hidden and a red fail label
        // with icon is shown. When text exists, it is shown with the grey success label. Otherwise
        // the text is hidden and the label and icon are cleared. Each branch resets visibility,
        // label and icon, so a recycled row does not keep another row's state.
        if (voiceEntity.isTranslateFail()) {
            holder1.mVoiceTv.setVisibility(View.GONE);
            holder1.mTranslateTV.setText(R.string.voice_translate_fail);
            holder1.mTranslateTV.setTextColor(context.getResources().getColor(R.color.color_f56666));
            holder1.mTranslateTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_complaint_voice_fail, 0, 0, 0);
        } else if (!StringUtil.isEmpty(voiceEntity.getText())) {
            holder1.mVoiceTv.setVisibility(View.VISIBLE);
            holder1.mVoiceTv.setText(String.valueOf(voiceEntity.getText()));
            holder1.mTranslateTV.setText(R.string.voice_translate_success);
            holder1.mTranslateTV.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            holder1.mTranslateTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_complaint_voice, 0, 0, 0);
        } else {
            holder1.mVoiceTv.setVisibility(View.GONE);
            holder1.mTranslateTV.setText("");
            holder1.mTranslateTV.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        // The confirm and again buttons appear only while the voice part's type is empty, and are
        // hidden once a type is set.
        if (StringUtil.isEmpty(voiceEntity.getType())) {
            holder1.confirmLL.setVisibility(View.VISIBLE);
        } else {
            holder1.confirmLL.setVisibility(View.GONE);
        }
        // Click handlers are set again on every bind, so they capture this position's entity. Ok
        // tags the voice part, again tags the whole entity, and the play area also passes this
        // row's Lottie view so the listener can animate it.
        holder1.okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(voiceEntity);
                if (listener != null) {
                    listener.onClickComfirm(v);
                }
            }
        });
        holder1.againTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(entity);
                if (listener != null) {
                    listener.onClickAgain(v);
                }
            }
        });

        holder1.mVoiceLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(voiceEntity);
                if (listener != null) {
                    listener.onClickPlay(v, holder1.mVoicePlayAni);
                }
            }
        });
    }


    /**
     * Location rows share the avatar and confirm logic of voice rows. They show the voice part's
     * text as the location, and their again button calls onClickUpdate instead of onClickAgain.
     */
    public void bindLocationViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder holder1 = (LocationViewHolder) holder;
        final ComplaintAudioEntity entity = ListUtil.get(entities, position);
        if (entity == null) {
            return;
        }
        if (entity.getComplaintAudioVoiceEntity() == null) {
            return;
        }
        final ComplaintAudioVoiceEntity voiceEntity = entity.getComplaintAudioVoiceEntity();
        if (UserManager.getInstance().getUser() != null) {
            holder1.mAsyncImageView.setUrl(UserManager.getInstance().getUser().getHead_img_url());
        }
        holder1.tvComplaintVoiceLoction.setText(voiceEntity.getText());
        if (StringUtil.isEmpty(voiceEntity.getType())) {
            holder1.confirmLL.setVisibility(View.VISIBLE);
        } else {
            holder1.confirmLL.setVisibility(View.GONE);
        }
        holder1.okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(voiceEntity);
                if (listener != null) {
                    listener.onClickComfirm(v);
                }
            }
        });
        holder1.againTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(entity);
                if (listener != null) {
                    listener.onClickUpdate(v);
                }
            }
        });
    }


    public void bindQuestionViewHolder(RecyclerView.ViewHolder holder, int position) {
        final QuestionViewHolder holder1 = (QuestionViewHolder) holder;
        final ComplaintAudioEntity entity = ListUtil.get(entities, position);
        if (entity == null) {
            return;
        }
        if (entity.getComplaintAudioQuestionsEntity() == null) {
            return;
        }
        ComplaintAudioQuestionsEntity complaintAudioQuestionsEntity = entity.getComplaintAudioQuestionsEntity();
        String question = complaintAudioQuestionsEntity.getName();
        boolean isChange = complaintAudioQuestionsEntity.isChanged();
        // For the places type, a tab and the get-location string follow the question. For example,
        // with question "Where?" (6 chars) the builder is 7 long after the tab, so start is 7 and
        // the spans cover only the appended link text.
        if (complaintAudioQuestionsEntity.getType().equals("places")) {
            // Append a "get location" link; it is only clickable while the place has not been changed
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(question);
            spannableStringBuilder.append("\t");
            int start = spannableStringBuilder.length();
            SpannableString spannableString = new SpannableString(context.getString(R.string.voice_complaint_get_location));
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onClickGetLocation(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(highlightColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableStringBuilder.append(spannableString);
            // A changed place gets a dimmed, non-clickable link. Otherwise the link is highlighted
            // and gets the ClickableSpan. LinkMovementMethod is needed for touches to reach the
            // span, and the transparent highlight hides the press background.
            if (isChange) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(dimColor), start, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), start, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder1.questionsText.setMovementMethod(LinkMovementMethod.getInstance());
                holder1.questionsText.setHighlightColor(Color.TRANSPARENT);
            }
            holder1.questionsText.setText(spannableStringBuilder);
        } else {
            holder1.questionsText.setText(question);
        }


        // The animation plays only once per question: the flag is cleared after it starts, so
        // binding the same row again does not replay it.
        if (entity.getComplaintAudioQuestionsEntity().isAnimation()) {
            holder1.questionsIv.playAnimation();
            entity.getComplaintAudioQuestionsEntity().setAnimation(false);
        }

    }

    /**
     * Fields are filled by ButterKnife.bind through ComplaintVoiceAdapter$ViewHolder_ViewBinding,
     * and nulled again only if that binding's unbind is called.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mVoiceDuration;
        LottieAnimationView mVoicePlayAni;
        TextView mVoiceTv;
        LinearLayout mVoiceTranslateLL;
        RelativeLayout mVoiceLL;
        TextView mTranslateTV;
        TextView okTV;
        TextView againTV;
        LinearLayout confirmLL;
        AsyncImageView mAsyncImageView;


        ViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }
    }


    static class LocationViewHolder extends RecyclerView.ViewHolder {

        TextView okTV;
        TextView againTV;
        LinearLayout confirmLL;
        AsyncImageView mAsyncImageView;
        TextView tvComplaintVoiceLoction;

        LocationViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }

    }


    /**
     * Unlike the other two holders this one is an inner class, so each instance keeps a reference
     * to its adapter.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {

        LottieAnimationView questionsIv;
        TextView questionsText;


        QuestionViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }


    }


    /**
     * The voice and location rows tag each view they pass with the voice part or whole entity just
     * before calling these methods. onClickGetLocation gets the question TextView without any tag
     * set.
     */
    public interface ComplaintVoiceListener {

        void onClickComfirm(View view);

        void onClickAgain(View view);

        void onClickUpdate(View view);

        void onClickPlay(View view, LottieAnimationView ani);

        void onClickGetLocation(View view);

    }
}
