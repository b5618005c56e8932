/*
 * Runs a spoken complaint form: questions fetched from the server appear one at a time in a
 * RecyclerView, the user answers each by holding the record view, and speech recognition fills in
 * the text of each recording. audioList holds every displayed row (question type 1, recording type
 * 0, picked address type 2), while voiceList holds only confirmed answers. onClickComfirm reads
 * questions at positions 0, 2, 4 and 6 of audioList, and each confirmation appends the next
 * question. A recording goes from onFingerPress, through release or the auto-stop timer, to
 * finishRecording, then to onGetResult, which saves and uploads the audio. The commit button turns
 * voiceList into JSON for ComplaintVoiceCommitActivity, whose result either closes this screen or
 * returns contact details used by trackEvent.
 */
package com.bralera.yyn.ui.complaint;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import debug.log.ErrorLogger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.wx.voice.recognizer.VoiceRecordState;
import com.qq.wx.voice.recognizer.VoiceRecognizer;
import com.qq.wx.voice.recognizer.VoiceRecognizerListener;
import com.qq.wx.voice.recognizer.VoiceRecognizerResult;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ComplaintVoiceAdapter;
import com.bralera.yyn.audiotrack.AudioPlayer;
import com.bralera.yyn.helper.FileUtils;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.ComplaintAudioEntity;
import com.bralera.yyn.model.ComplaintAudioQuestionsEntity;
import com.bralera.yyn.model.ComplaintAudioVoiceEntity;
import com.bralera.yyn.model.ComplaintVoiceParamEntity;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.ComplaintAudioQuestionResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.DistrictPickerDialogFragment;
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.StringUtil;
import com.bralera.yyn.utils.WavRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Deprecated: 默认使用 {@link ComplaintVoice2Activity}
 */
@Deprecated
public class ComplaintVoiceActivity extends BaseActivity implements VoiceRecognizerListener, RecordAudioView.IRecordAudioListener, ComplaintVoiceAdapter.ComplaintVoiceListener {

    /**
     * Treated as seconds by the auto-stop timer in onFingerPress, which fires 60 * 1000 - 1000 =
     * 59000 ms after the press.
     */
    public static final long DEFAULT_MAX_RECORD_TIME = 60; // 1 minute
    /**
     * Compared with the recording's getDuration() in onFingerUp; anything shorter is discarded
     * through showErrorTip instead of becoming a row.
     */
    public static final long DEFAULT_MIN_RECORD_TIME = 2; // 2 seconds
    /**
     * Folder on shared external storage where each press gets a file named after the current time
     * in milliseconds; writing there depends on the storage permissions requested in initData.
     */
    private static final String recordDir = Environment.getExternalStorageDirectory() + File.separator
            + "bralera" + File.separator;

