/*
 * Runs a scripted complaint chat: it fetches a list of questions and prompts from the server,
 * shows them one at a time as bot messages, records each typed or dictated answer against its
 * question type, and finally submits all answers as JSON. Network callbacks and click handlers
 * only change the shared chat and answer lists and then post codes to the handler, which refreshes
 * the list, advances to the next prompt and toggles the send and submit buttons. Voice input uses
 * a recognizer singleton that is set up after the record permission is granted or on resume, and
 * is stopped with its listener cleared on pause. A voice panel sized to the measured keyboard
 * height alternates with the soft keyboard.
 */
package com.bralera.yyn.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.badoo.mobile.util.WeakHandler;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.qq.wx.voice.recognizer.VoiceRecognizerListener;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.adapter.SecretaryComplainListAdapter;
import com.bralera.yyn.event.ValueHolder;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.ComplaintAudioQuestionsEntity;
import com.bralera.yyn.model.ComplaintTextEntity;
import com.bralera.yyn.feature.secretary.model.SecretaryAIResponse;
import com.bralera.yyn.feature.secretary.model.SecretaryAiModel;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.ComplaintAdd;
import com.bralera.yyn.ui.complaint.ComplaintSuccessActivity;
import com.bralera.yyn.ui.view.KeyboardLayout;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.SecretaryComplainDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.ui.view.secretary.InnerLinearLayoutManager;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PermissionHelper;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the recognizer's listener so dictated text lands in the input box, and as the submit
 * dialog's listener so the collected answers are sent with the contact details entered there.
 */
