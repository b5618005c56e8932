/*
 * Runs a chat screen where the user talks to a secretary service by typing, tapping a suggested
 * topic, or holding a button for speech recognition. On create it restores up to 20 stored
 * messages from the local database, may add a time marker, asks the server for a welcome reply,
 * and loads the current city and the topic list; each pull-down loads up to 20 older rows. Every
 * sent or received message is appended to the shared messages list, stored as JSON through a
 * queued task, and shown by posting a code to messageHandler, which rebinds the adapter and
 * scrolls. Touch handlers and a keyboard listener swap between the soft keyboard and a voice panel
 * sized to the keyboard's height.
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
import android.text.TextUtils;
import android.text.TextWatcher;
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

import debug.log.ErrorLogger;
import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.recognizer.VoiceRecognizerListener;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.SecretaryAdapter2;
import com.bralera.yyn.event.ValueHolder;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.feature.secretary.model.SecretaryEntityDBData;
import com.bralera.yyn.feature.secretary.model.SecretaryModel;
import com.bralera.yyn.feature.secretary.model.SecretaryTopic;
import com.bralera.yyn.model.SecretaryModelResp;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.KeyboardLayout;
import com.bralera.yyn.ui.view.SecretaryTopicHorizontalView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.RefreshListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.secretary.InnerLinearLayoutManager;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.PermissionHelper;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SecretaryActivity extends BaseActivity implements VoiceRecognizerListener {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.pull_to_refresh_recyclerview)
    PullToRefreshRecyclerView mRecyclerview;
    @BindView(R.id.topic_horizontalview)
    SecretaryTopicHorizontalView mTopicHorizontalview;
    @BindView(R.id.topic_yuyin)
    ImageView mTopicYuyin;
    @BindView(R.id.topic_input_text)
    EditText mInputText;
    @BindView(R.id.topic_send)
    TextView mTopicSend;
    @BindView(R.id.layout_topic)
    RelativeLayout mLayoutYuyin;
    @BindView(R.id.topic_speech_input)
    ImageButton mTopicSpeechSpeechInput;
    @BindView(R.id.topic_speech_input_hit)
    TextView mTopicSpeechSpeechInputHit;
    @BindView(R.id.keyboard_layout)
    KeyboardLayout mKeyboardLayout;
    /**
     * Paging cursor for the history query; it starts at the current time so the first query
     * returns the most recent rows, then moves to the creation time of the oldest row loaded so
     * far.
     */
    private long historyCursorTime = System.currentTimeMillis();
    /**
     * Creation time of the newest stored row, set by the first history load; it stays 0 when there
     * is no history, which makes addTimeAndWelcome always add a time marker.
     */
    private long newestMessageTime = 0;
    /**
     * Height given to the voice panel; 400 is used until the keyboard listener reports a measured
     * keyboard height.
     */
    private int keyboardHeight = 400;
    private SecretaryAdapter2 adapter;
    /**
     * Single list in display order, oldest first; the adapter receives this same list through
     * setDataList, so every change must be followed by a handler code that notifies the adapter.
     */
    private List<SecretaryModel> messages = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Size of messages just before an older page is prepended; handler code 6 uses it to keep the
     * view on the rows that were visible before the load.
     */
    private int messageCountBeforeLoad = 0;
    private CommonCity currentCity;
    private final String[] recordPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Launches this screen from any Context with a plain intent and no extras.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SecretaryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound and the EventBus registered before the history load,
        // whose handler code uses the adapter created in initRecyclerView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secretary);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initActivityHelper();
        initRecyclerView();
        initListeners();
        loadHistory();
        loadCurrentCity();
        loadTopics();
    }

    /**
     * Starts PermissionActivity with the record-audio permission and the shared callback; the
     * result returns through onActivityResult below.
     */
    private void initActivityHelper() {
        PermissionActivity.startIntent(this, permissionCallback, recordPermissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the result of the permission screen to permissionCallback, whose success path
        // initializes the recognizer.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
    }

    /**
     * Delivered on the main thread; a non-empty value is sent straight to the server as a
     * question, without adding a user message to the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveComplaintResult(ValueHolder event) {
        if (event != null && !TextUtils.isEmpty(event.value)) {
            fetchReply(event.value);
        }
    }

    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void success() {
            startVoiceRecognizer();
        }

        @Override
        public void failure() {
        }
    };

    /**
     * Despite its name, returns true when at least one permission in recordPermissions is not
     * granted, so callers request permissions when it is true and use the recognizer when it is
     * false.
     */
    private boolean hasRecordPermission() {
        // 返回 >0 说明缺失权限
        return PermissionHelper.findUngrantedPermissions(getApplicationContext(), recordPermissions).size() > 0;
    }

    private void initRecyclerView() {
        // Send stays disabled until the text watcher sees non-empty input.
        mTopicSend.setEnabled(false);
        mTitleBar.setTitleText(R.string.secretary_im);
        InnerLinearLayoutManager layoutManager = new InnerLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        adapter = new SecretaryAdapter2(mRecyclerview);
        // The inner wrapper is itself wrapped again below before it reaches the pull-to-refresh
        // adapter.
        HeaderFooterWrapper headerFooterAdapter = new HeaderFooterWrapper(adapter);
        // The message adapter is wrapped twice in HeaderFooterWrapper and then in the
        // pull-to-refresh adapter. Layout positions therefore differ from indexes in messages.
        mRecyclerview.setAdapter(new PullToRefreshHeaderFooterWrapper(new HeaderFooterWrapper(headerFooterAdapter), true, false));
    }

    private void initListeners() {
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTopicSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text watcher enables Send for any non-empty text, so this trim check is what
                // keeps whitespace-only input from being sent; the untrimmed text is what gets
                // sent.
                if (mInputText.getText() != null
                        && !com.bralera.yyn.utils.StringUtils.isNullOrEmpty(mInputText.getText().toString())
                        && !StringUtils.isNullOrEmpty(mInputText.getText().toString().trim())) {
                    String content = mInputText.getText().toString();
                    sendUserMessage(content);
                }
            }
        });
        mTopicHorizontalview.setOnTopicClickLisener(new SecretaryTopicHorizontalView.TopicClickListener() {
            @Override
            public void onTopicClickListener(SecretaryTopic.Scences scences) {
                // A tapped topic is sent exactly like typed text, using the topic's value as the
                // message.
                sendUserMessage(scences.getValue());
            }
        });
        mRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Only the child at layout position 1 gets an extra top gap; every child gets a
                // bottom gap. Both are 20 scaled by the density from PhoneInfoManager, so with
                // density 3 the gap is 60 pixels.
                if (parent.getChildLayoutPosition(view) == 1) {
                    outRect.top = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
                }
                outRect.bottom = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
            }
        });
        mRecyclerview.setHeaderRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down on the header loads the next page of older stored messages.
                loadMoreHistory();
            }
        });
        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the Send button state always follows whether the field
                // is empty.
                if (mInputText.getText() != null && !com.bralera.yyn.utils.StringUtils.isNullOrEmpty(mInputText.getText().toString())) {
                    mTopicSend.setEnabled(true);
                } else {
                    mTopicSend.setEnabled(false);
                }
            }
        });

        mInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After 250 ms the voice panel is closed and the window switched back to resize
                // mode, so the keyboard opened by the tap pushes the layout up.
                mKeyboardLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTopicYuyin.setSelected(false);
                        mLayoutYuyin.setVisibility(View.GONE);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }, 250);

            }
        });

        mTopicYuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Missing permission leads to the permission request and nothing else; the panel
                // toggle below runs only when recording is allowed.
                if (hasRecordPermission()) {
                    initActivityHelper();
                } else {
                    // Initializes the recognizer lazily when an earlier init failed or has not
                    // run.
                    if (!voiceReady) {
                        startVoiceRecognizer();
                    }
                    mTopicYuyin.setSelected(!mTopicYuyin.isSelected());
                    if (mKeyboardLayout.isKeyboardActive()) {
                        if (mTopicYuyin.isSelected()) {
                            // The window is set to not resize before the keyboard is hidden, so
                            // the layout does not jump while the voice panel takes the keyboard's
                            // place.
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                            CommonUtils.hideKeyboard(SecretaryActivity.this);
                            mLayoutYuyin.setVisibility(View.VISIBLE);
                            // The scroll waits 250 ms so the panel is laid out before the list
                            // scrolls to the newest message.
                            messageHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToBottom();
                                }
                            }, 250);
                        } else {
                            // Deselecting while the keyboard is up only refocuses the field
                            // through the handler; the keyboard listener closes the voice panel
                            // when the keyboard reports showing.
                            messageHandler.sendEmptyMessage(SHOW_KEYBOARD);
                        }

                    } else {
                        if (mTopicYuyin.isSelected()) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                            mLayoutYuyin.setVisibility(View.VISIBLE);
                            messageHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToBottom();
                                }
                            }, 250);
                        } else {
                            // The keyboard is closed here, so the panel must stay in place while
                            // the keyboard opens; showInputKeyboardAndHideVoice removes it 250 ms
                            // later and restores resize mode.
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                            messageHandler.sendEmptyMessage(SHOW_KEYBOARD_AND_HIDE_VOICE);
                        }
                    }
                }
            }
        });
        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean isShowing, int keyboardHeight) {
                // The reported height is stored only when it changes, and the voice panel is
                // resized to match, so switching between keyboard and panel keeps the input bar at
                // the same place.
                if (isShowing) {
                    if (SecretaryActivity.this.keyboardHeight != keyboardHeight) {
                        SecretaryActivity.this.keyboardHeight = keyboardHeight;
                        updateVoiceLayoutHeight();
                    }
                    // A showing keyboard always wins over the voice panel: the panel is hidden and
                    // the voice button deselected.
                    if (mTopicYuyin.isSelected()) {
                        mLayoutYuyin.setVisibility(View.GONE);
                        mTopicYuyin.setSelected(false);
                    }
                    // The hint is cleared while the keyboard is up and restored when it hides.
                    mInputText.setHint("");
                    scrollToBottom();

                } else {
                    mInputText.setHint(getString(R.string.secretary_topic_edt_hint));
                }
            }
        });
    }

    /**
     * Handler codes for keyboard actions; they sit apart from the numeric codes 1, 3 and 6 used
     * for list updates.
     */
    private static final int SHOW_KEYBOARD = 300;
    private static final int SHOW_KEYBOARD_AND_HIDE_VOICE = 301;
    /**
     * True once the recognizer's init returned a non-negative value; checked before voice use so
     * init runs again after a failure.
     */
    private boolean voiceReady = false;

    private WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Messages arriving after the activity starts finishing, or before the adapter exists,
            // are left unhandled by returning false.
            if (!isFinishing() && adapter != null) {
                switch (message.what) {
                    case 1:
                        adapter.setDataList(messages);
                        adapter.notifyDataSetChanged();
                        // Scrolls to the index equal to the message count, which the wrapping
                        // header adapters shift relative to the list.
                        mRecyclerview.scrollToPosition(messages.size());
                        break;

                    case 3:
                        mRecyclerview.finishRefresh();
                        break;

                    case 6:
                        adapter.setDataList(messages);
                        adapter.notifyDataSetChanged();
                        // After prepending, the scroll target is the count of newly loaded rows:
                        // with 20 messages before and 15 loaded, size becomes 35 and the target is
                        // 15.
                        mRecyclerview.scrollToPosition(messages.size() - messageCountBeforeLoad);
                        mRecyclerview.finishRefresh();
                        break;

                    case SHOW_KEYBOARD:
                        showInputKeyboard();
                        break;

                    case SHOW_KEYBOARD_AND_HIDE_VOICE:
                        showInputKeyboardAndHideVoice();
                        break;
                }
                return true;
            } else {
                return false;
            }
        }
    });

    /**
     * Focuses the field and asks the input method to show the keyboard, then restores resize mode
     * so the list shrinks above the keyboard.
     */
    private void showInputKeyboard() {
        mInputText.setFocusable(true);
        mInputText.setFocusableInTouchMode(true);
        mInputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mInputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputText, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Like showInputKeyboard, but the voice panel stays visible for 250 ms while the keyboard
     * opens, then is removed and resize mode restored.
     */
    private void showInputKeyboardAndHideVoice() {
        mInputText.setFocusable(true);
        mInputText.setFocusableInTouchMode(true);
        mInputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mInputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputText, 0);

        mKeyboardLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTopicYuyin.setSelected(false);
                mLayoutYuyin.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }, 250);

    }

    /**
     * Copies the stored keyboard height into the voice panel's layout params; setLayoutParams
     * makes the new height take effect.
     */
    private void updateVoiceLayoutHeight() {
        ViewGroup.LayoutParams layoutParams = mLayoutYuyin.getLayoutParams();
        layoutParams.height = keyboardHeight;
        mLayoutYuyin.setLayoutParams(layoutParams);
    }

    /**
     * Close button inside the voice panel; it hides the panel and deselects the voice button
     * without touching the keyboard.
     */
    @OnClick(R.id.yuyin_layout_hide)
    public void yuyinLayoutHide(View view) {
        mLayoutYuyin.setVisibility(View.GONE);
        mTopicYuyin.setSelected(false);
    }

    /**
     * Null models are ignored. Each model is serialized and inserted with the current time as its
     * creation date on a task queued through TaskManager, so the insert runs after this method
     * returns; history ordering relies on that date.
     */
    private void saveMessage(final SecretaryModel model) {
        if (model != null) {
            TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
                @Override
                public void execute() {
                    SecretaryEntityDBData e = new SecretaryEntityDBData();
                    e.setSecretaryJson(CommonUtils.toJson2(model));
                    e.setCreateDate(System.currentTimeMillis());
                    TravelApplication.sTravelDB.secretaryDao().insert(e);
                }

                @Override
                public String name() {
                    return "insertSecretaryEntity";
                }
            });

        }
    }

    private void addTimeAndWelcome() {
        // A time marker is added when the newest stored message is more than 300 seconds old: with
        // newestMessageTime 0 or ten minutes ago it is added, with a message from two minutes ago
        // it is not.
        if (newestMessageTime + 300 * 1000 < System.currentTimeMillis()) {
            SecretaryModel timeModel = new SecretaryModel();
            timeModel.setMsg_type("time");
            timeModel.setCreate_time(System.currentTimeMillis());
            messages.add(timeModel);
            // The marker is stored like any message, so it reappears when history is reloaded.
            saveMessage(timeModel);
        }
        // The welcome request is sent every time the screen is created, whether or not a marker
        // was added.
        fetchReply(SecretaryModelResp.PARAM_WELCOM);
    }

    private void loadCurrentCity() {
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                // Written from a queued task and read by fetchReply; until it is set, questions
                // are sent with an empty city id.
                currentCity = CityManager.getCurrentCity();
            }

            @Override
            public String name() {
                return "freetravelsequentialchangeactivity-initcity";
            }
        });
    }

    /**
     * Fills the topic strip from the secretary's start data; tapping a topic asks its value.
     */
    private void loadTopics() {
        // The strip is filled only when both the body and its data are present; failures leave it
        // empty.
        ApiClient.getService().getSecretaryTopic().enqueue(new BaseCallback<SecretaryTopic>() {
            @Override
            protected void onSuccess(@NonNull Call<SecretaryTopic> call, @NonNull Response<SecretaryTopic> response) {
                super.onSuccess(call, response);
                if (response.body() != null && response.body().getData() != null) {
                    mTopicHorizontalview.setData(response.body().getData().getScences());
                }
            }
        });
    }

    private void fetchReply(String content) {
        // The question is sent with the current city's id, or an empty string when the city has
        // not been loaded.
        ApiClient.getService().askSecretary(content, currentCity == null ? "" : currentCity.getId())
                .enqueue(new BaseCallback<SecretaryModelResp>() {
                    @Override
                    protected void onSuccess(@NonNull Call<SecretaryModelResp> call, @NonNull Response<SecretaryModelResp> response) {
                        super.onSuccess(call, response);
                        if (response.body() != null) {
                            List<SecretaryModel> models = response.body().getData();
                            if (models != null && models.size() > 0) {
                                for (SecretaryModel model : models) {
                                    if (model != null) {
                                        // News, weather and toilet replies are kept only when
                                        // their list has entries and are flagged for animation;
                                        // any other type is kept only with non-empty content text.
                                        if ("news".equals(model.getMsg_type())
                                                || "weather".equals(model.getMsg_type())
                                                || "toilet".equals(model.getMsg_type())) {
                                            if (model.getList() != null && model.getList().size() > 0) {
                                                model.setAnimation(true);
                                                messages.add(model);
                                                saveMessage(model);
                                            }
                                        } else {
                                            if (!StringUtils.isNullOrEmpty(model.getContent())) {
                                                messages.add(model);
                                                saveMessage(model);
                                            }
                                        }
                                    }
                                }
                                // Code 1 is sent whenever the reply list was non-empty, even if
                                // every entry was filtered out, so the list is rebound and
                                // scrolled anyway.
                                messageHandler.sendEmptyMessage(1);
                            } else {
                                // Codes 2 and 4 have no case in messageHandler, so empty replies,
                                // errors and lost network change nothing on screen.
                                messageHandler.sendEmptyMessage(2);
                            }
                        }
                    }

                    @Override
                    protected void onResponseError(@NonNull Call<SecretaryModelResp> call, @Nullable Response<SecretaryModelResp> response) {
                        super.onResponseError(call, response);
                        messageHandler.sendEmptyMessage(2);
                    }

                    @Override
                    protected void onNoNetwork(@NonNull Call<SecretaryModelResp> call, @NonNull Throwable t) {
                        super.onNoNetwork(call, t);
                        messageHandler.sendEmptyMessage(4);
                    }
                });
    }

    private void sendUserMessage(String message) {
        // The keyboard and voice panel are closed and the field cleared before the message is
        // shown.
        CommonUtils.hideKeyboard(SecretaryActivity.this);
        mLayoutYuyin.setVisibility(View.GONE);
        mInputText.setText("");
        mTopicYuyin.setSelected(false);

        SecretaryModel model = new SecretaryModel();
        model.setMsg_type("text");
        model.setUserMsg(true);
        model.setContent(message);
        // The user's message is stored and shown before the server is asked, so it appears ahead
        // of any reply.
        saveMessage(model);
        messages.add(model);
        messageHandler.sendEmptyMessage(1);
        fetchReply(message);
    }

    /**
     * Local history must load first: it sets newestMessageTime, which addTimeAndWelcome checks,
     * and it reverses the whole list, which would also reverse a marker added earlier.
     */
    private void loadHistory() {
        loadLocalHistory();
        addTimeAndWelcome();
    }

    private void loadLocalHistory() {
        try {
            // Rows come back newest first, as the loop treats them: with creation times 1000, 900
            // and 800, newestMessageTime becomes 1000, the cursor becomes 800, and the reversed
            // list shows 800, 900, 1000.
            List<SecretaryEntityDBData> localHistory = TravelApplication.sTravelDB.secretaryDao().findRecentBefore(historyCursorTime, 20);
            for (int i = 0; i < localHistory.size(); i++) {
                SecretaryEntityDBData entity = localHistory.get(i);
                SecretaryModel model = gson.fromJson(entity.getSecretaryJson(), SecretaryModel.class);
                if (i == 0) {
                    newestMessageTime = entity.getCreateDate();
                }
                if (i == localHistory.size() - 1) {
                    historyCursorTime = entity.getCreateDate();
                }
                messages.add(model);
            }
            // Reverses all of messages, which at this point holds only the loaded rows, turning it
            // oldest first.
            Collections.reverse(messages);
            messageHandler.sendEmptyMessage(1);
        } catch (Exception ex) {
            // A failing query or bad JSON leaves the list as far as it was filled, without a
            // refresh.
            ex.printStackTrace();
        }
    }

    private void loadMoreHistory() {
        try {
            // Recorded before loading so handler code 6 can compute how many rows were added.
            messageCountBeforeLoad = messages.size();
            // Uses the cursor left by the previous load, so each pull fetches the page that
            // follows the oldest row shown.
            List<SecretaryEntityDBData> localHistoryMore = TravelApplication.sTravelDB.secretaryDao().findRecentBefore(historyCursorTime, 20);
            List<SecretaryModel> loadMoreMessageList = new ArrayList<>();
            for (int i = 0; i < localHistoryMore.size(); i++) {
                SecretaryEntityDBData entity = localHistoryMore.get(i);
                SecretaryModel model = gson.fromJson(entity.getSecretaryJson(), SecretaryModel.class);
                if (i == localHistoryMore.size() - 1) {
                    // Moves the cursor to the oldest row of this page for the next pull.
                    historyCursorTime = entity.getCreateDate();
                }
                loadMoreMessageList.add(model);
            }
            if (loadMoreMessageList.size() > 0) {
                Collections.reverse(loadMoreMessageList);
                // Reversed to oldest first, the page goes in front of the existing messages.
                messages.addAll(0, loadMoreMessageList);
                messageHandler.sendEmptyMessage(6);
            } else {
                // An empty page only ends the refresh animation; the cursor and list stay
                // unchanged.
                messageHandler.sendEmptyMessage(3);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //语音
    @OnTouch(R.id.topic_speech_input)
    public boolean speechRecognition(View v, MotionEvent event) {
        // Press starts recognition and release stops it; other actions do nothing here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下
                mTopicSpeechSpeechInputHit.setText(getString(R.string.secretary_speech_recognition_down));
                onFingerPress();
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.bg_topic_speech_input_select));
                break;
            case MotionEvent.ACTION_UP:
                mTopicSpeechSpeechInputHit.setText(getString(R.string.secretary_speech_recognition_normal));
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.bg_topic_speech_input_normal));
                onFingerUp();
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }

    /**
     * Registers this activity as the listener, sets the recognizer options and initializes it;
     * runs on resume, on permission success, and lazily when voiceReady is false.
     */
    private void startVoiceRecognizer() {
        VoiceRecognizer.getInstance().setListener(this);//注册接口
        VoiceRecognizer.getInstance().setVadEnable(true);
        VoiceRecognizer.getInstance().setContRes(true);
        VoiceRecognizer.getInstance().setSaveVoice(true);
        VoiceRecognizer.getInstance().setSilentTime(1);
        voiceReady = VoiceRecognizer.getInstance().init(getApplicationContext(), "YOUR_WX_VOICE_APP_ID") >= 0;
    }

    @Override
    public void onGetVoiceRecordState(VoiceRecordState voiceRecordState) {

    }

    @Override
    public void onGetResult(VoiceRecognizerResult recognitionResult) {
        String text = recognitionResult.text;
        if (!StringUtils.isNullOrEmpty(text)) {
            // Example: a result of "hello." puts "hello" in the field and the cursor at 5; a
            // one-character result leaves the field empty.
            mInputText.setText(text.substring(0, text.length() - 1));//去掉末尾一个字符
            mInputText.setSelection(text.length() - 1);//光标移到末尾
        }
    }

    @Override
    public void onGetVoicePackage(byte[] bytes, String s) {
    }

    @Override
    public void onVolumeChanged(int i) {
    }

    @Override
    public void onGetError(int i) {
        // Errors are only logged; the user sees no message.
        ErrorLogger.log("onGetError" + i);

    }


    /**
     * Same permission gate as the voice button: missing permission opens the request instead of
     * recording, and a negative return from start shows a failure toast.
     */
    public void onFingerPress() {
        if (hasRecordPermission()) {
            initActivityHelper();
        } else {
            if (!voiceReady) {
                startVoiceRecognizer();
            }
            if (VoiceRecognizer.getInstance().start() < 0) {
                TipsToast.INSTANCE.show("启动语音识别失败");
            }
        }
    }

    /**
     * Stops the recording started by onFingerPress when the finger lifts.
     */
    public void onFingerUp() {
        VoiceRecognizer.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recognizer is set up again on every resume because onPause stops it.
        startVoiceRecognizer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopVoiceRecognizer();
    }

    private void stopVoiceRecognizer() {
        // Any exception from stopping is printed and swallowed so onPause always completes.
        try {
            VoiceRecognizer.getInstance().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and clears the recognizer listener so neither keeps calling
        // into a destroyed activity.
        EventBus.getDefault().unregister(this);
        VoiceRecognizer.getInstance().setListener(null);
        super.onDestroy();
    }

    private void scrollToBottom() {
        // Targets the index equal to the adapter's data count, the same target handler code 1
        // uses.
        int itemCount = Math.max(0, adapter.getDataList().size());
        mRecyclerview.smoothScrollToPosition(itemCount);
    }
}
