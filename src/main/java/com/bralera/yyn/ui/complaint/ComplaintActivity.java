/*
 * Runs an online complaint form in which the user sets an incident place, picks a complaint target
 * through a search screen, writes a reason, attaches up to 20 photos and confirms a name and
 * phone, then submits. onCreate binds the views, builds the photo grid and the listeners, and
 * prefills the form from the Intent extra and the signed-in user. It then restores a cached draft
 * unless a target came with the Intent. Leaving with edits goes through exit and draft dialogs,
 * which save or clear the cached draft and log which fields were filled. Submitting validates the
 * form, uploads pending photos one per pass, and then posts the complaint. Results from the
 * camera, gallery, search and phone screens all return through onActivityResult and change the
 * shared photo list and place fields.
 */
package com.bralera.yyn.ui.complaint;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.PicUploadAdapter;
import com.bralera.yyn.helper.CameraHelper;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.ComplaintOnlineCache;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.ComplaintAdd;
import com.bralera.yyn.network.model.ComplaintSuggestion;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.PhotoSelectActivity;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.DistrictPickerDialogFragment;
import com.bralera.yyn.ui.view.CommonComplaintDialog;
import com.bralera.yyn.ui.view.ExitDialog;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.ModifyPhoneDialog;
import com.bralera.yyn.ui.view.PhotoPickDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.BundleUtil;
import com.bralera.yyn.utils.ListUtil;
import com.bralera.yyn.utils.StringUtil;

import com.bralera.yyn.prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 在线投诉表单页面
 */
public class ComplaintActivity extends BaseActivity {

    /**
     * This arrow is also a click target in onViewClicked, and tapping it fills the place from the
     * device location.
     */
    @BindView(R.id.activity_complaint_address_arrow)
    AppCompatImageView activity_complaint_address_arrow;

    @BindView(R.id.activity_complaint_title_bar)
    TitleBar mActivityComplaintTitleBar;

    @BindView(R.id.activity_complaint_address_txt)
    TextView mActivityComplaintAddressTxt;

    @BindView(R.id.activity_complaint_object_first_input)
    TextView mActivityComplaintObjectFirstInput;

    @BindView(R.id.activity_complaint_reason_input)
    EditText mActivityComplaintReasonInput;

    @BindView(R.id.activity_complaint_reason_word_number)
    TextView mActivityComplaintReasonWordNumber;

    @BindView(R.id.activity_complaint_recycler_view)
    RecyclerView mActivityComplaintRecyclerView;

    @BindView(R.id.activity_complaint_require_name_input)
    AppCompatClearEditText mActivityComplaintRequireNameInput;

    @BindView(R.id.activity_complaint_next_btn)
    TextView activity_complaint_next_btn;

    /**
     * This is a TextView rather than a typed field, so its value comes only from account data, a
     * restored draft, or the phone dialog's callback.
     */
    @BindView(R.id.activity_complaint_require_tel_input)
    TextView mActivityComplaintRequireTelInput;

    @BindView(R.id.activity_complaint_require_certificate_input)
    AppCompatClearEditText mActivityComplaintRequireCertificateInput;

    @BindView(R.id.activity_complaint_require_input)
    AppCompatClearEditText mActivityComplaintRequireInput;

    @BindView(R.id.activity_complaint_require_extra)
    LinearLayout mActivityComplaintRequireExtra;

    @BindView(R.id.tv_curent_locatioin)
    TextView tv_curent_locatioin;

    @BindView(R.id.tv_activity_complaint_tel_modify)
    TextView tv_activity_complaint_tel_modify;

    /**
     * countSpan colours the typed-character count and limitSpan colours the "/500" suffix.
     * initView creates both before initListener's text watcher can use them.
     */
    private ForegroundColorSpan countSpan;
    private ForegroundColorSpan limitSpan;

    /**
     * 图片列表
     */
    private PicUploadAdapter photoAdapter;

    /**
     * 照片选择弹窗
     */
    private PhotoPickDialog photoPicker = PhotoPickDialog.newInstance();

    /**
     * 相机工具类
     */
    private CameraHelper cameraHelper = new CameraHelper(this);

    /**
     * 手机号弹窗打开时间 startTime
     */
    long telDialogOpenTime;
    /**
     * 手机号填写完成时间 endTime
     */
    long phoneFilledTime = 0L;
    /**
     * 表单填写时间-进入页面 startTime
     */
    long fillStartTime;
    /**
     * 表单填写时间-提交成功 endTime
     */
    long submitTime;

    /**
     * 修改手机号码弹窗
     */
    ModifyPhoneDialog modifyPhoneDialog;

    /**
     * 选择地址弹窗
     */
    private DistrictPickerDialogFragment addressPicker = DistrictPickerDialogFragment.newInstance();

    /**
     * locationId is the id of the chosen incident place. It is sent with the submission and passed
     * to the target search. The district picker, locateAddress, a place or area search result, or
     * a restored draft can set it. An empty value means no place is set, and validateSubmit and
     * checkAddressSelected both reject that.
     */
    private String locationId = "";

