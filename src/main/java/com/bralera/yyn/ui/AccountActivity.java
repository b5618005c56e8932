/*
 * Lets a logged-in user view and edit their account: nickname, head portrait, bound accounts and
 * passengers. A new portrait goes from the photo pick dialog (camera or gallery) through
 * onActivityResult to the crop screen. It then enters uploadHeadPortrait, which first uploads the
 * cropped file and then sends the resulting URL to the server. On success it posts a KeyValueEvent
 * that this activity also receives, which reloads the portrait. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import android.os.Handler;
import android.os.Looper;
import com.bralera.yyn.R;
import com.bralera.yyn.event.KeyValueEvent;
import com.bralera.yyn.helper.CameraHelper;
import com.bralera.yyn.helper.FileHelper;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.PhotoPickDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class AccountActivity extends BaseActivity{
    TitleBar mActivityAccountTitleBar;
    AsyncImageView mActivityAccountHeadPotrait;
    TextView mActivityAccountNameTxt;

    /**
     * One loading dialog spans both upload stages and is dismissed once, by whichever callback
     * ends the flow.
     */
    private LoadingDialog loadingDialog = LoadingDialog.newInstance();
    private PhotoPickDialog photoChooseDialog = PhotoPickDialog.newInstance();
    /**
     * Created in a field initializer with this activity, before onCreate runs.
     */
    private CameraHelper cameraHelper = new CameraHelper(this);
    /**
     * Set from the cropped image URI just before an upload starts; the upload stage reads it.
     */
    private String headImagePath = "";

    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {

        @Override
        public void success() {
            // Runs when PermissionActivity reports a grant through onActivityResult; a refusal
            // does nothing.
            cameraHelper.takePhoto();
        }

        @Override
        public void failure() {
        }
    };

    private void initListener() {
        photoChooseDialog.setPhotoPickListener(new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void cameraCallback() {
                cameraHelper.takePhoto();
            }

            @Override
            public void galleryCallback() {
                // Opens the gallery picker with argument 1. Its result returns through
                // PhotoSelectActivity.onActivityResult below.
                PhotoSelectActivity.startIntent(getActivity(), 1);
            }
        });
    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    @Subscribe
    public void handleNameModifyEvent(KeyValueEvent event) {
        if (!FormatUtils.isEmpty(event.key)) {
            mActivityAccountNameTxt.setText(event.key);
        }
        if (!FormatUtils.isEmpty(event.value)) {
            mActivityAccountHeadPotrait.loadImageResource(event.value, R.drawable.my_moren);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to each helper below in turn, so this one method serves the
        // permission, camera, gallery and crop steps.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);

        if (cameraHelper.isPhotoResult(requestCode, resultCode, data)) {
            final String path = cameraHelper.getImagePath();
            if (!TextUtils.isEmpty(path)) {
                // A camera photo with a path goes straight to cropping.
                ClipImageActivity.startIntent(getActivity(), path);
            }
        }

        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, new PhotoSelectActivity.OnResultCallback() {
            @Override
            public void callback(ArrayList<PhotoSelectActivity.Photo> photoList) {
                // One crop screen is started for each selected photo that has a path.
                for (PhotoSelectActivity.Photo photo : photoList) {
                    if (!TextUtils.isEmpty(photo.path)) {
                        ClipImageActivity.startIntent(getActivity(), photo.path);
                    }
                }
            }
        });

        ClipImageActivity.onActivityResult(requestCode, resultCode, data, new ClipImageActivity.Callback() {
            @Override
            public void onCropped(Uri uri) {
                if (uri != null) {
                    // The path is stored before the call because the upload stage reads
                    // headImagePath, and passing null selects that stage.
                    headImagePath = FileHelper.getPathFromUri(getActivity(), uri);
                    uploadHeadPortrait(null);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        mActivityAccountTitleBar.setBackClickListener(this);

        // If there is no login or no user, the header views keep their layout defaults.
        if (LoginManager.getInstance().isLogin() && LoginManager.getInstance().getUser() != null) {
            mActivityAccountHeadPotrait.loadImageResource(LoginManager.getInstance().getUser().getHead_img_url(), R.drawable.my_moren);
            mActivityAccountNameTxt.setText(LoginManager.getInstance().getUser().getNick());
        }
        // Registered after the initial fill, so later KeyValueEvents overwrite it.
        EventBus.getDefault().register(this);
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_account_head_potrait:
                Bundle bundle = new Bundle();
                // The same label is given to both the camera and the gallery entries of the pick
                // dialog.
                bundle.putString(PhotoPickDialog.CAMERA_TEXT_KEY, "修改头像");
                bundle.putString(PhotoPickDialog.PIC_TEXT_KEY, "修改头像");
                photoChooseDialog.setArguments(bundle);
                photoChooseDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.activity_account_name_item:
                // Without a login, tapping the name row does nothing.
                if (LoginManager.getInstance().isLogin()) {
                    NameSettingActivity.startIntent(this, LoginManager.getInstance().getUser().getNick());
                }
                break;
            case R.id.activity_account_bind_item:
                AccountBindActivity.startIntent(this);
                break;
            case R.id.activity_account_passenger_item:
                PassengerListActivity.startIntent(this);
                break;
            default:
                break;
        }
    }

    // With no URL, uploads the cropped image first and calls itself again with the uploaded URL.
    private void uploadHeadPortrait(String imageUrl){
        // A null or empty URL selects the upload stage. An empty URL reported by the upload would
        // therefore start another upload.
        if (FormatUtils.isEmpty(imageUrl)){
            loadingDialog.showAllowingStateLoss(getSupportFragmentManager());
            CosManager.INSTANCE.upload(headImagePath, new CosManager.UploadCallback(headImagePath){

                @Override
                protected void onFailure(int errCode, String message) {
                    super.onFailure(errCode, message);
                    // Toast and dismiss are posted through a main-thread Handler instead of running
                    // inline.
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
                    // Re-entering with the uploaded URL moves on to the server stage.
                    uploadHeadPortrait(url);
                }
            });
        } else {
            // Every outcome here shows a toast and dismisses the loading dialog.
            ApiServices.getApiService().updateHeadImage(imageUrl).enqueue(new NetCallback<NetResponse>() {

                @Override
                protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                    super.onFailureCallback(call, response);
                    TipsToast.INSTANCE.show(R.string.toast_modify_failure);
                    loadingDialog.dismiss();
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                    super.onHandledNoNetWorkCallback(call, t);
                    TipsToast.INSTANCE.show(R.string.toast_modify_failure);
                    loadingDialog.dismiss();
                }

                @Override
                protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                    super.onLoginStateFailture(call, response);
                    TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                    loadingDialog.dismiss();
                    // A lost login also closes this screen after the toast.
                    finish();
                }

                @Override
                protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                    super.onSuccessCallback(call, response);
                    TipsToast.INSTANCE.show(R.string.toast_modify_success);
                    // The key is empty so that subscribers, this activity included, update only
                    // the portrait.
                    EventBus.getDefault().post(new KeyValueEvent("", imageUrl));
                    loadingDialog.dismiss();
                }
            });
        }
    }
}