public class SecretaryComplainActivity extends BaseActivity implements VoiceRecognizerListener,
        SecretaryComplainDialog.OnSubmitListener {
    @BindView(R.id.secretary_complain_recyclerview)
    PullToRefreshRecyclerView mRecyclerview;
    @BindView(R.id.secretary_complain_topic_yuyin)
    ImageView                 mTopicVoiceIv;
    @BindView(R.id.secretary_complain_input_layout)
    View                      mInputLayout;
    @BindView(R.id.secretary_complain_input_text)
    EditText                  mInputText;
    @BindView(R.id.secretary_complain_topic_send)
    TextView                  mTopicSend;
    @BindView(R.id.secretary_complain_title_right_btn)
    TextView                  mTitleSubmitBtn;
    @BindView(R.id.secretary_complain_topic_speech_input_hit)
    TextView                  mTopicSpeechSpeechInputHit;
    @BindView(R.id.secretary_complain_topic_speech_speech_input)
    ImageButton               mTopicSpeechSpeechInput;
    @BindView(R.id.secretary_complain_layout_voice_rl)
    RelativeLayout            mLayoutVoiceRl;
    @BindView(R.id.secretary_complain_topic_yuyin_hide)
    View                      mHideVoiceRl;
    @BindView(R.id.secretary_complain_loadingview)
    LoadingView               mLoadingView;
    @BindView(R.id.secretary_complain_layout_keyboard)
    KeyboardLayout            mKeyboardLayout;

    /**
     * Adapter is created in initRecyclerView; the handler ignores every message while it is still
     * null.
     */
    private SecretaryComplainListAdapter chatAdapter;
    /**
     * Every bot prompt and user reply in display order; the handler hands the whole list to the
     * adapter each time it refreshes.
     */
    private List<SecretaryAiModel>       chatMessages          = new ArrayList<>();
    private String                       endPrompt             = "";
    private String                       startPrompt           = "";
    /**
     * Becomes true once questionIndex reaches the question count; from then on sent text is
     * appended to the last answer and the title submit button is enabled.
     */
    private boolean                      allQuestionsAnswered  = false;
    /**
     * One entry per answered question, carrying the answer text and that question's type; this
     * list is serialized in onSubmit.
     */
    private List<ComplaintTextEntity>    complaintTexts        = new ArrayList<>();
    private List<ComplaintAudioQuestionsEntity> questions      = new ArrayList<>();
    /**
     * Holds the status texts from the init response; onSubmit reads the success variants from it
     * and onDestroy broadcasts whichever text is current.
     */
    private SecretaryAIResponse.DataBean.ComplaintStatusBean complaintStatus;
    private boolean                      engineReady           = false;
    /**
     * Pixel height used for the voice panel until the keyboard listener reports a real keyboard
     * height.
     */
    private int                          keyboardHeight        = 400;
    /**
     * Count of questions answered so far, and so also the index of the question awaiting an
     * answer.
     */
    private int                          questionIndex         = 0;
    /**
     * Input text already fixed before the current voice utterance; recognizer results are appended
     * to it rather than replacing it.
     */
    private String                       voiceBaseText         = "";
    private String                       statusText;
    private LoadingDialog                progressDialog        = LoadingDialog.newInstanceWithBackPress(false);
    private SecretaryComplainDialog      complainDialog        = SecretaryComplainDialog.newInstance();

    /**
     * Closes the voice panel and restores resize mode, so the layout shrinks around the keyboard
     * again once it opens; it is posted 250 ms after the keyboard is requested.
     */
    private Runnable hideVoicePanelRunnable = new Runnable() {
        @Override
        public void run() {
            mTopicVoiceIv.setSelected(false);
            mLayoutVoiceRl.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    };

    private Runnable scrollToBottomRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToBottom();
        }
    };

    /**
     * WeakHandler keeps only a weak reference to this callback, and the check below drops messages
     * that arrive after the activity has started finishing.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing() || chatAdapter == null) {
                return false;
            }
            switch (msg.what) {
                // Shows the chat after the one-second delay set in addNextMessage; this is also
                // the first point where send becomes enabled.
                case 1:
                    mLoadingView.hide();
                    chatAdapter.addDataList(chatMessages);
                    chatAdapter.notifyDataSetChanged();
                    mTopicSend.setEnabled(true);
                    mRecyclerview.smoothScrollToPosition(chatMessages.size());
                    break;
                // Sent both with a failed Response in obj and as an empty message from onSuccess,
                // in which case the cast yields null.
                case 2:
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;
                case 4:
                    mLoadingView.showNetworkError();
                    break;
                // Sent after an answer to a scripted question; by then questionIndex has already
                // been incremented. With 3 questions, the third answer makes questionIndex 3, so
                // allQuestionsAnswered becomes true and addNextMessage(3) queues startPrompt.
                case 303:
                    chatAdapter.addDataList(chatMessages);
                    chatAdapter.notifyDataSetChanged();
                    mRecyclerview.smoothScrollToPosition(chatMessages.size());
                    allQuestionsAnswered = (questionIndex == questions.size());
                    addNextMessage(questionIndex);
                    mTitleSubmitBtn.setEnabled(allQuestionsAnswered);
                    break;
                // Sent after extra text once all questions are answered; questionIndex stays at
                // the question count, so index + 1 is past the end and endPrompt is queued after
                // every extra message.
                case 304:
                    chatAdapter.addDataList(chatMessages);
                    chatAdapter.notifyDataSetChanged();
                    mRecyclerview.smoothScrollToPosition(chatMessages.size());
                    addNextMessage(questionIndex + 1);
                    break;
                case 5:
                    mLoadingView.showLoading();
                    break;
                case 300:
                    showInputKeyboard();
                    break;
                // Unlike 300, this leaves the soft input mode unchanged and instead closes the
                // voice panel 250 ms later through hideVoicePanelRunnable.
                case 301:
                    showKeyboardDelayed();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Granting the record permission sets up the recognizer right away; a refusal does nothing,
     * and later voice taps ask for the permission again.
     */
    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void success() {
            initVoiceRecognizer();
        }

        @Override
        public void failure() {

        }
    };
    private static final String[] recordPermissions = new String[] {Manifest.permission.RECORD_AUDIO};

    public static void startIntent(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SecretaryComplainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The order matters: views must be bound before any setup, and the adapter must exist before
     * loadSecretaryData can trigger handler messages that use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secretary_complain);
        ButterKnife.bind(this);

        initActivityHelper();
        initRecyclerView();
        setupListeners();
        loadSecretaryData();
    }

    /**
     * Opens the permission screen for RECORD_AUDIO; its result comes back through onActivityResult
     * to permissionCallback.
     */
    private void initActivityHelper() {
        PermissionActivity.startIntent(this, permissionCallback, recordPermissions);
    }

    /**
     * Send and submit start disabled; the handler enables send once the first prompt is shown and
     * enables submit only after the last question is answered.
     */
    private void initRecyclerView() {
        mTopicSend.setEnabled(false);
        mTitleSubmitBtn.setEnabled(false);

        LinearLayoutManager layoutManager = new InnerLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        chatAdapter = new SecretaryComplainListAdapter(mRecyclerview);
        mRecyclerview.setAdapter(chatAdapter);
    }

    private void setupListeners() {
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Message 5 switches the loading view back to its spinner before the init request
                // is repeated.
                handler.sendEmptyMessage(5);
                loadSecretaryData();
            }
        });

        mRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the item at layout position 1 gets extra top space, while every item gets a
                // bottom gap of 20 dp; at density 3.0 that is 60 px.
                if (parent.getChildLayoutPosition(view) ==1){
                    outRect.top = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
                }
                outRect.bottom = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
            }
        });

        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The send button tracks whether the box holds any text, including whitespace
                // only; the click handler then rejects text that trims to empty.
                if (mInputText.getText() != null && !StringUtils.isNullOrEmpty(mInputText.getText().toString())) {
                    mTopicSend.setEnabled(true);
                } else {
                    mTopicSend.setEnabled(false);
                }
            }
        });

        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean isShowing, int keyboardHeight) {
                if (isShowing) {
                    // The voice panel is resized to the measured keyboard height so that switching
                    // between the two keeps the input bar in the same place.
                    if (SecretaryComplainActivity.this.keyboardHeight != keyboardHeight) {
                        SecretaryComplainActivity.this.keyboardHeight = keyboardHeight;
                        updateVoiceLayoutHeight();
                    }
                    // A keyboard opening while voice mode is selected closes the voice panel, so
                    // the two never show at once.
                    if (mTopicVoiceIv.isSelected()) {
                        mLayoutVoiceRl.setVisibility(View.GONE);
                        mTopicVoiceIv.setSelected(false);
                    }
                    mInputText.setHint("");
                    scrollToBottom();
                } else {
                    mInputText.setHint(getString(R.string.secretary_complain_topic_edt_hint));
                }
            }
        });
    }

    /**
     * Failures go through handler codes 2 and 4 to the loading view; on success the prompts,
     * questions and status texts are stored and the first question is queued.
     */
    private void loadSecretaryData() {
        ApiClient.getService().getComplaintAiInit().enqueue(new BaseCallback<SecretaryAIResponse>() {
            @Override
            protected void onSuccess(@NonNull Call<SecretaryAIResponse> call,
                                     @NonNull Response<SecretaryAIResponse> response) {
                super.onSuccess(call, response);
                // A missing or invalid body is shown as a response error with no Response
                // attached.
                if (response.body() == null || !response.body().isValid()) {
                    handler.sendEmptyMessage(2);
                    return;
                }

                SecretaryAIResponse.DataBean data = response.body().getData();
                startPrompt = data.getAnswer().getAdd_start();
                endPrompt = data.getAnswer().getAdd_end();
                questions = data.getQuestions();
                complaintStatus = data.getComplaint_status();
                // The failure text is the default status text, which onDestroy broadcasts unless a
                // submission succeeds first.
                statusText = complaintStatus.getFailure();
                addNextMessage(0);
            }

            @Override
            protected void onResponseError(@NonNull Call<SecretaryAIResponse> call,
                                           @Nullable Response<SecretaryAIResponse> response) {
                super.onResponseError(call, response);
                Message message = new Message();
                message.what = 2;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onNoNetwork(@NonNull Call<SecretaryAIResponse> call,
                                       @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * The index selects what the bot says next: below the question count it is that question's
     * name, equal to the count it is startPrompt, above it endPrompt. With 2 questions, indexes 0
     * and 1 ask questions, 2 gives startPrompt and 3 gives endPrompt. A null question adds
     * nothing, but the refresh is still posted.
     */
    private void addNextMessage(int index) {
        if (index < questions.size()) {
            ComplaintAudioQuestionsEntity question =
                    ListUtils.get(questions, index);
            if (question != null) {
                chatMessages.add(new SecretaryAiModel(question.getName(), false));
            }
        } else if (index == questions.size()) {
            chatMessages.add(new SecretaryAiModel(startPrompt, false));
        } else {
            chatMessages.add(new SecretaryAiModel(endPrompt, false));
        }
        // The one-second delay before message 1 gives the bot's reply a pause before it appears.
        handler.sendEmptyMessageDelayed(1, 1000L);
    }

    @OnClick
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.secretary_complain_title_left_btn:
                finish();
                break;
            case R.id.secretary_complain_title_right_btn:
                // The listener is set after show, so it must be in place before the dialog can
                // call back; the dialog supplies phone, code and contact to onSubmit.
                complainDialog.show(getSupportFragmentManager(), "");
                complainDialog.setSubmitListener(this);
                break;
            case R.id.secretary_complain_topic_send:
                // Blocks empty and whitespace-only input; for example "   " is non-empty but trims
                // to "", so nothing is sent.
                if (mInputText.getText() == null ||
                        StringUtils.isNullOrEmpty(mInputText.getText().toString()) ||
                        StringUtils.isNullOrEmpty(mInputText.getText().toString().trim())) {
                    return;
                }

                String content = mInputText.getText().toString();
                mInputText.setText("");
                // Clearing voiceBaseText means the next dictation starts a new answer instead of
                // extending the one just sent.
                voiceBaseText = "";
                mTopicVoiceIv.setSelected(false);
                mTopicSend.setEnabled(false);

                if (allQuestionsAnswered) {
                    chatMessages.add(new SecretaryAiModel(content, true));
                    // Extra text is joined to the last stored answer with "。"; if no answer was
                    // ever stored, lastIndex is -1 and nothing is changed, though the message
                    // still shows in the chat.
                    int lastIndex = complaintTexts.size() - 1;
                    ComplaintTextEntity lastEntity = ListUtils.get(complaintTexts, lastIndex);
                    if (lastEntity != null) {
                        lastEntity.setText(lastEntity.getText() + "。" + content);
                    }
                    handler.sendEmptyMessage(304);
                } else {
                    // The answer is stored with the type of the question currently shown; if no
                    // question exists at questionIndex, the input has been cleared but nothing is
                    // recorded.
                    ComplaintAudioQuestionsEntity currentQuestion =
                            ListUtils.get(questions, questionIndex);
                    if (currentQuestion != null) {
                        questionIndex++;
                        complaintTexts.add(new ComplaintTextEntity(content, currentQuestion.getType()));
                        chatMessages.add(new SecretaryAiModel(content, true));
                        handler.sendEmptyMessage(303);
                    }
                }
                break;
            case R.id.secretary_complain_topic_yuyin:
                // hasRecordPermission is true when the permission is missing, so this branch asks
                // for it; voice mode is toggled only once it is granted.
                if (hasRecordPermission()) {
                    initActivityHelper();
                } else {
                    toggleVoiceInput();
                }
                break;
            case R.id.secretary_complain_input_text:
                // Tapping the input box closes the voice panel a little later, after the keyboard
                // has had time to open.
                mKeyboardLayout.postDelayed(hideVoicePanelRunnable, 250);
                break;
            case R.id.secretary_complain_topic_yuyin_hide:
                mLayoutVoiceRl.setVisibility(View.GONE);
                mTopicVoiceIv.setSelected(false);
                break;
        }
    }

    /**
     * Called by the submit dialog; the progress dialog stays up until one of the three callbacks
     * below dismisses it.
     */
    @Override
    public void onSubmit(String phone, String code, String contact) {
        progressDialog.show(getSupportFragmentManager(), "");

        String complaintJson = CommonUtils.toJson2(complaintTexts);

        ApiClient.getService().submitAiComplaint(phone, code, complaintJson, contact).enqueue(new BaseCallback<ComplaintAdd>() {
            @Override
            protected void onSuccess(@NonNull Call<ComplaintAdd> call,
                                     @NonNull Response<ComplaintAdd> response) {
                progressDialog.dismiss();

                // Success requires data in the body; the status text changes to the logged-in or
                // guest success text, which onDestroy then broadcasts as this activity finishes.
                if (response.body().getData() != null) {
                    complainDialog.dismiss();

                    if (complaintStatus != null) {
                        if (UserManager.getInstance().isLoggedIn()) {
                            statusText = complaintStatus.getLogin_success();
                        } else {
                            statusText = complaintStatus.getUnlogin_success();
                        }
                    }

                    ComplaintSuccessActivity.startIntent(SecretaryComplainActivity.this,
                            response.body().getData().getId(),
                            response.body().getData().getUrl(),
                            response.body().getData().getShort_url_copy());
                    SecretaryComplainActivity.this.finish();
                } else {
                    TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                }
            }

            @Override
            protected void onResponseError(@NonNull Call<ComplaintAdd> call,
                                           @Nullable Response<ComplaintAdd> response) {
                progressDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
            }

            @Override
            protected void onNoNetwork(@NonNull Call<ComplaintAdd> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
            }
        });
    }

    /**
     * Returning false leaves the touch unconsumed, so press and release are both seen here while
     * other handlers still get the event.
     */
    @OnTouch
    public boolean speechRecognition(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTopicSpeechSpeechInputHit.setText(getString(R.string.secretary_speech_recognition_down));
                onFingerPress();
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),
                        R.anim.bg_topic_speech_input_select));
                break;
            case MotionEvent.ACTION_UP:
                mTopicSpeechSpeechInputHit.setText(getString(R.string.secretary_speech_recognition_normal));
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),
                        R.anim.bg_topic_speech_input_normal));
                onFingerUp();
                break;
        }
        return false;
    }

    /**
     * Runs on every resume and after the permission is granted; the listener is set again each
     * time because onPause clears it. engineReady reflects only whether init returned a
     * non-negative code.
     */
    private void initVoiceRecognizer() {
        // Voice activity detection, continuous results and a one-unit silence time are set before
        // init.
        com.qq.wx.voice.recognizer.VoiceRecognizer.getInstance().setListener(this);
        com.qq.wx.voice.recognizer.VoiceRecognizer.getInstance().setVadEnable(true);
        com.qq.wx.voice.recognizer.VoiceRecognizer.getInstance().setContRes(true);
        com.qq.wx.voice.recognizer.VoiceRecognizer.getInstance().setSaveVoice(true);
        com.qq.wx.voice.recognizer.VoiceRecognizer.getInstance().setSilentTime(1);
        int ret = com.qq.wx.voice.recognizer.VoiceRecognizer.getInstance().init(getApplicationContext(), "YOUR_WX_VOICE_APP_ID");
        engineReady = (ret >= 0);
    }

    /**
     * Starts listening while the button is held; if the permission is missing it opens the
     * permission request instead, and if the engine is not ready it is set up first. A negative
     * start code shows a toast.
     */
    public void onFingerPress() {
        if (hasRecordPermission()) {
            initActivityHelper();
        } else {
            if (!engineReady) {
                initVoiceRecognizer();
            }
            int ret = com.qq.wx.voice.recognizer.VoiceRecognizer.getInstance().start();
            if (ret < 0) {
                TipsToast.INSTANCE.show("启动语音识别失败");
            }
        }
    }

    /**
     * Stopping on release ends the utterance; final text arrives later through onGetResult.
     */
    public void onFingerUp() {
        com.qq.wx.voice.recognizer.VoiceRecognizer.getInstance().stop();
    }

    /**
     * Flips voice mode and then picks one of three layouts: with the keyboard up, selecting hides
     * it and shows the panel while deselecting reopens the keyboard (message 300); with no
     * keyboard, selecting shows the panel and deselecting opens the keyboard and closes the panel
     * (message 301).
     */
    private void toggleVoiceInput() {
        if (!engineReady) {
            initVoiceRecognizer();
        }

        boolean isSelected = mTopicVoiceIv.isSelected();
        mTopicVoiceIv.setSelected(!isSelected);

        if (mKeyboardLayout.isKeyboardActive()) {
            if (mTopicVoiceIv.isSelected()) {
                // The current text becomes the base, so dictated words are appended after what was
                // already typed.
                voiceBaseText = mInputText.getText().toString();
                // ADJUST_NOTHING stops the window from resizing as the keyboard goes away, so the
                // panel takes its place without the layout jumping.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                CommonUtils.hideKeyboard(this);
                mLayoutVoiceRl.setVisibility(View.VISIBLE);
                handler.postDelayed(scrollToBottomRunnable, 250L);
            } else {
                handler.sendEmptyMessage(300);
            }
        } else if (mTopicVoiceIv.isSelected()) {
            voiceBaseText = mInputText.getText().toString();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            mLayoutVoiceRl.setVisibility(View.VISIBLE);
            handler.postDelayed(scrollToBottomRunnable, 250L);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            handler.sendEmptyMessage(301);
        }
    }

    @Override
    public void onGetVoiceRecordState(VoiceRecordState voiceRecordState) {}

    @Override
    public void onVolumeChanged(int i) {}

    @Override
    public void onGetError(int i) {}

    @Override
    public void onGetResult(VoiceRecognizerResult recognitionResult) {
        String text = recognitionResult.text;
        if (!StringUtils.isNullOrEmpty(text)) {
            text = text.substring(0, text.length() - 1);
            text = voiceBaseText + text;
            mInputText.setText(text);
            mInputText.setSelection(text.length());

            if (recognitionResult.isSentenceEnd) {
                voiceBaseText = text;
            }
        }
    }

    @Override
    public void onGetVoicePackage(byte[] bytes, String s) {}

    /**
     * Restores resize mode at once so the list shrinks above the keyboard; used when voice mode is
     * turned off while the keyboard is active.
     */
    private void showInputKeyboard() {
        mInputText.setFocusable(true);
        mInputText.setFocusableInTouchMode(true);
        mInputText.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) mInputText.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mInputText, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Used when voice mode is turned off with no keyboard showing; the panel stays up until
     * hideVoicePanelRunnable closes it and restores resize mode 250 ms later.
     */
    private void showKeyboardDelayed() {
        mInputText.setFocusable(true);
        mInputText.setFocusableInTouchMode(true);
        mInputText.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) mInputText.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mInputText, 0);
        mKeyboardLayout.postDelayed(hideVoicePanelRunnable, 250);
    }

    /**
     * Applies the keyboard height reported by KeyboardLayout to the voice panel.
     */
    private void updateVoiceLayoutHeight() {
        ViewGroup.LayoutParams params = mLayoutVoiceRl.getLayoutParams();
        params.height = keyboardHeight;
        mLayoutVoiceRl.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the permission screen's result on to permissionCallback, which sets up the
        // recognizer on success.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes an open voice panel, through the same path as its hide button, and is
        // consumed; otherwise it goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                mLayoutVoiceRl.getVisibility() == View.VISIBLE) {
            onClickView(mHideVoiceRl);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    // Returns true while the record permission has not been granted yet.
    private boolean hasRecordPermission() {
        // The helper returns the permissions from the list that are not yet granted.
        List<String> permissionsToRequest = PermissionHelper.findUngrantedPermissions(
                getApplicationContext(), recordPermissions);
        return permissionsToRequest.size() > 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the listener again after onPause cleared it.
        initVoiceRecognizer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any running recognition and removes the listener so no results reach a paused
        // screen.
        stopVoiceRecognizer();
    }

    private void stopVoiceRecognizer() {
        // Failures here are printed and ignored so that pausing is never interrupted.
        try {
            com.qq.wx.voice.recognizer.VoiceRecognizer.getInstance().stop();
            com.qq.wx.voice.recognizer.VoiceRecognizer.getInstance().setListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Posts the current status text on the default bus: the failure text from init, a
            // success text after submission, or null if init never succeeded.
            EventBus.getDefault().post(new ValueHolder(statusText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Scrolls to the position equal to the adapter's item count.
     */
    private void scrollToBottom() {
        int itemCount = Math.max(0, chatAdapter.getData().size());
        mRecyclerview.smoothScrollToPosition(itemCount);
    }
}