    /**
     * The city and district names are kept next to locationId so drafts can restore them.
     * validateSubmit also rejects a city equal to "-".
     */
    private String city = "";

    private String district = "";

    /**
     * 保存草稿提示dialog
     */
    private CommonComplaintDialog draftDialog;

    /**
     * 退出页面提示dialog
     */
    private ExitDialog exitDialog;

    /**
     * 提交加载dialog
     */
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(true);


    /**
     * The verification code returned by the phone dialog or restored from a draft, sent unchanged
     * with addComplaint.
     */
    private String captcha = "";

    /**
     * 是否携带了投诉的模板对象
     */
    private Boolean hasPresetObject = false;

    /**
     * 原始用戶的姓名
     */
    private String originalUserName = "";

    /**
     * 原始用戶的手机号
     */
    private String originalMobile = "";

    /**
     * 等待搜索结果回填的投诉对象输入框
     */
    private TextView pendingObjectInput;

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);

        // initView must run first because it creates photoAdapter and the counter spans.
        // initListener's watcher and initData's placeholder row both depend on them.
        this.initView();
        this.initListener();
        this.initData();

        // Restoring after initData lets draft values overwrite the account prefill. When a target
        // came with the Intent, the draft is not applied, so the preset target stays on screen.
        if (!hasPresetObject) {
            restoreCache();
        }

        // Camera permission is requested on every entry, and the callback's failure branch closes
        // this form.
        PermissionActivity.startIntent(this, this.permissionCallback, Manifest.permission.CAMERA);
    }

    private void initData() {
        // The grid starts with one empty PicItem that acts as the add-photo slot. Each
        // photo-adding path below fills the last item and appends a fresh slot while the list is
        // under 20.
        List<PicUploadAdapter.PicItem> dataList = new ArrayList<>();
        dataList.add(new PicUploadAdapter.PicItem());
        this.photoAdapter.addDataList(dataList);
        this.photoAdapter.notifyDataSetChanged();

        List<CommonCity> cityList = CityManager2.loadComplaintDistrictList();
        this.addressPicker.setCities(cityList);

        // An empty or missing "complaint_object" extra, as sent by the one-argument startIntent,
        // leaves hasPresetObject false. A preset target gets a Suggestion tag whose title and
        // params are both the name, so addObjectParam submits that name as the object param.
        String targetName = BundleUtil.getString(getIntent().getExtras(), "complaint_object");
        if (!TextUtils.isEmpty(targetName)) {
            this.mActivityComplaintObjectFirstInput.setText(targetName);
            ComplaintSuggestion.Suggestion suggestionItemData = new ComplaintSuggestion.Suggestion();
            suggestionItemData.setTitle(targetName);
            suggestionItemData.setParams(targetName);
            this.mActivityComplaintObjectFirstInput.setTag(suggestionItemData);
            hasPresetObject = true;
        }


        if (UserManager.getInstance().getUser() != null) {
            // 判断手机号是否有效（非空）
            if (!StringUtil.isEmpty(UserManager.getInstance().getUser().getMobile())) {
                this.mActivityComplaintRequireTelInput.setText(UserManager.getInstance().getUser().getMobile());
                // originalMobile and originalUserName record the prefill, so hasUnsavedChanges and
                // saveDraft can tell user edits apart from prefilled values.
                originalMobile = UserManager.getInstance().getUser().getMobile();
            }
            String userName = "";

            //优先从本地获取之前填入的用户姓名
            try {
                // "sp_user" with the key "user_name" is the same entry saveUserNameIfChanged
                // writes after a successful submission, so a name typed earlier wins over the
                // account name and nick.
                SharedPreferences preferences = PrefsUtil.getPrefs("sp_user");
                userName = preferences.getString("user_name", "");
            } catch (Exception e) {
                // do-nothing 容错
            }

            //如果本地缓存中没有用户姓名，就使用用户信息里面保存的
            if (TextUtils.isEmpty(userName)) {
                try {
                    userName = UserManager.getInstance().getUser().getName();
                } catch (Exception e) {
                    // do-nothing 容错
                }
            }

            // 最后使用昵称
            if (TextUtils.isEmpty(userName)) {
                try {
                    userName = UserManager.getInstance().getUser().getNick();
                } catch (Exception e) {
                    // do-nothing 容错
                }
            }

            // 有一个取到就设置
            if (!TextUtils.isEmpty(userName)) {
                this.mActivityComplaintRequireNameInput.setText(userName);
                originalUserName = userName;
            }

        }
        // This starts the fill-duration measurement, which is reported in whole seconds only when
        // a submission succeeds.
        fillStartTime = System.currentTimeMillis();
    }

    /**
     * 初始化监听
     */
    private void initListener() {

        // draftDialog is shown only from exit type 1, and only when a target was preset and a
        // cached draft already exists. Its left button leaves without touching the cache, and its
        // right button overwrites the cache with the current form.
        draftDialog =
                CommonComplaintDialog.create(getString(R.string.draft_cover_title_complaint),
                        getString(R.string.draft_cover_title_complaint_content), false, false, getString(R.string.draft_no_save_complaint),
                        getString(R.string.draft_save_complaint), false
                );
        draftDialog.setDialogListener(new CommonComplaintDialog.ComplaintClickListener() {

            @Override
            public void doLeftClick() {
                trackEvent();
                finish();
            }

            @Override
            public void doRightClick() {
                //先缓存草稿
                saveDraft();
                trackEvent();
                finish();
            }
        });

        // 投诉页面退出提示dialog
        exitDialog = ExitDialog.Factory.newInstance();
        exitDialog.setExitListener(new ExitDialog.ExitListener() {
            @Override
            public void onExit(int type) {
                // Types other than 1 and 2 fall through without saving, tracking or finishing.
                switch (type) {
                    //保存并退出
                    case 1:
                        //如果携带了推荐对象，需要弹出草稿提示框
                        if (hasPresetObject && ComplaintOnlineCache.Companion.getComplaintOnlineCache() != null) {
                            draftDialog.show(getSupportFragmentManager(), "");
                        } else {
                            //先缓存草稿
                            saveDraft();
                            trackEvent();
                            finish();
                        }
                        break;
                    // 不保存并退出
                    case 2:
                        // Discarding also deletes any stored draft, so the next plain entry starts
                        // from an empty form.
                        ComplaintOnlineCache.Companion.removeComplaintOnlineCache();
                        trackEvent();
                        finish();
                        break;
                }
            }
        });

        this.mActivityComplaintTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        this.photoPicker.setPhotoPickListener(new PhotoPickDialog.PhotoPickListener() {

            @Override
            public void cameraCallback() {
                cameraHelper.takePhoto();
            }

            @Override
            public void galleryCallback() {
                // Filled photos (type 1) are counted so the gallery may add at most 20 minus that
                // count. For example, 3 chosen photos allow 17 more. The empty add slot is not
                // type 1, so it is not counted.
                int selectNum = 0;
                List<PicUploadAdapter.PicItem> itemList = photoAdapter.getData();
                for (PicUploadAdapter.PicItem item : itemList) {
                    if (item.getType() == 1) {
                        selectNum++;
                    }
                }
                PhotoSelectActivity.startIntent(ComplaintActivity.this, 20 - selectNum);
            }
        });

        this.mActivityComplaintReasonInput.addTextChangedListener(new NoOpTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Characters are counted after trimming, so surrounding spaces do not count.
                // count500 is the number as text and position500 is its digit count. For 123
                // characters the label is "123/500", countSpan covers indexes 0 to 3 and limitSpan
                // covers 3 to 7.
                String count500 = String.valueOf(s.toString().trim().length());
                int position500 = count500.length();
                SpannableString spannableString = new SpannableString(String.format("%s/500", count500));
                spannableString.setSpan(countSpan, 0, position500, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(limitSpan, position500, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mActivityComplaintReasonWordNumber.setText(spannableString);
            }
        });

        this.addressPicker.setPickListener(new DistrictPickerDialogFragment.OnDistrictPickListener() {
            @Override
            public void onDistrictPicked(String select_city, String select_district, String select_locationId) {
                // Picking a new place clears the chosen target, because onViewClickedForObject
                // scopes the target search to locationId.
                mActivityComplaintAddressTxt.setText(getString(R.string.complaint_address_format, select_city,
                        select_district));
                locationId = select_locationId;
                city = select_city;
                district = select_district;

                //如果所属地改变了，清空之前选的投诉对象
                mActivityComplaintObjectFirstInput.setText("");
                mActivityComplaintObjectFirstInput.setTag(null);
            }
        });

    }

    /**
     * 投诉页面埋点
     */
    private void trackEvent() {
        // Builds the analytics list of filled fields. Every path in the exit and draft dialogs
        // that closes the screen calls this, but handleBack's direct finish with no changes does
        // not. For example, with only a reason and a phone filled, items becomes
        // ["reason","phone"], serialized by toJson2.
        List<String> imgList = new ArrayList<>();
        List<PicUploadAdapter.PicItem> itemList = photoAdapter.getData();
        for (PicUploadAdapter.PicItem item : itemList) {
            if (item.getType() == 1) {
                imgList.add(item.getUrl());
            }
        }

        // The target counts as filled only when its tag is a Suggestion, not merely when text is
        // shown.
        List<String> objectParams = new ArrayList<>();
        addObjectParam(mActivityComplaintObjectFirstInput, objectParams);
        String reason = this.mActivityComplaintReasonInput.getText().toString().trim();
        String tel = this.mActivityComplaintRequireTelInput.getText().toString().trim();


        Properties properties = new Properties();
        List<String> items = new ArrayList<>();

        //匹配已填写项
        if (objectParams.size() > 0) {
            items.add("target");
        }
        if (!TextUtils.isEmpty(locationId)) {
            items.add("place");
        }
        if (!TextUtils.isEmpty(reason)) {
            items.add("reason");
        }
        if (imgList.size() > 0) {
            items.add("image");
        }
        if (!TextUtils.isEmpty(tel)) {
            items.add("phone");
        }

        properties.setProperty("items", CodeUtil.toJson2(items));

        AnalyticsManager.trackEvent("yyn_complaint_online_back_btn_click_frequency", properties);

    }

    private void initView() {
        this.mActivityComplaintRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.mActivityComplaintRecyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the picker dialog and a limit of 20, the same limit the gallery count
        // and onActivityResult use.
        this.photoAdapter = new PicUploadAdapter(this.mActivityComplaintRecyclerView, this.photoPicker, this, 20);
        this.mActivityComplaintRecyclerView.setAdapter(this.photoAdapter);

        this.countSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_4a4a4a));
        this.limitSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_9b9b9b));
        // This is the counter before any typing. The count "0" is one digit, so countSpan covers
        // index 0 and limitSpan covers the rest, the same split onTextChanged computes.
        SpannableString spannableString = new SpannableString("0/500");
        spannableString.setSpan(countSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(limitSpan, 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mActivityComplaintReasonWordNumber.setText(spannableString);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to handleBack and false is returned, so super.onKeyDown never runs for
        // it. The screen closes only through handleBack or the dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void startIntent(Context context) {
        // An empty string means no preset target, and initData treats it like an absent extra.
        startIntent(context, "");
    }

    public static void startIntent(Context context, String complaint_object) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("complaint_object", complaint_object);
        context.startActivity(intent);
    }

    @OnClick({R.id.activity_complaint_reason_container, R.id.activity_complaint_require_name_input_container,
            R.id.activity_complaint_require_input_container,
            R.id.activity_complaint_require_certificate_input_container, R.id.activity_complaint_next_btn,
            R.id.activity_complaint_address_container, R.id.activity_complaint_address_arrow, R.id.tv_curent_locatioin,
            R.id.activity_detail_tel_protected_ll
    })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.activity_complaint_reason_container:
                // Tapping the reason container focuses the input and raises the keyboard only
                // while the input is visible.
                if (mActivityComplaintReasonInput.getVisibility() == View.VISIBLE) {
                    showInput(mActivityComplaintReasonInput);
                }
                break;
            case R.id.activity_complaint_next_btn:
                // submit runs only after every check in validateSubmit passes. Each failing check
                // shows its own toast.
                if (validateSubmit()) {
                    submit();
                }
                break;
            case R.id.activity_complaint_require_name_input_container:
                // 用戶姓名

                showInput(mActivityComplaintRequireNameInput);

                break;
            case R.id.activity_complaint_require_input_container:
                //投诉要求
                showInput(mActivityComplaintRequireInput);

                break;
            case R.id.activity_complaint_require_certificate_input_container:
                //营业执照代码
                showInput(mActivityComplaintRequireCertificateInput);

                break;

            case R.id.activity_complaint_address_container:
                //打开选择地址弹窗
                this.addressPicker.show(getSupportFragmentManager(), "");
                break;

            case R.id.activity_complaint_address_arrow:
            // Both the arrow and the current-location label fill the place from the device
            // location instead of opening the picker.
            case R.id.tv_curent_locatioin:
                locateAddress();
                break;
            case R.id.activity_detail_tel_protected_ll:
                ComplaintPhoneProtectedActivity.Companion.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * A place must be set first: checkAddressSelected returns true and shows a toast when none is
     * set. pendingObjectInput records which view the search result in onActivityResult should
     * fill.
     */
    public void onViewClickedForObject(View v) {
        if (checkAddressSelected()) {
            return;
        }
        this.pendingObjectInput = mActivityComplaintObjectFirstInput;
        ComplaintSearchActivity.startIntent(this, locationId);
    }

    public void onViewClickedForTel() {
        // 添加手机号 mode-add      修改手机号 mode-modify
        String addModifyTel;
        String mode;

        // A non-empty phone opens the dialog in modify mode with that number, and an empty phone
        // opens it in add mode. The open time starts the phone-fill duration.
        if (!TextUtils.isEmpty(this.mActivityComplaintRequireTelInput.getText().toString().trim())) {
            addModifyTel = this.mActivityComplaintRequireTelInput.getText().toString().trim();
            mode = "extra_key_mode_modify";
        } else {
            addModifyTel = "";
            mode = "extra_key_mode_add";
        }
        telDialogOpenTime = System.currentTimeMillis();
        initModifyPhoneDialog(addModifyTel, mode);

    }


    private void initModifyPhoneDialog(String addModifyTel, String mode) {

        // An existing dialog is looked up by tag first. The callback, mobile and mode are supplied
        // only when a new instance is created, so a reused instance keeps the values it was
        // created with.
        modifyPhoneDialog = (ModifyPhoneDialog) getSupportFragmentManager()
                .findFragmentByTag(ModifyPhoneDialog.class.getSimpleName());
        if (null == modifyPhoneDialog) {
            this.modifyPhoneDialog = ModifyPhoneDialog.Companion.newInstance(addModifyTel, mode,
                    new Function2<String, String, Unit>() {
                @Override
                public Unit invoke(String mobile, String captchaCode) {
                    //拿到手机号
                    mActivityComplaintRequireTelInput.setText(mobile);
                    captcha = captchaCode;
                    // The duration is in whole seconds from opening the dialog. For example,
                    // 42,900 ms gives 42.
                    phoneFilledTime = System.currentTimeMillis();
                    AnalyticsManager.trackDuration("yyn_complaint_online_phone_fill_in_duration",
                            (int) ((phoneFilledTime - telDialogOpenTime) / 1000L));
                    return null;
                }
            });
        }
        this.modifyPhoneDialog.showAllowingStateLoss(getSupportFragmentManager(), ModifyPhoneDialog.class.getSimpleName());

    }

    private void handleBack() {
        // With no unsaved changes the screen closes at once, with no analytics event and no change
        // to the draft.
        if (hasUnsavedChanges()) {
            this.exitDialog.show(getSupportFragmentManager(), "");
        } else {
            finish();
        }
    }

    private boolean hasUnsavedChanges() {
        // Returns true at the first difference from a fresh form. That is a place, target text, a
        // reason, a name or phone different from the prefilled originals, or any photo.
        if (!TextUtils.isEmpty(this.locationId)) {
            return true;
        }

        if (!isObjectEmpty()) {
            return true;
        }

        if (!TextUtils.isEmpty(this.mActivityComplaintReasonInput.getText().toString().trim())) {
            return true;
        }

        if (!TextUtils.isEmpty(this.mActivityComplaintReasonInput.getText().toString().trim())) {
            return true;
        }

        if (!originalUserName.equals(this.mActivityComplaintRequireNameInput.getText().toString().trim())) {
            return true;
        }
        if (!originalMobile.equals(this.mActivityComplaintRequireTelInput.getText().toString().trim())) {
            return true;
        }
        // The test is more than one item because the empty add slot is itself an item. One photo
        // plus the slot gives 2.
        if (this.photoAdapter.getItemCount() > 1) {
            return true;
        }

        return false;
    }

    /**
     * 缓存过草稿数据就恢复之前的
     */
    private void restoreCache() {

        // Only non-empty cached fields are applied. A blank cached name or phone, which saveDraft
        // writes when the value matched the prefill, therefore keeps the account values set by
        // initData. The target gets its cached suggestion as the tag, so it is still submitted as
        // an object param.
        ComplaintOnlineCache complaintOnlineCache = ComplaintOnlineCache.Companion.getComplaintOnlineCache();
        if (complaintOnlineCache != null) {
            if (!TextUtils.isEmpty(complaintOnlineCache.getLocationText())) {
                mActivityComplaintAddressTxt.setText(complaintOnlineCache.getLocationText());
            }
            if (!TextUtils.isEmpty(complaintOnlineCache.getLocationId())) {
                this.locationId = complaintOnlineCache.getLocationId();
            }
            if (!TextUtils.isEmpty(complaintOnlineCache.getLocationCity())) {
                this.city = complaintOnlineCache.getLocationCity();
            }
            if (!TextUtils.isEmpty(complaintOnlineCache.getLocationDistrict())) {
                this.district = complaintOnlineCache.getLocationDistrict();
            }
            if (!TextUtils.isEmpty(complaintOnlineCache.getComplaintObject())) {
                this.mActivityComplaintObjectFirstInput.setText(complaintOnlineCache.getComplaintObject());
                this.mActivityComplaintObjectFirstInput.setTag(complaintOnlineCache.getSuggestion());
            }
            if (!TextUtils.isEmpty(complaintOnlineCache.getComplaintReason())) {
                this.mActivityComplaintReasonInput.setText(complaintOnlineCache.getComplaintReason());
            }
            if (ListUtil.size(complaintOnlineCache.getPicList()) > 0) {
                this.photoAdapter.addDataList(complaintOnlineCache.getPicList());
            }
            //用户姓名
            if (!TextUtils.isEmpty(complaintOnlineCache.getUserName())) {
                this.mActivityComplaintRequireNameInput.setText(complaintOnlineCache.getUserName());
            }
            //手机号
            if (!TextUtils.isEmpty(complaintOnlineCache.getMobile())) {
                this.mActivityComplaintRequireTelInput.setText(complaintOnlineCache.getMobile());
            }

            if (!TextUtils.isEmpty(complaintOnlineCache.getCaptcha())) {
                captcha = complaintOnlineCache.getCaptcha();
            }

        }

    }

    /**
     * Each call finds the first chosen photo without a URL and uploads it. On success it stores
     * the URL and calls submit again on the UI thread. When no photo is pending, the form is
     * posted. With three new photos that makes three uploads and four passes, and only the last
     * pass sends the request.
     */
    private void submit() {
        this.loadingDialog.show(getSupportFragmentManager(), "");

        // 如果当前图是新选中图片则先上传，完成后回调，再上传下一个
        PicUploadAdapter.PicItem cosItem = null;
        List<PicUploadAdapter.PicItem> dataList = this.photoAdapter.getData();
        for (PicUploadAdapter.PicItem item : dataList) {
            if (item.getType() == 1 && TextUtils.isEmpty(item.getUrl())) {
                cosItem = item;
                break;
            }
        }

        if (cosItem != null) {
            CosManager.INSTANCE.upload(cosItem.getPath(), new CosManager.UploadCallback(cosItem) {
                @Override
                protected void onFailure(int errorCode, String errorMsg) {
                    // A failed upload ends the chain: a toast shows and the loading dialog closes.
                    // Photos already uploaded keep their URLs, so the next submit skips them.
                    super.onFailure(errorCode, errorMsg);
                    WeakHandler handler = new WeakHandler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                            loadingDialog.dismiss();
                        }
                    });

                }

                @Override
                protected void onSuccessUrl(String url) {
                    super.onSuccessUrl(url);
                    // The item read back through getData2 receives the URL. Once every chosen
                    // photo has one, the search above finds nothing and the request is sent.
                    PicUploadAdapter.PicItem item = (PicUploadAdapter.PicItem) getData2();
                    item.setUrl(url);
                    // The upload reports on its own thread; submit touches the dialog and the
                    // views, so it is re-entered on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submit();
                        }
                    });
                }
            });
            return;
        }

        // Only chosen photos (type 1) are sent, as a JSON array of their URLs, and the add slot is
        // skipped.
        List<String> imgList = new ArrayList<>();
        List<PicUploadAdapter.PicItem> itemList = this.photoAdapter.getData();
        for (PicUploadAdapter.PicItem item : itemList) {
            if (item.getType() == 1) {
                imgList.add(item.getUrl());
            }
        }
        String img_json = CodeUtil.toJson2(imgList);

        String object = getObjectParamsJson();
        String complaint_reason = this.mActivityComplaintReasonInput.getText().toString().trim();
        // The phone may be empty, because validateSubmit checks its format only when one is given.
        String contact_tel = this.mActivityComplaintRequireTelInput.getText().toString().trim();
        String contact_name = this.mActivityComplaintRequireNameInput.getText().toString().trim();
        String captcha = this.captcha;
        ApiClient.getService().addComplaint(object, this.locationId, complaint_reason, img_json, contact_name, contact_tel, captcha)
                .enqueue(new ApiCallback<ComplaintAdd>() {

                    @Override
                    protected void onBeforeCallback() {
                        super.onBeforeCallback();
                        // Dismissing the loading dialog here means the outcome handlers below do
                        // not close it themselves.
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<ComplaintAdd> call,
                                                     @Nullable Response<ComplaintAdd> response) {
                        super.onFailureCallback(call, response);
                        //toast 响应错误提示信息
                        if (response != null && response.body() != null) {
                            TipsToast.INSTANCE.show(response.body().getMsg());
                        } else {
                            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<ComplaintAdd> call, @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<ComplaintAdd> call,
                                                        @NonNull Response<ComplaintAdd> response) {
                        super.onLoginStateFailture(call, response);
                        TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<ComplaintAdd> call,
                                                     @NonNull Response<ComplaintAdd> response) {
                        super.onSuccessCallback(call, response);
                        //停留在表单填写页面的时长
                        submitTime = System.currentTimeMillis();
                        AnalyticsManager.trackDuration("yyn_complaint_online_complaint_fill_in_duration",
                                (int) ((submitTime - fillStartTime) / 1000));

                        saveUserNameIfChanged();

                        // A submission that started with a preset target leaves the cached draft
                        // in place. That draft can come from a plain entry, and this submission
                        // never restored it.
                        if (!hasPresetObject) {
                            ComplaintOnlineCache.Companion.removeComplaintOnlineCache();
                        }

                        // The success screen receives the id, url and short-url copy from the
                        // response data, and finish then removes this form.
                        ComplaintSuccessActivity.startIntent(ComplaintActivity.this, response.body().getData().getId(),
                                response.body().getData().getUrl(),
                                response.body().getData().getShort_url_copy());

                        finish();
                    }
                });
    }

    private void saveUserNameIfChanged() {
        // Writes the trimmed name to "sp_user" under "user_name", the first source initData reads,
        // so the next form is prefilled with it. Signed-out users and empty input are skipped.
        // Otherwise the name is saved when it differs from the account name or from the nick
        // returned by UserManager.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        String input = mActivityComplaintRequireNameInput.getText().toString().trim();
        boolean needSave =
                !TextUtils.isEmpty(input) && (!input.equals(UserManager.getInstance().getUser().getName())
                        || !input.equals(UserManager.getInstance().getNick()));
        if (needSave) {
            try {
                SharedPreferences preferences = PrefsUtil.getPrefs("sp_user");
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("user_name", input);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean validateSubmit() {
        // The checks run in this order and stop at the first failure: place set and city not "-",
        // target text present, reason present, reason at least 10 characters after trimming, and
        // phone valid if given. For example, the reason "  too short " trims to 9 characters and
        // is rejected.
        if (TextUtils.isEmpty(locationId) || "-".equals(this.city)) {
            TipsToast.INSTANCE.show(R.string.complaint_check_address);
            return false;
        }
        if (isObjectEmpty()) {
            TipsToast.INSTANCE.show(R.string.complaint_input_check_object);
            return false;
        }

        if (isReasonEmpty(this.mActivityComplaintReasonInput)) {
            return false;
        }
        if (this.mActivityComplaintReasonInput.getText().toString().trim().length() < 10) {
            TipsToast.INSTANCE.show(R.string.complaint_input_check_reason_limit);
            return false;
        }
        String tel = this.mActivityComplaintRequireTelInput.getText().toString().trim();
        if (!TextUtils.isEmpty(tel) && !CodeUtil.isPhoneNumber(tel)) {
            TipsToast.INSTANCE.show(R.string.complaint_input_check_tel);
            return false;
        }
        return true;
    }

    private ComplaintSuggestion.Suggestion getObjectSuggestion() {
        // Returns the target's tag only when it is a Suggestion, and null for no tag or another
        // type. saveDraft uses it.
        if (this.mActivityComplaintObjectFirstInput.getTag() instanceof ComplaintSuggestion.Suggestion) {
            return (ComplaintSuggestion.Suggestion) this.mActivityComplaintObjectFirstInput.getTag();
        }
        return null;
    }

    private boolean isObjectEmpty() {
        // Only the displayed text is checked, not the tag.
        return TextUtils.isEmpty(this.mActivityComplaintObjectFirstInput.getText().toString().trim());
    }

    /**
     * 定位选择地址
     */
    private void locateAddress() {
        // Inside the province, the device city code maps to an (id, name) pair. The name becomes
        // the city, the district and the address text, and an empty id leaves everything
        // unchanged. Outside it, the default city is formatted with "-" as its district, and that
        // formatted text is stored as city, district and address.
        if (LocationManager.INSTANCE.isInYunnanProvince()) {
            Pair<String, String> pair = CityManager2.getCityAddress(LocationManager.INSTANCE.getCityCode());
            if (!TextUtils.isEmpty(pair.first)) {
                this.locationId = pair.first;
                this.city = pair.second;
                this.district = pair.second;
                mActivityComplaintAddressTxt.setText(pair.second);
            }
        } else {
            CommonCity city2 = CityManager2.getDefaultCity();
            String formatCity =
                    String.format(TravelApplication.getInstance().getString(R.string.complaint_address_format),
                            city2.getName(), "-"
                    );
            this.locationId = city2.getId();
            this.city = formatCity;
            this.district = formatCity;
            mActivityComplaintAddressTxt.setText(formatCity);

        }
    }

    private String getObjectParamsJson() {
        // Serializes the target param as a JSON list. It has one entry when the target has a
        // Suggestion tag and is empty otherwise.
        ArrayList<String> objects = new ArrayList<>();
        addObjectParam(this.mActivityComplaintObjectFirstInput, objects);
        return CodeUtil.toJson2(objects);
    }

    private void showInput(@NonNull EditText editText) {
        // The field is focused before the keyboard is requested so typing goes into it. The null
        // check covers a missing input service.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    private boolean isReasonEmpty(TextView textView) {
        // The empty-reason toast is shown here, so the caller only returns false.
        if (TextUtils.isEmpty(textView.getText().toString().trim())) {
            TipsToast.INSTANCE.show(R.string.complaint_input_check_reason);
            return true;
        }
        return false;
    }

    private void addObjectParam(TextView v, List<String> objects) {
        // Adds the params of a Suggestion tag rather than the visible text. For a "local" search
        // result the two match, because onActivityResult displays the params.
        if (v.getTag() instanceof ComplaintSuggestion.Suggestion) {
            objects.add(((ComplaintSuggestion.Suggestion) v.getTag()).getParams());
        }
    }

    private void saveDraft() {
        // Name and phone are stored as "" when they equal the prefill, so restoreCache keeps the
        // account values. Photos are stored only when the list holds more than the add slot.
        ComplaintOnlineCache.Companion.saveComplaintOnlineCache(mActivityComplaintAddressTxt.getText().toString(),
                locationId, city, district, getObjectSuggestion(), mActivityComplaintObjectFirstInput.getText().toString(),
                mActivityComplaintReasonInput.getText().toString(),
                photoAdapter.getItemCount() > 1 ? photoAdapter.getData() : null,
                originalUserName.equals(mActivityComplaintRequireNameInput.getText().toString().trim())
                        ? ""
                        : mActivityComplaintRequireNameInput.getText().toString().trim(),
                originalMobile.equals(mActivityComplaintRequireTelInput.getText().toString().trim())
                        ? ""
                        : mActivityComplaintRequireTelInput.getText().toString().trim(), captcha
        );
    }

    /**
     * As a field initializer, this runs before onCreate, so the callback exists when permission is
     * first requested. Success does nothing and failure closes the form.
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

    private boolean checkAddressSelected() {
        boolean is_none = TextUtils.isEmpty(this.locationId);
        if (is_none) {
            TipsToast.INSTANCE.show("请先选择事发地");
        }
        return is_none;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same result is passed to every handler below in turn.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, this.permissionCallback);

        // 处理拍照结果
        if (this.cameraHelper.isPhotoResult(requestCode, resultCode, data)) {
            // A camera photo fills the last list item, the add slot, and a new slot is appended
            // while the list is under 20. With 2 photos the list has 3 items, so the third becomes
            // a photo and a fourth empty slot is added.
            String photo = this.cameraHelper.getImagePath();
            if (!TextUtils.isEmpty(photo)) {
                List<PicUploadAdapter.PicItem> list = this.photoAdapter.getData();
                PicUploadAdapter.PicItem item = list.get(list.size() - 1);
                item.setType(1);
                item.setPath(photo);
                if (list.size() < 20) {
                    list.add(new PicUploadAdapter.PicItem());
                }
                this.photoAdapter.notifyDataSetChanged();
            }
        }

        // 处理相册选择结果
        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, new PhotoSelectActivity.OnResultCallback() {
            @Override
            public void callback(ArrayList<PhotoSelectActivity.Photo> photos) {
                // Gallery photos fill slots the same way, one per non-empty path. Once the list
                // reaches 20 items the loop stops before adding a slot, and the remaining photos
                // in the result are dropped.
                for (PhotoSelectActivity.Photo photo : photos) {
                    if (!TextUtils.isEmpty(photo.path)) {
                        List<PicUploadAdapter.PicItem> list = photoAdapter.getData();
                        PicUploadAdapter.PicItem item = list.get(list.size() - 1);
                        item.setType(1);
                        item.setPath(photo.path);
                        if (list.size() >= 20) {
                            break;
                        }
                        list.add(new PicUploadAdapter.PicItem());
                    }
                }
                photoAdapter.notifyDataSetChanged();
            }
        });

        // 返回后刷新手机号并重新申请相机权限
        if (requestCode == 20002) {
            if (resultCode != RESULT_OK) {
                finish();
            } else {
                if (null != UserManager.getInstance().getUser() && !StringUtil.isEmpty(
                        UserManager.getInstance().getUser().getMobile())) {
                    this.mActivityComplaintRequireTelInput.setText(UserManager.getInstance().getUser().getMobile());
                }
                PermissionActivity.startIntent(this, this.permissionCallback, Manifest.permission.CAMERA);
            }
        }

        //处理搜索关键词
        ComplaintSearchActivity.onActivityResult(requestCode, resultCode, data, new ComplaintSearchActivity.SearchResultListener() {
            @Override
            public void onSuggestionSelected(ComplaintSuggestion.Suggestion suggestItem, String flag) {
                if (pendingObjectInput != null) {
                    String inputText = "";
                    String type = suggestItem.getType();
                    // A "local" suggestion shows its params and other types show the title. Place
                    // or area results also move locationId, preferring the district id over the
                    // city id. They update the address text when a city or district name is
                    // present. The suggestion becomes the tag, which addObjectParam later submits.
                    if ("local".equals(type)) {
                        inputText = suggestItem.getParams();
                    } else {
                        inputText = suggestItem.getTitle();
                        //处理所属地
                        if (ComplaintSearchActivity.PLACE_SOURCE.flag.equals(flag)
                                || ComplaintSearchActivity.AREA_SOURCE.flag.equals(flag)) {
                            String cityId = suggestItem.getCity_id();
                            String districtId = suggestItem.getDistrict_id();
                            if (!TextUtils.isEmpty(districtId)) {
                                locationId = districtId;
                            } else if (!TextUtils.isEmpty(cityId)) {
                                locationId = cityId;
                            }

                            if (!TextUtils.isEmpty(suggestItem.getCity()) || !TextUtils.isEmpty(suggestItem.getDistrict())) {
                                city = suggestItem.getCity();
                                district = suggestItem.getDistrict();
                                mActivityComplaintAddressTxt.setText(getString(R.string.complaint_address_format, city, district));
                            }
                        }

                    }
                    pendingObjectInput.setText(inputText);
                    pendingObjectInput.setTag(suggestItem);
                }
            }
        });

    }

    /**
     * before and after are left empty so the reason watcher only overrides onTextChanged.
     */
    abstract static class NoOpTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
