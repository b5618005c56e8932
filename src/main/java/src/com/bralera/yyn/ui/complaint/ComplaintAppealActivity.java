/*
 * Screen for appealing a complaint: the user types a reason, attaches photos from the camera or
 * gallery, and submits. onCreate reads the complaint id and any earlier image paths, asks for
 * camera permission (closing the screen if it is denied), and fills a 4-column photo grid whose
 * last item is an empty add slot. Photos that come back in onActivityResult fill that slot and
 * append a new one until the cap is reached. Submitting uploads each photo that has no URL yet
 * through CosManager, one at a time, and then posts the text with a JSON list of URLs before
 * sending ComplaintChangedEvent and finishing.
 */
package com.bralera.yyn.ui.complaint;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.PicUploadAdapter;
import com.bralera.yyn.event.ComplaintChangedEvent;
import com.bralera.yyn.helper.CameraHelper;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.PhotoSelectActivity;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.PhotoPickDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.IntentExtras;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintAppealActivity extends BaseActivity {

  /**
   * The "id" and "images" keys must match the ones onCreate reads; paths may be null, and then the
   * grid starts with only the add slot.
   */
  public static void startIntent(Context context, String complaintId, ArrayList<String> paths) {
    Intent intent = new Intent(context, ComplaintAppealActivity.class);
    intent.putExtra("id", complaintId);
    intent.putStringArrayListExtra("images", paths);
    context.startActivity(intent);
  }

  @BindView(R.id.activity_complaint_appeal_title_bar)
  TitleBar mActivityComplaintAppealTitleBar;
  @BindView(R.id.activity_complaint_appeal_word_number_tip)
  TextView mActivityComplaintAppealWordNumberTip;
  @BindView(R.id.activity_complaint_appeal_input)
  AppCompatClearEditText mActivityComplaintAppealInput;

  @BindView(R.id.activity_complaint_recycler_view)
  RecyclerView mActivityComplaintRecyclerView;

  private String complaintId;

  /**
   * This dialog is handed to the adapter in initActivityHelper, and its camera and gallery
   * listener is set in setupListeners.
   */
  private PhotoPickDialog imageBar = PhotoPickDialog.newInstance();
  /**
   * Created at field initialisation, before onCreate runs, with this activity as its owner.
   */
  private CameraHelper imageHelper = new CameraHelper(this);
  private PicUploadAdapter imageAdapter;
  private ForegroundColorSpan darkSpan;
  private ForegroundColorSpan grayHintSpan;
  /**
   * Shown at the start of submitAppeal and dismissed on upload failure or by the request callback.
   */
  private LoadingDialog loadingDialog = LoadingDialog.newInstanceWithBackPress(true);

  private ArrayList<String> imagePaths;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_complaint_appeal);

    ButterKnife.bind(this);

    Bundle bundle = getIntent().getExtras();
    complaintId = IntentExtras.getStringFromBundle(bundle, "id");
    imagePaths = getIntent().getStringArrayListExtra("images");

    // The permission result comes back through onActivityResult; a denial finishes the activity,
    // and a grant does nothing extra.
    PermissionActivity.startIntent(this, permissionCallback, Manifest.permission.CAMERA);

    initActivityHelper();
    setupListeners();
    loadExistingImages();
  }

  private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied() {
      finish();
    }
  };

  /**
   * Cap on the total number of grid items, the add slot included; set once in initActivityHelper.
   */
  private int maxImageCount;

  private void initActivityHelper() {
    mActivityComplaintRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    mActivityComplaintRecyclerView.setNestedScrollingEnabled(false);

    // The cap grows with the preloaded paths, so 3 passed-in images give a cap of 23.
    maxImageCount = 20;
    if (imagePaths != null) {
      maxImageCount += imagePaths.size();
    }

    imageAdapter = new PicUploadAdapter(mActivityComplaintRecyclerView, imageBar, this, maxImageCount);
    mActivityComplaintRecyclerView.setAdapter(imageAdapter);

    darkSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_4a4a4a));
    grayHintSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_9b9b9b));
  }

  private void setupListeners() {
    mActivityComplaintAppealTitleBar.setBackClickListener(this);

    mActivityComplaintAppealInput.setOnTextChangedListener(new AppCompatClearEditText.OnTextChangedListener() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the current length out of 200. For example, 15 characters give
        // "15/200", with the first 2 characters in the dark colour and "/200" in the gray colour.
        String s1 = String.valueOf(s.length());
        int i1 = s1.length();
        SpannableString format = new SpannableString(String.format("%s/200", s1));
        format.setSpan(darkSpan,0 , i1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        format.setSpan(grayHintSpan, i1, format.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mActivityComplaintAppealWordNumberTip.setText(format);
      }

      @Override
      public void onFocusChanged(View view, boolean hasFocus) {

      }
    });

    imageBar.setListener(new PhotoPickDialog.PhotoPickListener() {
      @Override
      public void onCameraClick() {
        imageHelper.takePhoto();
      }

      @Override
      public void onGalleryClick() {
        // Only items of type 1 count as photos, so the gallery is offered 20 minus that number;
        // for example, 5 photos leave 15 picks.
        int count = 0;
        for (PicUploadAdapter.PicItem item : imageAdapter.getItems()) {
          if (item.getType() == 1) {
            count++;
          }
        }

        PhotoSelectActivity.startIntent(ComplaintAppealActivity.this, 20 - count);
      }
    });
  }

  /**
   * Builds one item per preloaded path and then a trailing empty item. onActivityResult relies on
   * the last item always being this add slot.
   */
  private void loadExistingImages() {
    List<PicUploadAdapter.PicItem> tasks = new ArrayList<>();
    if (imagePaths != null) {
      for (String path : imagePaths) {
        tasks.add(new PicUploadAdapter.PicItem(path));
      }
    }
    tasks.add(new PicUploadAdapter.PicItem());

    imageAdapter.setItems(tasks);
    imageAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.activity_complaint_detail_btn)
  public void onViewClicked() {
    // Only an empty string is rejected, so a reason made only of spaces passes this check.
    if (TextUtils.isEmpty(mActivityComplaintAppealInput.getText().toString())) {
      TipsToast.INSTANCE.show(R.string.complaint_appeal_reason_check);
    } else {
      submitAppeal();
    }
  }

  /**
   * Each call uploads at most one photo: it finds the first type-1 item with no URL yet, uploads
   * it, stores the returned URL on that item, and calls itself again. Once no such item remains,
   * it sends the request. After a failed upload, items that were already uploaded keep their URLs,
   * so a later submit skips them.
   */
  private void submitAppeal() {
    loadingDialog.show(getSupportFragmentManager(), "");
    /**
     * 1. upload all image if exists
     * 2. submit text and image urls
     */

    PicUploadAdapter.PicItem task = null;
    for (PicUploadAdapter.PicItem temp : imageAdapter.getItems()) {
      if (temp.getType() == 1 && TextUtils.isEmpty(temp.getUrl())) {
        task = temp;
        break;
      }
    }

    if (task != null) {
      CosManager.INSTANCE.upload(task.getPath(), new CosManager.UploadCallback(task) {
        @Override
        protected void onSuccessUrl(String url) {
          super.onSuccessUrl(url);
          ((PicUploadAdapter.PicItem) getTag()).setUrl(url);
          submitAppeal();
        }

        @Override
        protected void onFailure(int errorCode, String errorMessage) {
          super.onFailure(errorCode, errorMessage);

          // The toast and the dialog dismissal are posted through a handler instead of running
          // directly inside the upload callback.
          WeakHandler handler = new WeakHandler();
          handler.post(new Runnable() {
            @Override
            public void run() {
              TipsToast.INSTANCE.show(R.string.toast_submit_failure);
              loadingDialog.dismiss();
            }
          });
        }
      });
    } else {
      // Every type-1 item has a URL in this branch, because the upload loop above only ends when
      // none is missing.
      List<String> urls = new ArrayList<>();
      for (PicUploadAdapter.PicItem task2 : imageAdapter.getItems()) {
        if (task2.getType() == 1) {
          urls.add(task2.getUrl());
        }
      }

      // The URL list is serialised to JSON by CommonUtils and sent together with the complaint id
      // and the reason text.
      String json = CommonUtils.toJson((Object) urls);
      ApiClient.getService().submitComplaintAppeal(complaintId, mActivityComplaintAppealInput.getText().toString(), json).enqueue(new BaseCallback<NetResponse>(){
        @Override
        protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
          super.onSuccess(call, response);
          // Listeners on the default EventBus are told that the complaint changed before this
          // screen closes.
          EventBus.getDefault().post(new ComplaintChangedEvent());
          finish();
        }

        @Override
        protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
          super.onResponseError(call, response);
          TipsToast.INSTANCE.show(R.string.toast_submit_failure);
        }

        @Override
        protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
          super.onNoNetwork(call, t);
          TipsToast.INSTANCE.show(R.string.toast_submit_failure);
        }

        @Override
        protected void onUnLogin(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
          super.onUnLogin(call, response);
          TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
        }

        @Override
        protected void onStart() {
          super.onStart();
          loadingDialog.dismiss();
        }
      });
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result is passed to all three handlers in turn: the permission callback, the camera
    // check, and the gallery selection.
    PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);

    if (imageHelper.isPhotoResult(requestCode, resultCode, data)) {
      String path = imageHelper.getImagePath();
      if (!TextUtils.isEmpty(path)) {
        List<PicUploadAdapter.PicItem> tasks = imageAdapter.getItems();
        // The new photo fills the add slot in place. A new slot is appended only while the list is
        // below the cap; for example, with a cap of 20 and 20 items, the last photo takes the slot
        // and none is added.
        PicUploadAdapter.PicItem newItem = tasks.get(tasks.size() - 1);
        newItem.setType(1);
        newItem.setPath(path);

        if (tasks.size() < maxImageCount) {
          tasks.add(new PicUploadAdapter.PicItem());
        }
        imageAdapter.notifyDataSetChanged();
      }
    }

    PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, new PhotoSelectActivity.OnPhotosSelectedListener() {
      @Override
      public void onPhotosSelected(ArrayList<PhotoSelectActivity.Photo> photos) {
        for (PhotoSelectActivity.Photo photo : photos) {
          // Photos without a path are skipped and do not use up a grid slot.
          if (TextUtils.isEmpty(photo.path)) {
            continue;
          }

          List<PicUploadAdapter.PicItem> tasks = imageAdapter.getItems();
          PicUploadAdapter.PicItem newItem = tasks.get(tasks.size() - 1);
          newItem.setType(1);
          newItem.setPath(photo.path);

          // Once the cap is reached, the loop stops and any remaining selected photos are dropped.
          if (tasks.size() < maxImageCount) {
            tasks.add(new PicUploadAdapter.PicItem());
          } else {
            break;
          }
        }
        // The adapter is refreshed once after the loop instead of once for each photo.
        imageAdapter.notifyDataSetChanged();
      }
    });
  }
}
