/*
 * Bottom panel for writing a live comment or a reply, with input capped at 1000 characters. A
 * TextWatcher keeps a running character count in textLength and, once it overflows, trims the
 * newly inserted text so the total fits, storing the accepted text in content. setReplyInfo
 * prepares the panel for a new target, and a submit tap passes parentId, replyToName and content
 * to the registered OnCommentSubmitListener.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;

public class LiveCommentPostView extends RelativeLayout{

    @BindView(R.id.view_live_comment_post_title_txt)
    TextView mTitleTxt;

    @BindView(R.id.view_live_comment_post_collapse_txt)
    TextView mCollapseTxt;

    @BindView(R.id.view_live_comment_post_input_edt)
    EditText mInputExt;

    @BindView(R.id.view_live_comment_post_submit_txt)
    TextView mSubmitTxt;

    private Context context;

    private String parentId;

    private String replyToName;

    /**
     * Running input length, built only by summing each change's net delta in onTextChanged. The
     * setText calls made inside the watcher feed back through onTextChanged, so the count stays in
     * step with the EditText.
     */
    private int textLength;

    /**
     * Last accepted input text and the value handed to the submit listener; it stays null until
     * the first text change or setReplyInfo.
     */
    private String content;

    private OnCommentSubmitListener listener;

    private final int maxLength = 1000;

    public LiveCommentPostView(Context context) {
        this(context, null);
    }

    public LiveCommentPostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated and bound before bindListeners runs, because that method uses
     * the bound views.
     */
    public LiveCommentPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindListeners();
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_live_comment_post, this, true);
        ButterKnife.bind(this);
    }

    private void bindListeners(){
        mInputExt.addTextChangedListener(new TextWatcher() {
            private int start;
            private int delta;
            private int count;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                // Net characters added (positive) or removed (negative) by this change;
                // afterTextChanged uses start and count to locate the inserted span.
                this.delta = count - before;
                this.count = count;
                textLength += delta;
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(textLength > maxLength){
                    String str=s.toString();
                    try {
                        // cut the overflowing part off the newly inserted text and keep the cursor after it
                        int index = this.start + count - (textLength - maxLength);

                        // Example: with 990 characters, pasting 20 at start 5 gives textLength
                        // 1010 and an overflow of 10. s1 is the first 5 characters, s2 keeps the
                        // first 10 pasted ones and s3 is everything after the paste, leaving 1000
                        // characters with the cursor at 15.
                        String s1=str.substring(0,start);
                        String s2= str.substring(start,start+count-(textLength-maxLength));
                        String s3=str.substring(start+count);

                        content=s1+s2+s3;
                        // setText re-enters this watcher: onTextChanged brings textLength down to
                        // the trimmed length, and the nested afterTextChanged takes the else
                        // branch and stores content again.
                        mInputExt.setText(content);
                        mInputExt.setSelection(index);
                        TipsToast.INSTANCE.show("\u8bc4\u8bba\u5185\u5bb9\u592a\u957f\u4e86\u5466\uff0c\u7cbe\u7b80\u4e00\u4e9b\u5427");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Fallback when the span arithmetic throws: the whole text is cut to its
                        // first 1000 characters if it is still too long, without moving the
                        // cursor.
                        if(s.length()>maxLength) {
                            TipsToast.INSTANCE.show("\u8bc4\u8bba\u5185\u5bb9\u592a\u957f\u4e86\u5466\uff0c\u7cbe\u7b80\u4e00\u4e9b\u5427");
                            content = s.toString().substring(0, 1000);
                            mInputExt.setText(content);
                        }
                    }
                }else{
                    content = s.toString();
                }
            }
        });
        mSubmitTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onSubmit(parentId, replyToName, content);
                }
            }
        });
    }

    /**
     * An empty replyToName selects the plain comment title, otherwise the reply title. Clearing
     * the input also runs the watcher, which lowers textLength by the removed length and stores an
     * empty content.
     */
    public void setReplyInfo(String parentId, String replyToName){
        this.parentId = parentId;
        this.replyToName = replyToName;

        mInputExt.setText("");
        this.content = "";
        if(TextUtils.isEmpty(this.replyToName)){
            mTitleTxt.setText(context.getResources().getString(R.string.live_comment_post));
        }else{
            mTitleTxt.setText(context.getResources().getString(R.string.live_comment_reply));
        }
        mInputExt.requestFocus();
    }

    /**
     * A null listener is ignored, so any earlier collapse listener stays in place.
     */
    public void setOnCollapseClickedListerner(OnClickListener listener){
        if(listener != null){
            mCollapseTxt.setOnClickListener(listener);
        }
    }

    public void setOnLiveCommentPostViewListener(OnCommentSubmitListener listener){
        this.listener = listener;
    }

    public interface OnCommentSubmitListener{
        public void onSubmit(String parentId, String replyToName, String content);
    }
}
