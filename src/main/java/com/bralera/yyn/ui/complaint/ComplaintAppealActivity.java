/*
 * Runs the screen for appealing a complaint. The caller passes a complaint id, optional image
 * paths and a department list in the intent; the user then types a reason, adds photos from the
 * camera or gallery, and may re-pick departments. Photos are PicItem rows in the grid adapter, and
 * an empty trailing item acts as the add slot. Camera, gallery and department results all arrive
 * in onActivityResult, which edits that list or selectedDepartments. On submit, local images are
 * uploaded first; then the reason, image URL JSON and comma-joined department ids are posted, a
 * ReloadEvent is broadcast and the screen finishes with RESULT_OK.
 */
package com.bralera.yyn.ui.complaint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import android.os.Handler;
import android.os.Looper;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.PicUploadAdapter;
import com.bralera.yyn.adapter.PicUploadAdapter.PicItem;
import com.bralera.yyn.adapter.SimpleAdapter;
import com.bralera.yyn.event.ReloadEvent;
import com.bralera.yyn.helper.CameraHelper;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.ComplaintDepartmentEntry;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.PhotoSelectActivity;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.PhotoPickDialog;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintAppealActivity extends BaseActivity {
    /**
     * Intent extra keys: startIntentForResult writes them and retriveIntent reads them back, so
     * both sides must use the same key.
     */
    private static final String EXTRA_PARAM_ID = "extra_param_id";
    private static final String EXTRA_PARAM_IMAGES = "extra_param_images";
    private static final String EXTRA_PARAM_DEPARTMENTS = "extra_param_departments";

    AppCompatClearEditText mActivityComplaintAppealInput;
    TextView mActivityComplaintAppealWordNumberTip;
    RecyclerView mActivityComplaintRecyclerView;
    TitleBar mActivityComplaintAppealTitleBar;
    RecyclerView mActivityComplaintAppealDepartment;


    private PhotoPickDialog mImagePickerFragment;
    private CameraHelper mPhotoCaptureHelper;

    private String complaintId;
    private ArrayList<String> imagePaths;
    private ArrayList<ComplaintDepartmentEntry> departments;

    private ForegroundColorSpan countColorSpan;
    private ForegroundColorSpan hintColorSpan;
    private int maxImageCount;

    private PicUploadAdapter imageAdapter;

    TextView activity_complaint_detail_appeal_depart_update;

    private LoadingDialog loadingDialog;

    /**
     * The picker dialog, camera helper and loading dialog are built here, before onCreate, so
     * initView and initListener can configure them.
     */
    public ComplaintAppealActivity() {
        mImagePickerFragment = PhotoPickDialog.newInstance();
        mPhotoCaptureHelper = new CameraHelper(this);
        loadingDialog = LoadingDialog.newInstance(true);
    }

    /**
     * Builds one PicItem per path passed in, then appends an empty PicItem as the add slot; the
     * result handlers in onActivityResult rely on the last item being that slot. With no paths,
     * the list holds only the add slot.
     */
    private void initData() {
        List<PicItem> resultList = new ArrayList<>();
        if (imagePaths != null) {
            for (String imagePath : imagePaths) {
                resultList.add(new PicItem(imagePath));
            }
        }
        resultList.add(new PicItem());

        imageAdapter.addDataList(resultList);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Callbacks here read imageAdapter and the bound views, so this method runs after
     * ButterKnife.bind and initView.
     */
    private void initListener() {
        mActivityComplaintAppealTitleBar.setBackClickListener(this);
        countColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_4a4a4a));
        hintColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_9b9b9b));
        mActivityComplaintAppealInput.setOnTextChangedListener(new AppCompatClearEditText.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter text example: 37 characters give "37/200", with the darker span over
                // [0,2) ("37") and the lighter span over [2,6) ("/200").
                String countStr = String.valueOf(s.length());
                int length = countStr.length();
                final SpannableString spannableString = new SpannableString(String.format("%s/200", countStr));
                spannableString.setSpan(countColorSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(hintColorSpan, length, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mActivityComplaintAppealWordNumberTip.setText(spannableString);
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        mImagePickerFragment.setPhotoPickListener(new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void cameraCallback() {
                mPhotoCaptureHelper.takePhoto();
            }

            @Override
            public void galleryCallback() {
                // Counts type-1 items (photos already chosen) and lets the gallery pick up to 20
                // minus that number; for example, 5 chosen photos allow 15 more.
                int localImageCount = 0;
                for (PicItem picItem : imageAdapter.getData()) {
                    if (picItem.getType() == 1) {
                        localImageCount++;
                    }
                }
                PhotoSelectActivity.startIntent(ComplaintAppealActivity.this, 20 - localImageCount);
            }
        });

        activity_complaint_detail_appeal_depart_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 is matched in onActivityResult. The full department list, with
                // its checked flags, is passed so the picker can show the current choice.
                ComplaintAppealSelectDepartmentActivity.Companion.startUpdateForResult(ComplaintAppealActivity.this, 1000, departments);
            }
        });
    }

    private void initView() {
        // Four-column photo grid.
        mActivityComplaintRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mActivityComplaintRecyclerView.setNestedScrollingEnabled(false);

        // The cap is 20 plus the number of images passed in; for example, 3 initial paths give 23.
        // onActivityResult never grows the list past this size.
        maxImageCount = 20;
        if (imagePaths != null) {
            maxImageCount += imagePaths.size();
        }
        // Both picker labels use the same string resource. Arguments are set before the dialog is
        // ever shown.
        Bundle bundle = new Bundle();
        bundle.putString(PhotoPickDialog.CAMERA_TEXT_KEY, getString(R.string.navi_complain));
        bundle.putString(PhotoPickDialog.PIC_TEXT_KEY, getString(R.string.navi_complain));
        mImagePickerFragment.setArguments(bundle);

        imageAdapter = new PicUploadAdapter(mActivityComplaintRecyclerView, mImagePickerFragment, this, maxImageCount);
        mActivityComplaintRecyclerView.setAdapter(imageAdapter);

        // Needs departments, which retriveIntent has already read because onCreate calls it first.
        setupDepartmentList();
    }

    /**
     * When ListUtils.size reports no departments, finish() is requested. finish() does not return
     * from onCreate, which still goes on to initView.
     */
    private void retriveIntent() {
        complaintId = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), EXTRA_PARAM_ID);
        imagePaths = getIntent().getStringArrayListExtra(EXTRA_PARAM_IMAGES);
        departments = getIntent().getParcelableArrayListExtra(EXTRA_PARAM_DEPARTMENTS);
        if (ListUtils.size(departments) <= 0) {
            finish();
        }
    }

    /**
     * Static launcher. departments is cast to a raw ArrayList, so callers must pass an ArrayList
     * instance or the cast throws ClassCastException.
     */
    public static void startIntentForResult(Activity activity, String id, ArrayList<String> imagePaths, List<ComplaintDepartmentEntry> departments, int requestCode) {
        Intent intent = new Intent(activity, ComplaintAppealActivity.class);
        intent.putExtra(EXTRA_PARAM_ID, id);
        intent.putStringArrayListExtra(EXTRA_PARAM_IMAGES, imagePaths);
        intent.putParcelableArrayListExtra(EXTRA_PARAM_DEPARTMENTS, (ArrayList)departments);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fed from onActivityResult through PermissionActivity.onActivityResultCallback: a denied
     * permission closes the screen, and a granted one needs no action.
     */
    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void success() {
        }

        @Override
        public void failure() {
            ComplaintAppealActivity.this.finish();
        }
    };

    /**
     * Shows the loading dialog on every pass, then picks the first type-1 item that has no URL
     * yet.
     */
    private void submit() {
        loadingDialog.showAllowingStateLoss(getSupportFragmentManager());
        // Upload local images one at a time; each successful upload re-enters submit()
        PicItem notUploadedItem = null;
        for (PicItem picItem : imageAdapter.getData()) {
            if (picItem.getType() == 1 && TextUtils.isEmpty(picItem.getUrl())) {
                notUploadedItem = picItem;
                break;
            }
        }

        if (notUploadedItem != null) {
            // The item travels inside the UploadCallback and is read back in onSuccessUrl through
            // getData2.
            CosManager.INSTANCE.upload(notUploadedItem.getPath(), new CosManager.UploadCallback(notUploadedItem) {
                @Override
                protected void onFailure(int errorCode, String errorMsg) {
                    super.onFailure(errorCode, errorMsg);
                    // On failure, the toast and dismiss run on the main looper. Items already
                    // uploaded keep their URLs, so the next submit resumes at the first item still
                    // missing one.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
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
                    // Storing the URL makes the loop above skip this item next time. The recursion
                    // ends once no type-1 item lacks a URL; for example, 3 photos mean 3 uploads,
                    // and the 4th pass posts.
                    PicItem extra = (PicItem)getData2();
                    extra.setUrl(url);
                    ComplaintAppealActivity.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submit();
                        }
                    });
                }
            });
        } else {
            // Only type-1 items are collected, so the add slot is left out; the URLs are
            // serialized by CodeUtil.toJson2.
            List<String> result = new ArrayList<>();
            for (PicItem picItem : imageAdapter.getData()) {
                if (picItem.getType() == 1) {
                    result.add(picItem.getUrl());
                }
            }

            String images = CodeUtil.toJson2(result);

            // Joins ids with commas and drops the trailing one: ids 4 and 9 give "4,9", and no
            // selected departments give "".
            StringBuilder builder = new StringBuilder();
            for (ComplaintDepartmentEntry item : selectedDepartments) {
                builder.append(item.getId()).append(",");
            }

            String ids = builder.toString();
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
            }

            // Arguments, in order: complaint id, reason text, image JSON, department ids.
            ApiServices.getApiService().appealComplaint(complaintId, mActivityComplaintAppealInput.getText().toString(), images, ids).enqueue(new NetCallback<NetResponse>() {
                @Override
                protected void onBeforeCallback() {
                    super.onBeforeCallback();
                    // The loading dialog is dismissed in onBeforeCallback rather than in each
                    // outcome handler.
                    loadingDialog.dismiss();
                }

                @Override
                protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                    super.onFailureCallback(call, response);
                    TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                    super.onHandledNoNetWorkCallback(call, t);
                    TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                }

                @Override
                protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                    super.onLoginStateFailture(call, response);
                    TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                }

                @Override
                protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                    super.onSuccessCallback(call, response);
                    // Subscribers to ReloadEvent reload, and RESULT_OK reaches the activity that
                    // called startIntentForResult.
                    EventBus.getDefault().post(new ReloadEvent());
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes through the permission, camera, gallery and department handlers in
        // turn; each one checks the request itself.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);

        if (mPhotoCaptureHelper.isPhotoResult(requestCode, resultCode, data)) {
            String mImagePath = mPhotoCaptureHelper.getImagePath();
            if (!TextUtils.isEmpty(mImagePath)) {
                List<PicItem> data2 = imageAdapter.getData();
                // The trailing add slot becomes the photo in place, and a new slot is appended
                // only while the size is below the cap. Example with cap 20: 19 items become 19
                // photos plus a new slot (20 items); the next photo fills that slot and leaves 20
                // photos with no slot.
                PicItem picItem = data2.get(data2.size() - 1);
                picItem.setType(1);
                picItem.setPath(mImagePath);
                // 图片达到上限，不再添加默认的import按钮
                if (data2.size() < maxImageCount) {
                    //defaultAdd
                    data2.add(new PicItem());
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, new PhotoSelectActivity.OnResultCallback() {
            @Override
            public void callback(ArrayList<PhotoSelectActivity.Photo> data) {
                // Each non-empty path fills the current last item. Once the list reaches the cap,
                // the loop stops and any further selected photos are dropped.
                for (PhotoSelectActivity.Photo item : data) {
                    if (TextUtils.isEmpty(item.path)) {
                        continue;
                    }
                    List<PicItem> data2 = imageAdapter.getData();
                    PicItem picItem = data2.get(data2.size() - 1);
                    picItem.setType(1);
                    picItem.setPath(item.path);
                    if (data2.size() >= maxImageCount) {
                        // 图片达到上限，不再添加默认的import按钮
                        break;
                    }
                    //defaultAdd
                    data2.add(new PicItem());
                }

                imageAdapter.notifyDataSetChanged();
            }
        });

        // Department picker result; an empty returned list keeps departments unchanged but leaves
        // the selection cleared.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // The selection is emptied before the returned list is read from extra
                // "extra_params_select_department", which holds every department with its flag.
                selectedDepartments.clear();
                ArrayList<ComplaintDepartmentEntry> listSelectedDepartments = data.getParcelableArrayListExtra("extra_params_select_department");
                if (ListUtils.size(listSelectedDepartments) > 0) {
                    // Keeping the returned list means the next edit opens with the flags the user
                    // just chose.
                    departments = listSelectedDepartments;
                    for (ComplaintDepartmentEntry department : listSelectedDepartments) {
                        // Boolean.TRUE.equals counts a null flag as unchecked.
                        if (Boolean.TRUE.equals(department.isChecked())) {
                            selectedDepartments.add(department);
                        }
                    }
                    mActivityComplaintAppealDepartment.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The order matters: views are bound first, retriveIntent supplies the cap and departments for
     * initView, initView creates the imageAdapter used by initData, and initListener needs the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_appeal);
        ButterKnife.bind(this);
        retriveIntent();
        initView();
        initListener();
        initData();
    }

    /**
     * Called by the detail button's click binding. An empty reason shows a toast and sends
     * nothing.
     */
    public void onViewClicked() {
        String reason = mActivityComplaintAppealInput.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            TipsToast.INSTANCE.show(R.string.complaint_appeal_reason_check);
            return;
        }

        submit();
    }

    /**
     * The checked subset of departments. It is rebuilt in setupDepartmentList and after a
     * department pick, and submit sends its ids.
     */
    ArrayList<ComplaintDepartmentEntry> selectedDepartments = new ArrayList<>();

    /**
     * Fills selectedDepartments from the checked flags and shows it as a vertical list.
     */
    private void setupDepartmentList() {
        selectedDepartments.clear();
        for (ComplaintDepartmentEntry department : departments) {
            if (department.isChecked()) {
                selectedDepartments.add(department);
            }
        }
        SimpleAdapter<ComplaintDepartmentEntry> adapter = new SimpleAdapter<>(selectedDepartments, mActivityComplaintAppealDepartment);
        // The predicate always returns true, so every entry uses the same item layout; the binder
        // only sets the name and returns null in place of Unit.
        adapter.map(R.layout.item_compalint_detail_second_complaint_company, new Function1<ComplaintDepartmentEntry, Boolean>() {
            @Override
            public Boolean invoke(ComplaintDepartmentEntry complaintDepartmentEntry) {
                return true;
            }
        }, new Function2<View, ComplaintDepartmentEntry, Unit>() {
            @Override
            public Unit invoke(View view, final ComplaintDepartmentEntry complaintDepartmentEntry) {
                final TextView textView = view.findViewById(R.id.tv_company_name);
                textView.setText(complaintDepartmentEntry.getName());
                return null;
            }
        });
        mActivityComplaintAppealDepartment.setLayoutManager(new LinearLayoutManager(this));
        mActivityComplaintAppealDepartment.setNestedScrollingEnabled(false);
        mActivityComplaintAppealDepartment.setAdapter(adapter);
    }
}