    /**
     * Built in initData around the play-state handler, so playback progress comes back through
     * PlayStateCallback; stopped in onDestroy.
     */
    AudioPlayer audioPlayer;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tip_ll)
    LinearLayout mTipLl;
    @BindView(R.id.tipIV)
    ImageView mTipIV;
    @BindView(R.id.tip_tv)
    TextView mTipTv;
    @BindView(R.id.voice_rv)
    RecyclerView mVoiceRv;
    @BindView(R.id.speech_iv)
    RecordAudioView mSpeechIv;
    @BindView(R.id.commit_ll)
    LinearLayout mCommitLL;
    @BindView(R.id.commit)
    TextView mCommit;
    /**
     * Renders audioList and reports row taps back through this activity's ComplaintVoiceListener
     * methods (again, confirm, play, update, get location).
     */
    ComplaintVoiceAdapter adapter;
    /**
     * Replaced on every press, so work that finishes later and must reach one particular recording
     * captures its own reference, as the upload callback in onGetResult does.
     */
    private ComplaintAudioVoiceEntity currentVoice;
    /**
     * Animation view of the row last tapped for playback; updatePlayState only ever changes this
     * one view.
     */
    private LottieAnimationView playingLottie;
    private AnimationDrawable smallLoadingDrawable;
    private AnimationDrawable bigLoadingDrawable;
    /**
     * 202 routes the permission result to permissionCallback and 201 to
     * locationPermissionCallback; onActivityResult needs this because both requests return under
     * request code 111.
     */
    private int permissionRequestCode; // 权限请求类型：位置|存储|相机
    /**
     * Detailed address from a picker or the default location; on commit it replaces the text of
     * the "places" answer.
     */
    private String addressName;
    /**
     * Checked with cityName against "-" before the places answer can be confirmed.
     */
    private String provinceName;
    private String cityName;
    /**
     * Only set from the commit screen's result; trackEvent reads its user name and mobile from it.
     */
    private ComplaintVoiceParamEntity paramEntity;
    /**
     * Every row shown in the list, in display order; after n confirmations the questions sit at
     * indices 0, 2, …, 2n, each followed by its answer row.
     */
    private List<ComplaintAudioEntity> audioList = new ArrayList<>();
    /**
     * Confirmed answers in question order; its size picks the branch in onClickComfirm and its
     * entries become the submitted JSON.
     */
    private List<ComplaintAudioVoiceEntity> voiceList = new ArrayList<>();
    /**
     * Replaced by the server list in loadQuestions; index n is the question appended once n
     * answers are confirmed.
     */
    private List<ComplaintAudioQuestionsEntity> questionList = new ArrayList<>();
    /**
     * True while the finger is in the cancel zone; onVolumeChanged then leaves the cancel icon in
     * place.
     */
    private boolean slidingUp = false;
    /**
     * addressDialog rewrites the text of the last row, while locationDialog appends a new address
     * row when location permission is refused.
     */
    private DistrictPickerDialogFragment addressDialog = DistrictPickerDialogFragment.newInstance();
    private DistrictPickerDialogFragment locationDialog = DistrictPickerDialogFragment.newInstance();

    String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Refusing the storage, audio or camera permissions closes the screen; granting them needs no
     * extra step.
     */
    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void success() {

        }

        @Override
        public void failure() {
            finish();
        }
    };
    /**
     * Receives AudioPlayer play-state messages and hands them to updatePlayState on the main
     * thread.
     */
    private Handler handler = new Handler(new PlayStateCallback());
    /**
     * Auto-stop timer for the current recording; replaced on each press and cancelled on release
     * and in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * On grant, the city from LocationManager becomes the address row; on refusal the district
     * dialog is shown, and its listener appends the same kind of row.
     */
    private PermissionActivity.PermissionCallback locationPermissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void success() {
            // applyDefaultLocation only appends the row, so the refresh and the scroll to the new
            // last row happen here.
            applyDefaultLocation();
            adapter.notifyDataSetChanged();
            ((LinearLayoutManager) mVoiceRv.getLayoutManager()).scrollToPositionWithOffset(audioList.size() - 1, 0);
        }

        @Override
        public void failure() {
            locationDialog.show(getSupportFragmentManager(), DistrictPickerDialogFragment.class.getName());
        }
    };

    /**
     * Set at the end of initData and read on commit to report how long the form took to fill in.
     */
    long startMillis;
    long endMillis;

    /**
     * Requests permissions, sets up the list, prepares the recognizer and player, then asks for
     * questions; the first question row arrives later, in loadQuestions.
     */
    private void initData() {
        smallLoadingDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.complaint_voice_small_loading);
        bigLoadingDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.complaint_voice_big_loading);
        mTipIV.setImageDrawable(smallLoadingDrawable);

        // Under code 202 a refusal reaches permissionCallback.failure() and finishes the activity.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
        permissionRequestCode = 202;
        PermissionActivity.startIntent(this, permissionCallback, permissions);
        mVoiceRv.setLayoutManager(new LinearLayoutManager(this));
        // Adds 20 dp above the first row only and 20 dp below every row; at density 3 that is 60
        // px.
        mVoiceRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) == 0) { // 当前元素是第一个
                    outRect.top = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
                }
                outRect.bottom = (int) (20 * PhoneInfoManager.INSTANCE.getDensity());
            }
        });
        adapter = new ComplaintVoiceAdapter(this);
        mVoiceRv.setAdapter(adapter);
        // The adapter renders this same list, so later rows are added to audioList and shown with
        // notifyDataSetChanged.
        adapter.setData(audioList);
        initVoiceRecognizer();

        audioPlayer = new AudioPlayer(handler);
        audioPlayer.prepare();

        loadQuestions();

        // Both dialogs get their own district list, one for editing the last row and one for
        // appending a new row.
        addressDialog.setCities(CityManager2.loadComplaintDistrictList());
        locationDialog.setCities(CityManager2.loadComplaintDistrictList());

        startMillis = System.currentTimeMillis();
    }

    /**
     * Must run after initData, since it uses the adapter and dialogs created there.
     */
    private void initListener() {
        adapter.setListener(this);
        mSpeechIv.setRecordAudioListener(this);
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports which answers were filled in before leaving.
                trackEvent();
                finish();
            }
        });
        // Builds the submission from voiceList, reports the fill-in time and opens the commit
        // screen with request code 1.
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ComplaintVoiceParamEntity paramEntity = new ComplaintVoiceParamEntity();
                    List<ComplaintAudioVoiceEntity> audioVoiceEntityList = new ArrayList<>();
                    for (int i = 0; i < voiceList.size(); i++) {
                        // Each answer is copied into a fresh entity, so the submitted list never
                        // shares objects with the displayed rows.
                        ComplaintAudioVoiceEntity audioVoiceEntity = new ComplaintAudioVoiceEntity();
                        audioVoiceEntity.setFilepath(voiceList.get(i).getFilepath());
                        audioVoiceEntity.setTranslateFail(voiceList.get(i).isTranslateFail());
                        audioVoiceEntity.setType(voiceList.get(i).getType());
                        // The places answer submits addressName instead of the "province city"
                        // text shown in its row.
                        if (voiceList.get(i).getType().equals("places")) { // 详细地址
                            audioVoiceEntity.setText(addressName);
                        } else {
                            audioVoiceEntity.setText(voiceList.get(i).getText());
                        }
                        audioVoiceEntity.setUrl(voiceList.get(i).getUrl());
                        audioVoiceEntityList.add(audioVoiceEntity);
                    }

                    endMillis = System.currentTimeMillis();
                    // Whole seconds: a start at 10000 ms and a commit at 75500 ms give 65500 /
                    // 1000 = 65.
                    AnalyticsManager.reportDuration("yyn_complaint_voice_complaint_fill_in_duration", (int) ((endMillis - startMillis) / 1000));

                    paramEntity.setAudio_urls(CodeUtil.toJson2(audioVoiceEntityList));
                    // The result comes back in onActivityResult under request code 1.
                    ComplaintVoiceCommitActivity.startIntent(ComplaintVoiceActivity.this, paramEntity, 1);

                } catch (Exception e) {
                    // Any exception while building or serializing the list is logged and the
                    // commit screen is not opened.
                    ErrorLogger.error(e);
                }
            }
        });

        addressDialog.setPickListener(new DistrictPickerDialogFragment.OnDistrictPickListener() {
            @Override
            public void onDistrictPicked(String provinceName, String cityName, String address) {
                // Picks overwrite the shared address fields, so the last pick from either dialog
                // wins on commit.
                addressName = address;
                ComplaintVoiceActivity.this.provinceName = provinceName;
                ComplaintVoiceActivity.this.cityName = cityName;
                // Relies on the last row carrying a voice entity, as the address rows made by
                // appendAddressEntry do.
                audioList.get(audioList.size() - 1).getComplaintAudioVoiceEntity().setText(getString(R.string.complaint_address_format, provinceName, cityName));
                adapter.notifyDataSetChanged();
            }
        });
        locationDialog.setPickListener(new DistrictPickerDialogFragment.OnDistrictPickListener() {
            @Override
            public void onDistrictPicked(String provinceName, String cityName, String address) {
                addressName = address;
                ComplaintVoiceActivity.this.provinceName = provinceName;
                ComplaintVoiceActivity.this.cityName = cityName;
                // Appends a new address row answering the places question, then scrolls it into
                // view.
                appendAddressEntry(getString(R.string.complaint_address_format, provinceName, cityName));
                adapter.notifyDataSetChanged();
                ((LinearLayoutManager) mVoiceRv.getLayoutManager()).scrollToPositionWithOffset(audioList.size() - 1, 0);
            }
        });

    }

    /**
     * Opens ComplaintVoice2Activity rather than this class.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ComplaintVoice2Activity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the list of filled items: a voiceList entry of type name, places, reason or claim
     * with non-empty text adds target, place, reason or appeal, and a non-empty name and phone
     * from paramEntity add name and phone. Example: a name answer and a reason answer plus a
     * returned mobile give ["target","reason","phone"].
     */
    private void trackEvent() {
        String name = "";
        String phone = "";
        if (paramEntity != null) {
            name = paramEntity.getUser_name();
        }
        if (paramEntity != null) {
            phone = paramEntity.getUser_mobile();
        }
        Properties properties = new Properties();
        List<String> property = new ArrayList<>();
        for (int i = 0; i < voiceList.size(); i++) {
            ComplaintAudioVoiceEntity voiceEntity = voiceList.get(i);
            if (voiceEntity.getType().equals("name")) {
                if (!TextUtils.isEmpty(voiceEntity.getText())) {
                    property.add("target");
                }
            }
            if (voiceEntity.getType().equals("places")) {
                if (!TextUtils.isEmpty(voiceEntity.getText())) {
                    property.add("place");
                }
            }
            if (voiceEntity.getType().equals("reason")) {
                if (!TextUtils.isEmpty(voiceEntity.getText())) {
                    property.add("reason");
                }
            }
            if (voiceEntity.getType().equals("claim")) {
                if (!TextUtils.isEmpty(voiceEntity.getText())) {
                    property.add("appeal");
                }
            }
        }
        if (!TextUtils.isEmpty(name)) {
            property.add("name");
        }

        if (!TextUtils.isEmpty(phone)) {
            property.add("phone");
        }
        // The item list is sent as a single JSON string under the "items" key.
        properties.setProperty("items", CodeUtil.toJson2(property));
        AnalyticsManager.reportEvent("yyn_complaint_voice_back_btn_click_frequency", properties);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission results come back under 111 and are routed by the type of the last request.
        if (requestCode == 111) {
            if (permissionRequestCode == 202) {
                PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
            } else if (permissionRequestCode == 201) {
                PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, locationPermissionCallback);
            }
        }

        // Returning from login: cancelling closes the screen, while success goes on to the camera
        // permission that onCreate skipped.
        boolean isLoginBack = requestCode == 20002;
        if (isLoginBack) {
            if (resultCode != RESULT_OK) {
                finish();
            } else {
                permissionRequestCode = 202;
                PermissionActivity.startIntent(this, permissionCallback, Manifest.permission.CAMERA);
            }
        }

        // From the commit screen, RESULT_OK means it was submitted, so this screen closes too;
        // otherwise any returned parameters are kept for trackEvent.
        boolean isComfirmBack = requestCode == 1;
        if (isComfirmBack) {
            if (resultCode == RESULT_OK) {
                finish();
            } else if (data != null && data.hasExtra("complaint_voice_param")) {
                paramEntity = data.getParcelableExtra("complaint_voice_param");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, but trackEvent still runs after it in the same call.
        super.onBackPressed();
        trackEvent();
    }

    /**
     * Retry on a recording row: drops the row and its audio file and lets the user record again.
     */
    @Override
    public void onClickAgain(View view) {
        if (view == null || view.getTag() == null) {
            return;
        }

        // Only full rows carry a ComplaintAudioEntity tag; other tags are ignored.
        if (view.getTag() instanceof ComplaintAudioEntity) {
            ComplaintAudioEntity entity = (ComplaintAudioEntity) view.getTag();
            audioList.remove(entity); // 直接移除掉当前条目
            if (entity != null && entity.getComplaintAudioVoiceEntity() != null) {
                FileUtils.deleteFile(entity.getComplaintAudioVoiceEntity().getFilepath());
            }
            adapter.notifyDataSetChanged();
            // Recording was disabled by finishRecording, so it is enabled again for the new
            // attempt.
            mSpeechIv.setEnable(true);
        }
    }

    /**
     * Confirms the tagged answer. With n answers already confirmed, the question must sit at
     * audioList index 2n with type 1; its type is copied onto the answer, the answer joins
     * voiceList, and question n+1 is appended if the server sent one. Example: after one
     * confirmation, the second answer is checked against audioList[2] and appends questionList[2].
     */
    @Override
    public void onClickComfirm(View view) {
        if (voiceList != null && view.getTag() != null) {
            if (view.getTag() instanceof ComplaintAudioVoiceEntity) {
                ComplaintAudioVoiceEntity entity = (ComplaintAudioVoiceEntity) view.getTag();
                int complaintChild = voiceList.size();
                switch (complaintChild) {
                    // First answer: after it, recording stays disabled until the next step enables
                    // it.
                    case 0:
                        if (audioList != null && audioList.size() > 0) {
                            boolean isAddQuestion = false;
                            ComplaintAudioEntity audioEntity = audioList.get(0);
                            if (audioEntity != null && audioEntity.getType() == 1 && audioEntity.getComplaintAudioQuestionsEntity() != null) {
                                isAddQuestion = true;
                            }
                            if (isAddQuestion) {
                                entity.setType(audioEntity.getComplaintAudioQuestionsEntity().getType());
                                voiceList.add(entity);
                                //禁止录音
                                mSpeechIv.setEnable(false);
                                // With only one question from the server, no further row is
                                // appended.
                                if (questionList.size() > 1) {
                                    ComplaintAudioEntity audioEntity1 = new ComplaintAudioEntity();
                                    audioEntity1.setComplaintAudioQuestionsEntity(questionList.get(1));
                                    audioEntity1.setType(1);
                                    audioList.add(audioEntity1);
                                }
                                adapter.notifyDataSetChanged();
                                ((LinearLayoutManager) mVoiceRv.getLayoutManager()).scrollToPositionWithOffset(audioList.size() - 1, 0);
                            }
                        }
                        break;
                    // Second answer, which must first pass the address check if its question is of
                    // type places.
                    case 1:
                        if (audioList != null && audioList.size() > 2) {
                            boolean isAddQuestion = false;
                            ComplaintAudioEntity audioEntity = audioList.get(2);
                            if (audioEntity != null && audioEntity.getType() == 1 && audioEntity.getComplaintAudioQuestionsEntity() != null) {
                                isAddQuestion = true;
                            }
                            if (isAddQuestion) {
                                ComplaintAudioQuestionsEntity questionsEntity = audioEntity.getComplaintAudioQuestionsEntity();

                                // 是否是投诉地点，判断与选择地点
                                if (questionsEntity.getType().equals("places")) {
                                    // Blocked until an address was picked and both province and
                                    // city differ from "-"; the question's name is shown as the
                                    // hint.
                                    if (TextUtils.isEmpty(addressName) || "-".equals(provinceName) || "-".equals(cityName)) {
                                        TipsToast.INSTANCE.show(questionsEntity.getName());
                                        return;
                                    }
                                }

                                entity.setType(audioEntity.getComplaintAudioQuestionsEntity().getType());
                                voiceList.add(entity);
                                //恢复可录音
                                mSpeechIv.setEnable(true);
                                // questionsEntity1 is read but only questionList.get(2) is used
                                // for the new row.
                                if (questionList.size() > 2) {
                                    ComplaintAudioQuestionsEntity questionsEntity1 = questionList.get(2);
                                    ComplaintAudioEntity audioEntity1 = new ComplaintAudioEntity();
                                    audioEntity1.setComplaintAudioQuestionsEntity(questionList.get(2));
                                    audioEntity1.setType(1);
                                    audioList.add(audioEntity1);
                                }
                                adapter.notifyDataSetChanged();
                                ((LinearLayoutManager) mVoiceRv.getLayoutManager()).scrollToPositionWithOffset(audioList.size() - 1, 0);

                            }
                        }
                        break;

                    // Third answer: the question is at audioList[4], and recording stays enabled
                    // for the last answer.
                    case 2:
                        if (audioList != null && audioList.size() > 4) {
                            boolean isAddQuestion = false;
                            ComplaintAudioEntity audioEntity = audioList.get(4);
                            if (audioEntity != null && audioEntity.getType() == 1 && audioEntity.getComplaintAudioQuestionsEntity() != null) {
                                isAddQuestion = true;
                            }
                            if (isAddQuestion) {
                                entity.setType(audioEntity.getComplaintAudioQuestionsEntity().getType());
                                voiceList.add(entity);
                                //恢复可录音
                                mSpeechIv.setEnable(true);
                                if (questionList.size() > 3) {
                                    ComplaintAudioEntity audioEntity1 = new ComplaintAudioEntity();
                                    audioEntity1.setComplaintAudioQuestionsEntity(questionList.get(3));
                                    audioEntity1.setType(1);
                                    audioList.add(audioEntity1);
                                }
                                adapter.notifyDataSetChanged();
                                ((LinearLayoutManager) mVoiceRv.getLayoutManager()).scrollToPositionWithOffset(audioList.size() - 1, 0);
                            }
                        }
                        break;
                    // Fourth and last answer: the record view is hidden and the commit row shown,
                    // with no further question appended.
                    case 3:
                        if (audioList != null && audioList.size() > 6) {
                            boolean isAddQuestion = false;
                            ComplaintAudioEntity audioEntity = audioList.get(6);
                            if (audioEntity != null && audioEntity.getType() == 1 && audioEntity.getComplaintAudioQuestionsEntity() != null) {
                                isAddQuestion = true;
                            }
                            if (isAddQuestion) {
                                entity.setType(audioEntity.getComplaintAudioQuestionsEntity().getType());
                                voiceList.add(entity);

                                mSpeechIv.setEnable(false);
                                mSpeechIv.setVisibility(View.GONE);
                                mCommitLL.setVisibility(View.VISIBLE);

                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sets code 201 so the permission result in onActivityResult reaches
     * locationPermissionCallback.
     */
    @Override
    public void onClickGetLocation(View view) {
        permissionRequestCode = 201;
        PermissionActivity.startIntent(this, locationPermissionCallback, locationPermissions);
    }

    /**
     * Keeps the tapped row's animation so play-state messages can animate it, then plays the
     * recording's file.
     */
    @Override
    public void onClickPlay(View view, LottieAnimationView animationView) {
        playingLottie = animationView;
        if (view.getTag() instanceof ComplaintAudioVoiceEntity) {
            ComplaintAudioVoiceEntity entity = (ComplaintAudioVoiceEntity) view.getTag();
            if (entity != null) {
                if (audioPlayer != null) {
                    audioPlayer.play(entity.getFilepath());
                }
            }
        }
    }

    /**
     * Opens the district dialog whose pick rewrites the text of the last row.
     */
    @Override
    public void onClickUpdate(View view) {
        if (view == null || view.getTag() == null) {
            return;
        }

        if (view.getTag() instanceof ComplaintAudioEntity) {
            addressDialog.show(getSupportFragmentManager(), ""); // 当前调出地址选择窗口
        }
    }

    /**
     * The layout is bound first because initData and initListener use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_voice);

        ButterKnife.bind(this);
        // Without a login, the camera permission is requested only after login succeeds, in
        // onActivityResult.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginHomeActivity.startIntent(this, 20002);
        } else {
            permissionRequestCode = 202;
            PermissionActivity.startIntent(this, permissionCallback, Manifest.permission.CAMERA);
        }

        // Recording stays off until loadQuestions shows the first question.
        mSpeechIv.setEnable(false);
        initData();
        initListener();
    }

    /**
     * Errors during cleanup are logged so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Releases the recognizer set up in initVoiceRecognizer.
            VoiceRecognizer.getInstance().destroy();
            if (audioPlayer != null) {
                audioPlayer.stop();
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        super.onDestroy();
    }

    /**
     * Starts a recording: a new entity, its start time and a file path are set, the tip shows, and
     * the auto-stop timer and recognizer start.
     */
    @Override
    public void onFingerPress() {
        currentVoice = new ComplaintAudioVoiceEntity();
        currentVoice.startTime();
        // Example path: recordDir + "1700000000000.pcm"; onGetResult later writes the recognized
        // audio to this path.
        String filePath = recordDir + System.currentTimeMillis() + ".pcm";
        currentVoice.setFilepath(filePath);

        mTipLl.setVisibility(View.VISIBLE);

        if (smallLoadingDrawable != null) {
            smallLoadingDrawable.start();
        }

        mTipTv.setText(R.string.finger_upglide_cancel);
        // Any previous timer is dropped so only one auto-stop task belongs to the current press.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The task compares against this local copy: a stale task from an earlier press sees a
        // different timer and does nothing.
        final Timer recordTimer = timer;
        //最多录音时长
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the views are touched on the UI
                // thread.
                ComplaintVoiceActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (timer != recordTimer) {
                            return;
                        }
                        timer.cancel();
                        timer = null;
                        if (currentVoice != null) {
                            currentVoice.endTime(); // 记录录音时长
                        }
                        finishRecording();
                    }
                });
            }
        }, (DEFAULT_MAX_RECORD_TIME * 1000 - 1000));

        // A negative return means the recognizer did not start; only a toast is shown, and the
        // entity and timer remain.
        if (VoiceRecognizer.getInstance().start() < 0) {
            TipsToast.INSTANCE.show("启动语音识别失败");
        }
    }

    /**
     * isUpside means the finger was released in the cancel zone.
     */
    @Override
    public void onFingerUp(boolean isUpside) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Cancel: recognition stops and the file is deleted, without adding a row.
        if (isUpside) {
            VoiceRecognizer.getInstance().cancel();  // 取消录音
            stopLoadingAnimations();
            mTipLl.setVisibility(View.GONE);

            if (currentVoice != null) {
                FileUtils.deleteFile(currentVoice.getFilepath()); // 删除文件
            }

        } else { // 完成录音
            if (currentVoice != null) {
                currentVoice.endTime(); // 记录录音时长
                long time = currentVoice.getDuration();
                // A press released too soon is cancelled and its file deleted through
                // showErrorTip.
                if (time < DEFAULT_MIN_RECORD_TIME) {
                    showErrorTip(R.string.complaint_min_fail_tip);
                } else {
                    finishRecording();
                }
            }
        }
    }

    /**
     * A recognizer error ends the recording without a row and removes its file.
     */
    @Override
    public void onGetError(int errorCode) {
        //录音结束
        stopLoadingAnimations();
        mTipLl.setVisibility(View.GONE);
        if (currentVoice != null) {
            FileUtils.deleteFile(currentVoice.getFilepath());
        }
    }

    /**
     * Acts only on the final result; partial results (setContRes) are ignored.
     */
    @Override
    public void onGetResult(VoiceRecognizerResult voiceResult) {
        if (voiceResult.isEnd) {
            if (currentVoice != null) {
                // Empty text marks the answer as failed to transcribe, which is copied into the
                // submission.
                if (StringUtil.isEmpty(voiceResult.text)) {
                    currentVoice.setTranslateFail(true);
                } else {
                    currentVoice.setTranslateFail(false);
                }
                currentVoice.setText(voiceResult.text);
                adapter.notifyDataSetChanged();
                ((LinearLayoutManager) mVoiceRv.getLayoutManager()).scrollToPositionWithOffset(audioList.size() - 1, 0);
                // The recognizer keeps the audio (setSaveVoice), and its PCM data is written to
                // the entity's file path.
                new WavRecorder().saveAsWav(voiceResult.voiceRecordPCMData, currentVoice.getFilepath());

                // Fixed here because currentVoice may change before the upload finishes.
                final ComplaintAudioVoiceEntity uploadVoice = currentVoice;
                CosManager.INSTANCE.upload(currentVoice.getFilepath(), new CosManager.UploadCallback() {
                    @Override
                    protected void onSuccessUrl(String url) {
                        super.onSuccessUrl(url);
                        // The URL arrives asynchronously and is stored on the recording that was
                        // uploaded.
                        uploadVoice.setUrl(url);
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        // An upload failure leaves the URL unset; the answer is still submitted
                        // with its file path and text.
                        super.onFailure(code, message);
                    }
                }, "voice");
            }
        }
    }

    /**
     * Raw voice packages are not used; only the final result in onGetResult matters.
     */
    @Override
    public void onGetVoicePackage(byte[] data, String json) {

    }

    /**
     * Record state changes need no handling here.
     */
    @Override
    public void onGetVoiceRecordState(VoiceRecordState voiceRecordState) {

    }

    /**
     * Shows the cancel icon and text while in the cancel zone, and restores the small animation
     * when the finger moves back.
     */
    @Override
    public void onSlideTop(boolean isCancel) {
        this.slidingUp = isCancel;
        if (isCancel) {
            mTipTv.setText(R.string.finger_loosen_cancel);
            mTipIV.setImageResource(R.drawable.complaint_voice_tip_cancel);
        } else {
            if (smallLoadingDrawable != null && !smallLoadingDrawable.isRunning()) {
                mTipIV.setImageDrawable(smallLoadingDrawable);
                smallLoadingDrawable.start();
            }
            mTipTv.setText(R.string.finger_upglide_cancel);
        }
    }

    /**
     * Ignored while in the cancel zone, so the cancel icon is not replaced.
     */
    @Override
    public void onVolumeChanged(int volume) {
        if (!slidingUp) {
            // Volume 3 or more shows the big animation, and 2 or less the small one.
            if (volume > 2) {
                if (smallLoadingDrawable != null && smallLoadingDrawable.isRunning()) {
                    smallLoadingDrawable.stop();
                }
                if (bigLoadingDrawable != null) {
                    mTipIV.setImageDrawable(bigLoadingDrawable);
                    bigLoadingDrawable.start();
                }
            } else {
                if (bigLoadingDrawable != null && bigLoadingDrawable.isRunning()) {
                    bigLoadingDrawable.stop();
                }
                if (smallLoadingDrawable != null) {
                    mTipIV.setImageDrawable(smallLoadingDrawable);
                    smallLoadingDrawable.start();
                }
            }
        }
    }

    /**
     * Stops both tip animations so none keeps running after the tip is hidden.
     */
    private void stopLoadingAnimations() {
        if (smallLoadingDrawable != null && smallLoadingDrawable.isRunning()) {
            smallLoadingDrawable.stop();
        }
        if (bigLoadingDrawable != null && bigLoadingDrawable.isRunning()) {
            bigLoadingDrawable.stop();
        }
    }

    /**
     * Play states from AudioPlayer: 0 and 1 reset the row to the static sound icon, and 2 plays
     * the animation.
     */
    private void updatePlayState(int playState) {
        switch (playState) {
            // No break, so case 0 falls through to case 1's reset.
            case 0:

            case 1:
                if (playingLottie != null) {
                    playingLottie.cancelAnimation();
                    playingLottie.setImageResource(R.drawable.complaint_voice_sound);
                }
                break;

            case 2:
                if (playingLottie != null) {
                    // Loads the Lottie animation from the app assets before playing it.
                    playingLottie.setAnimation("anim/complaint_play_voice.json");
                    playingLottie.playAnimation();
                }

                break;
        }
    }

    /**
     * Turns the current recording into a type-0 row and stops the recognizer, which later delivers
     * the final result to onGetResult.
     */
    private void finishRecording() {
        // 禁止录音
        mSpeechIv.setEnable(false);
        ComplaintAudioEntity audioEntity = new ComplaintAudioEntity();
        audioEntity.setComplaintAudioVoiceEntity(currentVoice);
        audioEntity.setType(0);
        audioList.add(audioEntity);
        adapter.notifyDataSetChanged();
        mTipLl.setVisibility(View.GONE);
        stopLoadingAnimations();
        ((LinearLayoutManager) mVoiceRv.getLayoutManager()).scrollToPositionWithOffset(audioList.size() - 1, 0);
        // Called from release and from the auto-stop timer.
        VoiceRecognizer.getInstance().stop(); // 结束录音
    }

    /**
     * Handles only message code 16, whose obj must be an Integer play state.
     */
    class PlayStateCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // 播放状态变化
            if (message.what == 16) {
                updatePlayState((Integer) message.obj);
            }
            // Returning false lets the Handler run its own handleMessage as well.
            return false;
        }
    }

    /**
     * Fetches the question list; on success a non-empty list enables recording and shows its first
     * question as row 0.
     */
    private void loadQuestions() {
        ApiClient.getService().getComplaintAudioInit().enqueue(new ApiCallback<ComplaintAudioQuestionResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<ComplaintAudioQuestionResponse> call, @Nullable Response<ComplaintAudioQuestionResponse> response) {
                // Failure only runs the base handling, so the screen stays without questions and
                // with recording disabled.
                super.onFailureCallback(call, response);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<ComplaintAudioQuestionResponse> call, @NonNull Response<ComplaintAudioQuestionResponse> response) {
                super.onSuccessCallback(call, response);
                if (response.body() != null) {

                    // Replaces the initial empty list; a null list leaves recording disabled.
                    questionList = response.body().getData().getQuestions();
                    if (questionList != null && questionList.size() > 0) {
                        mSpeechIv.setEnable(true);
                        // 添加首条消息，默认
                        ComplaintAudioEntity audioEntity1 = new ComplaintAudioEntity();
                        audioEntity1.setComplaintAudioQuestionsEntity(questionList.get(0));
                        audioEntity1.setType(1);
                        audioList.add(audioEntity1);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * Rejects the current recording: shows the message, cancels recognition, hides the tip and
     * deletes the file.
     */
    private void showErrorTip(int stringResId) {
        TipsToast.INSTANCE.show(stringResId);
        VoiceRecognizer.getInstance().cancel();  // 取消录音

        stopLoadingAnimations();
        mTipLl.setVisibility(View.GONE);
        if (currentVoice != null) {
            FileUtils.deleteFile(currentVoice.getFilepath()); // 删除文件
        }
    }

    /**
     * Uses the city code from LocationManager; the pair's first element becomes the detailed
     * address and its second the shown text.
     */
    private void applyDefaultLocation() {
        LocationManager locationManager = LocationManager.INSTANCE;
        Pair<String, String> pair = CityManager2.getCityAddress(locationManager.getCityCode());
        addressName = pair.first;
        provinceName = pair.second;
        cityName = pair.second; // 省、市使用同一值
        // Appends only; the caller refreshes and scrolls.
        appendAddressEntry(pair.second);
    }

    /**
     * Must run before any recording, because it registers this activity as the listener for all
     * recognition callbacks.
     */
    private void initVoiceRecognizer() {
        // 语音识别参数配置
        VoiceRecognizer.getInstance().setListener(this);
        VoiceRecognizer.getInstance().setContRes(true);
        VoiceRecognizer.getInstance().setVadEnable(true);
        VoiceRecognizer.getInstance().setSaveVoice(true);
        VoiceRecognizer.getInstance().setResultType(1);
        VoiceRecognizer.getInstance().setSilentTime(50000);

        // A negative return means initialization failed; only a toast is shown, and later starts
        // report their own failure.
        if (VoiceRecognizer.getInstance().init(this, "YOUR_WX_VOICE_APP_ID") < 0) {    // APPID 需要申请填写
            TipsToast.INSTANCE.show("初始化语音识别失败");
        }
    }

    /**
     * Appends an address answer row (type 2) whose voice entity carries the given text.
     */
    private void appendAddressEntry(String entity) {
        // Requires at least three rows and reads the second question at index 2; if it is the
        // places question, it is marked as changed.
        ComplaintAudioQuestionsEntity entity1 = audioList.get(2).getComplaintAudioQuestionsEntity();
        if (entity1.getType().equals("places")) {
            entity1.setChanged(true);
        }

        ComplaintAudioEntity audioEntity = new ComplaintAudioEntity();

        ComplaintAudioVoiceEntity voiceEntity = new ComplaintAudioVoiceEntity();
        voiceEntity.setText(entity);
        audioEntity.setComplaintAudioVoiceEntity(voiceEntity);
        audioEntity.setType(2);
        audioList.add(audioEntity);
    }

}
