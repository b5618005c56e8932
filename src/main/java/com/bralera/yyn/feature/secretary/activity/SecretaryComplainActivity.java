/*
 * Runs a guided complaint chat: it loads a question set and canned replies, posts one question at
 * a time into a list, records one typed or dictated answer per question, and then lets the user
 * submit all answers with contact details. Network callbacks and delayed UI steps go through
 * mHandler, which pushes mData into the adapter and moves the question sequence on, while
 * mUserAnswerCount and mIsUserAnswerFinish track progress. A voice panel swaps places with the
 * soft keyboard and takes the keyboard's last height; the recognizer is set up on resume, torn
 * down on pause, and writes its results into the text field. On destroy an EventBus event carries
 * the init response's failure text, or the login or non-login success text after a successful
 * submit.
 */
package com.bralera.yyn.feature.secretary.activity;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.badoo.mobile.util.WeakHandler;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.recognizer.VoiceRecognizerListener;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.bralera.yyn.R;
import com.bralera.yyn.event.TextInputEvent;
import com.bralera.yyn.feature.secretary.adapter.SecretaryComplainListAdapter;
import com.bralera.yyn.feature.secretary.model.SecretaryAIResponse;
import com.bralera.yyn.feature.secretary.model.SecretaryAiModel;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.ComplaintAudioQuestionsEntity;
import com.bralera.yyn.model.ComplaintTextEntity;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ComplaintAdd;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.complaint.ComplaintSuccessActivity;
import com.bralera.yyn.ui.view.KeyboardLayout;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.SecretaryComplainDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.ui.view.secretary.InnerLinearLayoutManager;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class SecretaryComplainActivity extends BaseActivity implements VoiceRecognizerListener, SecretaryComplainDialog.OnSubmitListener {

    /**
     * Message codes handled by mHandler, next to the raw codes 1, 2, 4 and 5 used for loading
     * states.
     */
    private static final int SHOW_SOFT_KEYBOARD = 300;
    private static final int SHOW_SOFT_KEYBOARD_2 = 301;
    private static final int SHOW_USER_ANSWER = 303;
    private static final int SHOW_USER_ANSWER_COUNTINUE = 304;
    /**
     * Delay in milliseconds before a newly queued assistant message is shown; it is used by
     * showNextQuestion.
     */
    private static final long QUESTION_DELAY_TIME = 1000;
    private static final String QUESTION_CONNECTOR = "。"; //用户上一次回答与本次回答的连接符
    private static final String[] PERMISSIONS_AUDIO = new String[]{ //请求录音的权限

            Manifest.permission.RECORD_AUDIO
    };
    @BindView(R.id.secretary_complain_recyclerview) PullToRefreshRecyclerView mRecyclerview;
    @BindView(R.id.secretary_complain_input) View mInputLayout;
    @BindView(R.id.secretary_complain_input_text) EditText mInputText;
    @BindView(R.id.secretary_complain_topic_voice_iv) ImageView mTopicVoiceIv;
    @BindView(R.id.secretary_complain_topic_send) TextView mTopicSend;
    @BindView(R.id.secretary_complain_layout_voice_rl) RelativeLayout mLayoutVoiceRl;
    @BindView(R.id.secretary_complain_topic_yuyin_hide) View mHideVoiceRl;
    @BindView(R.id.secretary_complain_topic_speech_speech_input_hit) TextView mTopicSpeechSpeechInputHit;
    @BindView(R.id.secretary_loading) LoadingView mLoadingView;
    @BindView(R.id.kl_view) KeyboardLayout mKeyboardLayout;
    @BindView(R.id.secretary_complain_topic_speech_speech_input) ImageButton mTopicSpeechSpeechInput;
    @BindView(R.id.secretary_complain_title_right_btn) TextView mTitleSubmitBtn;

    private SecretaryComplainListAdapter mAdapter;
    private List<SecretaryAiModel> mData = new ArrayList<>();
    private SecretaryAIResponse.DataBean.ComplaintStatusBean mComplaintStatus;
    private String mAutoReply = "";        //补充回答后，小云回复
    private String mQuestionEnd = "";    //问题回答完成后，小云回复
    private boolean mIsUserAnswerFinish = false; //已回答完，需要提交投诉
    private List<ComplaintTextEntity> mUserAnswerList = new ArrayList<>();
    private List<ComplaintAudioQuestionsEntity> mQuestions = new ArrayList<>();
    private String mComplaintResultStatus;
    private boolean isVoiceRecognizerInit = false; // 语音识别是否已经初始化
    /**
     * Pixel height given to the voice panel; it is replaced by the measured soft keyboard height
     * the first time that height differs.
     */
    private int mKeyboardHeight = 400;
    /**
     * Index of the next question to answer, and also the number of answers recorded so far; it is
     * advanced only when a send matches an existing question.
     */
    private int mUserAnswerCount = 0;
    /**
     * Text already in the input box when voice input started or a sentence ended; each recognizer
     * result is appended to it rather than replacing it.
     */
    private String mInputLastContent = "";
    private LoadingDialog loadingDialog = LoadingDialog.create(false);
    private SecretaryComplainDialog mSubmitDialog = SecretaryComplainDialog.newInstance();

    /**
     * Closes the voice panel and goes back to resize mode, so the layout shrinks again when the
     * keyboard opens.
     */
    private Runnable showSoftKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            mTopicVoiceIv.setSelected(false);
            mLayoutVoiceRl.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    };

    private Runnable switchVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            smoothToLast();
        }
    };

    /**
     * Every list update and loading state change passes through here. Messages that arrive after
     * the activity starts finishing, or before initView has created the adapter, are dropped and
     * reported as unhandled.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing() || mAdapter == null) {
                return false;
            }

            switch (msg.what) {
                // Shows the assistant message that showNextQuestion queued and enables sending
                // again.
                case 1:
                    mLoadingView.hide();
                    mAdapter.addDataList(mData);
                    mAdapter.notifyDataSetChanged();
                    mTopicSend.setEnabled(true);
                    mRecyclerview.smoothScrollToPosition(mData.size());
                    break;
                case 2:
                    // msg.obj is null when the request succeeded but the body was missing or
                    // invalid, so the loading view gets a null response in that case.
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;
                case 4:
                    mLoadingView.showNetworkError();
                    break;
                case 5:
                    mLoadingView.showLoading();
                    break;
                case SHOW_SOFT_KEYBOARD:
                    showSoftKeyboard();
                    break;
                case SHOW_SOFT_KEYBOARD_2:
                    showSoftKeyboard2();
                    break;
                case SHOW_USER_ANSWER:
                    mAdapter.addDataList(mData);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerview.smoothScrollToPosition(mData.size());
                    // Once the answer count reaches the question count, later sends are treated as
                    // additions to the last answer. For example, with 3 questions the third send
                    // sets the count to 3, so this is true, showNextQuestion(3) queues the closing
                    // reply, and the submit button is enabled.
                    mIsUserAnswerFinish = mUserAnswerCount == mQuestions.size();
                    showNextQuestion(mUserAnswerCount);
                    mTitleSubmitBtn.setEnabled(mIsUserAnswerFinish);
                    break;
                case SHOW_USER_ANSWER_COUNTINUE:
                    mAdapter.addDataList(mData);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerview.smoothScrollToPosition(mData.size());
                    // Passing count + 1 always exceeds the question count at this stage, so
                    // showNextQuestion picks the reply used after a follow-up answer rather than a
                    // question.
                    showNextQuestion(mUserAnswerCount + 1);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    private PermissionActivity.PermissionCallback mPermissionCallback = new PermissionActivity.PermissionCallback() {

        @Override
        public void success() {
            initRecognizer();
        }

        @Override
        public void failure() {

        }
    };
    /**
     * Exceptions from destroy are only logged, so a recognizer that was never set up does not stop
     * onPause.
     */
    private void destoryRecognizer() {
        try {
            VoiceRecognizer.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        ApiServices.getApiService().getComplaintAiInit().enqueue(new NetCallback<SecretaryAIResponse>() {
            @Override protected void onFailureCallback(@NonNull Call<SecretaryAIResponse> call, @Nullable Response<SecretaryAIResponse> response) {
                super.onFailureCallback(call, response);
                Message message = new Message();
                message.what = 2;
                message.obj = response;
                mHandler.sendMessage(message);
            }

            @Override protected void onHandledNoNetWorkCallback(@NonNull Call<SecretaryAIResponse> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                mHandler.sendEmptyMessage(4);
            }

            @Override protected void onSuccessCallback(@NonNull Call<SecretaryAIResponse> call, @NonNull Response<SecretaryAIResponse> response) {
                super.onSuccessCallback(call, response);
                // The canned replies and the question list are all taken from one response, and
                // only then is the first question queued; the failure text becomes the default
                // status posted on destroy.
                if (response.body() != null && response.body().isValid()) {
                    SecretaryAIResponse.DataBean secretaryAIData = response.body().getData();
                    mQuestionEnd = secretaryAIData.getAnswer().getAdd_start();
                    mAutoReply = secretaryAIData.getAnswer().getAdd_end();
                    mQuestions = secretaryAIData.getQuestions();
                    mComplaintStatus = secretaryAIData.getComplaint_status();
                    mComplaintResultStatus = mComplaintStatus.getFailure();
                    showNextQuestion(0);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    private void initListener() {
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override public void run() {
                // Switches the loading view back to its loading state before the request is
                // repeated.
                mHandler.sendEmptyMessage(5);
                initData();
            }
        });
        mRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the item at layout position 1 gets extra top space, while every item gets
                // bottom space; both are 20 density units, so 60 px at density 3.
                if (parent.getChildLayoutPosition(view) == 1) {
                    outRect.top = (int) (PhoneInfoManager.INSTANCE.getDensity() * 20);
                }
                outRect.bottom = (int) (PhoneInfoManager.INSTANCE.getDensity() * 20);
            }
        });
        mInputText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Send is enabled for any non-empty text; whitespace-only text is rejected later,
                // in the click handler.
                if (mInputText.getText() != null && !FormatUtils.isEmpty(mInputText.getText().toString())) {
                    mTopicSend.setEnabled(true);
                } else {
                    mTopicSend.setEnabled(false);
                }
            }
        });

        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardListener() {
            @Override public void onKeyboardChanged(boolean show, int height) {
                if (show) {
                    // The voice panel is resized only when the reported keyboard height changes,
                    // so it opens at the same height as the keyboard.
                    if (mKeyboardHeight != height) {
                        mKeyboardHeight = height;
                        initVoiceViewHeight();
                    }
                    // When the keyboard opens while voice mode is selected, the voice panel is
                    // closed so the two never show together.
                    if (mTopicVoiceIv.isSelected()) {
                        mLayoutVoiceRl.setVisibility(View.GONE);
                        mTopicVoiceIv.setSelected(false);
                    }
                    mInputText.setHint("");
                    smoothToLast();
                } else {
                    mInputText.setHint(getString(R.string.secretary_complain_topic_edt_hint));
                }
            }
        });
    }

    private void initPermission() {
        // Opens the permission screen for audio recording; its result arrives through
        // onActivityResult, and on success the recognizer is set up.
        PermissionActivity.startIntent(this, mPermissionCallback, PermissionUtil.buildPermissionModels("小云豆", PERMISSIONS_AUDIO), PERMISSIONS_AUDIO);
    }

    private void initRecognizer() {
        // The listener and options are set before init; a negative init return leaves the flag
        // false, so the next voice action tries again.
        VoiceRecognizer.getInstance().setListener(this);
        VoiceRecognizer.getInstance().setContRes(true);
        VoiceRecognizer.getInstance().setVadEnable(true);
        VoiceRecognizer.getInstance().setSaveVoice(true);
        VoiceRecognizer.getInstance().setResultType(1);
        int ret = VoiceRecognizer.getInstance().init(getApplicationContext(), "YOUR_WX_VOICE_APP_ID");
        isVoiceRecognizerInit = (ret >= 0);
    }

    private void initView() {
        mTopicSend.setEnabled(false);
        mTitleSubmitBtn.setEnabled(false);
        // Submit stays disabled until every question has an answer; see the SHOW_USER_ANSWER
        // branch.
        mRecyclerview.setLayoutManager(new InnerLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new SecretaryComplainListAdapter(mRecyclerview);
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * Requires the voice panel to have layout params, which means it must already be inflated and
     * bound.
     */
    private void initVoiceViewHeight() {
        ViewGroup.LayoutParams params = mLayoutVoiceRl.getLayoutParams();
        params.height = mKeyboardHeight;
        mLayoutVoiceRl.setLayoutParams(params);
    }

    private boolean isWhetherToOpenVoicePermissions() {
        List<String> lackedPermission = PermissionUtil.getDeniedPermissions(getApplicationContext(), PERMISSIONS_AUDIO);
        // True when audio recording is still denied, meaning the permission flow has to run before
        // voice input can be used.
        return (lackedPermission.size() > 0);
    }

    /**
     * Picks the next assistant line from the index: below the question count it is that question's
     * name, equal to the count it is the closing reply, and above it the reply used after a
     * follow-up answer. The item is added to mData right away but only shown after
     * QUESTION_DELAY_TIME, through message 1.
     */
    private void showNextQuestion(int countQuestion) {
        if (countQuestion < mQuestions.size()) {
            ComplaintAudioQuestionsEntity question = ListUtils.get(mQuestions, countQuestion);
            if (question != null) {
                mData.add(new SecretaryAiModel(question.getName(),false));
            }
        } else if (countQuestion == mQuestions.size()) {
            mData.add(new SecretaryAiModel(mQuestionEnd,false));
        } else {
            mData.add(new SecretaryAiModel(mAutoReply,false));
        }
        mHandler.sendEmptyMessageDelayed(1, QUESTION_DELAY_TIME); // 延迟1秒
    }

    /**
     * Shows the keyboard and switches to resize mode right away; this is used when the keyboard
     * was already open.
     */
    private void showSoftKeyboard() {
        mInputText.setFocusable(true);
        mInputText.setFocusableInTouchMode(true);
        mInputText.requestFocus();
        InputMethodManager imm = (InputMethodManager)mInputText.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputText, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Shows the keyboard while adjust-nothing is still set, and closes the voice panel 250 ms
     * later through showSoftKeyboardRunnable, which is where resize mode is restored.
     */
    private void showSoftKeyboard2() {
        mInputText.setFocusable(true);
        mInputText.setFocusableInTouchMode(true);
        mInputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mInputText.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputText, 0);
        mKeyboardLayout.postDelayed(showSoftKeyboardRunnable, 250);
    }

    private void smoothToLast() {
        // Scrolls to the position equal to the adapter's item count, which moves the list to its
        // end.
        int last = mAdapter.getData().size();
        last = Math.max(0, last);
        mRecyclerview.smoothScrollToPosition(last);
    }

    public static void startIntent(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SecretaryComplainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Toggles between voice and keyboard input, with four cases depending on whether the keyboard
     * is open now. Going to voice saves the current text as the prefix, sets adjust-nothing so the
     * layout does not jump, and shows the panel. Going back to text either reopens the keyboard at
     * once or goes through the delayed path in showSoftKeyboard2.
     */
    private void switchVioceAndTextInput() {
        if (!isVoiceRecognizerInit) {
            initRecognizer();
        }

        mTopicVoiceIv.setSelected(!mTopicVoiceIv.isSelected());
        if (mKeyboardLayout.isKeyboardActive()) {
            if (mTopicVoiceIv.isSelected()) {
                mInputLastContent = mInputText.getText().toString();
                // The mode is changed before the keyboard is hidden, so the window does not resize
                // while the voice panel takes the keyboard's place.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                CodeUtil.hideSoftInput(this);
                mLayoutVoiceRl.setVisibility(View.VISIBLE);
                // The scroll is delayed so it runs after the panel has been laid out.
                mHandler.postDelayed(switchVoiceRunnable, 250);
            } else {
                mHandler.sendEmptyMessage(SHOW_SOFT_KEYBOARD);
            }
        } else {
            if (mTopicVoiceIv.isSelected()) {
                mInputLastContent = mInputText.getText().toString();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                mLayoutVoiceRl.setVisibility(View.VISIBLE);
                mHandler.postDelayed(switchVoiceRunnable, 250);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                mHandler.sendEmptyMessage(SHOW_SOFT_KEYBOARD_2);
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the permission helper, which calls mPermissionCallback when the
        // request came from PermissionActivity.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, mPermissionCallback);
    }

    @OnClick({R.id.secretary_complain_title_left_btn, R.id.secretary_complain_title_right_btn, R.id.secretary_complain_input_text, R.id.secretary_complain_topic_yuyin_hide, R.id.secretary_complain_topic_send, R.id.secretary_complain_topic_yuyin})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.secretary_complain_input_text:
                // Tapping the field while the voice panel is open brings the keyboard up, and the
                // delayed runnable then closes the panel and restores resize mode.
                mKeyboardLayout.postDelayed(showSoftKeyboardRunnable, 250);
                break;
            case R.id.secretary_complain_title_left_btn:
                finish();
                break;
            case R.id.secretary_complain_title_right_btn:
                // The listener is set after show, and on submit onSubmit receives the contact
                // details.
                mSubmitDialog.show(getSupportFragmentManager(), "");
                mSubmitDialog.setSubmitListener(this);
                break;
            case R.id.secretary_complain_topic_send:
                // The trim check rejects input made only of whitespace, even though the send
                // button is enabled for it.
                if (mInputText.getText() != null && !FormatUtils.isEmpty(mInputText.getText().toString()) && !FormatUtils.isEmpty(mInputText.getText().toString().trim())) {
                    String answer = mInputText.getText().toString();
                    mInputText.setText("");
                    mInputLastContent = "";
                    mTopicVoiceIv.setSelected(false);
                    mTopicSend.setEnabled(false);
                    // After all questions are answered, a new send does not create an entry; it is
                    // joined to the last answer with QUESTION_CONNECTOR. For example, a last
                    // answer "A" and a new send "B" become "A。B".
                    if (mIsUserAnswerFinish) {
                        mData.add(new SecretaryAiModel(answer,true));
                        int size = mUserAnswerList.size();
                        ComplaintTextEntity textEntity = ListUtils.get(mUserAnswerList, size - 1);
                        if (textEntity != null) {
                            textEntity.setText(textEntity.getText() + QUESTION_CONNECTOR + answer);
                        }
                        mHandler.sendEmptyMessage(SHOW_USER_ANSWER_COUNTINUE);
                    } else {
                        // The answer is tied to the question at mUserAnswerCount and keeps that
                        // question's type, and the count is raised before the handler message that
                        // reads it.
                        ComplaintAudioQuestionsEntity question = ListUtils.get(mQuestions, mUserAnswerCount);
                        if (question != null) {
                            mUserAnswerCount++;
                            mUserAnswerList.add(new ComplaintTextEntity(answer, question.getType()));

                            mData.add(new SecretaryAiModel(answer,true));
                            mHandler.sendEmptyMessage(SHOW_USER_ANSWER);
                        }
                    }
                }
                break;
            case R.id.secretary_complain_topic_yuyin:
                // When permission is still missing, the permission flow starts instead of the mode
                // toggle, and success only sets up the recognizer, so the user has to tap again.
                if (isWhetherToOpenVoicePermissions()) {
                    initPermission();
                } else {
                    switchVioceAndTextInput();
                }
                break;
            case R.id.secretary_complain_topic_yuyin_hide:
                mLayoutVoiceRl.setVisibility(View.GONE);
                mTopicVoiceIv.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secretary_complain);
        ButterKnife.bind(this);

        // The permission request starts before the views are set up; data loading is last, so its
        // callbacks find an adapter through the handler.
        initPermission();
        initView();
        initListener();
        initData();
    }

    @Override public void onDestroy() {
        try {
            // Posts the current status text, which is the init failure text unless a submit
            // succeeded before finish. Any exception is logged so the super call still runs.
            EventBus.getDefault().post(new TextInputEvent(mComplaintResultStatus));
        } catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Called when the speak button is pressed. It sets up the recognizer on first use and shows a
     * toast when start returns a negative code.
     */
    public void onFingerPress() {
        if (isWhetherToOpenVoicePermissions()) {
            initPermission();
        } else {
            if (!isVoiceRecognizerInit) {
                initRecognizer();
            }

            int result = VoiceRecognizer.getInstance().start();
            if (result < 0) {
                TipsToast.INSTANCE.show("启动语音识别失败");
            }
        }
    }

    public void onFingerUp() {
        VoiceRecognizer.getInstance().stop();
    }

    @Override public void onGetError(int errorCode) {

    }

    /**
     * With continuous results turned on, each result replaces the whole field with the saved
     * prefix plus the new text minus its last character. For example, a prefix "xy" and a result
     * "abcd" show "xyabc".
     */
    @Override public void onGetResult(VoiceRecognizerResult result) {
        String finalString = result.text;
        if (!FormatUtils.isEmpty(finalString)) {
            finalString = finalString.substring(0, finalString.length() - 1);
            finalString = mInputLastContent + finalString;
            mInputText.setText(finalString);
            mInputText.setSelection(finalString.length());
            // Only when result.isSentenceEnd is set does the shown text become the new prefix for later
            // results.
            if (result.isSentenceEnd) {
                mInputLastContent = finalString;
            }
        }
    }

    /**
     * Raw audio packets are ignored, even though voice saving is enabled in initRecognizer.
     */
    @Override public void onGetVoicePackage(byte[] data, String extra) {

    }

    @Override public void onGetVoiceRecordState(VoiceRecordState state) {
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the voice panel through the same path as its hide button and consumes the
        // key; otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLayoutVoiceRl.getVisibility() == View.VISIBLE) {
            onClickView(mHideVoiceRl);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override protected void onPause() {
        super.onPause();
        // The recognizer is destroyed on each pause and set up again in onResume, so it only
        // exists while the activity is in the foreground.
        destoryRecognizer();
    }

    @Override protected void onResume() {
        super.onResume();
        initRecognizer();
    }

    @Override public void onSubmit(String name, String phone, String code) {
        loadingDialog.show(getSupportFragmentManager(), "");
        // Every recorded answer entry, with its question type, is sent as one JSON string
        // alongside the contact fields.
        String json = CodeUtil.toJson2(mUserAnswerList);
        ApiServices.getApiService().addAiComplaint(name, phone, json, code).enqueue(new NetCallback<ComplaintAdd>() {
            @Override protected void onSuccessCallback(@NonNull Call<ComplaintAdd> call, @NonNull Response<ComplaintAdd> response) {
                loadingDialog.dismiss();
                // Success needs both a body and its data; anything else shows the server-error
                // toast and keeps the dialog open.
                if (response.body() != null && response.body().getData() != null) {
                    mSubmitDialog.dismiss();
                    // The success status is picked by login state before finish, so onDestroy
                    // posts it instead of the failure text.
                    if (mComplaintStatus != null) {
                        if (LoginManager.getInstance().isLogin()) {
                            mComplaintResultStatus = mComplaintStatus.getLogin_success();
                        } else {
                            mComplaintResultStatus = mComplaintStatus.getUnlogin_success();
                        }
                    }
                    ComplaintSuccessActivity.startIntent(SecretaryComplainActivity.this, response.body().getData().getId(), response.body().getData().getUrl(), response.body().getData().getShort_url_copy());
                    finish();
                } else {
                    TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                }
            }

            @Override protected void onFailureCallback(@NonNull Call<ComplaintAdd> call, @Nullable Response<ComplaintAdd> response) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
            }

            @Override protected void onHandledNoNetWorkCallback(@NonNull Call<ComplaintAdd> call, @NonNull Throwable t) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
            }
        });

    }

    @OnTouch({R.id.secretary_complain_topic_speech_speech_input})
    public boolean speechRecognition(View view, MotionEvent motionEvent) {
        // Press starts recognition and release stops it, with the hint text and button animation
        // following. Returning false leaves the touch unconsumed here.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTopicSpeechSpeechInputHit.setText(getString(R.string.secretary_speech_recognition_down));
                onFingerPress();
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.bg_topic_speech_input_select));
                break;
            case MotionEvent.ACTION_UP:
                mTopicSpeechSpeechInputHit.setText(getString(R.string.secretary_speech_recognition_normal));
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.bg_topic_speech_input_normal));
                onFingerUp();
                break;
        }
        return false;
    }


    /**
     * Volume changes are not shown in the UI.
     */
    @Override public void onVolumeChanged(int volume) {
    }
}
