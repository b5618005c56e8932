/*
 * Runs a three-step registration in which ID card photos are uploaded and read by OCR, a face
 * photo is uploaded and checked one-to-one against the card data, and the result is submitted.
 * Photos arrive either from onActivityResult or as a TitleHintEvent on the EventBus, and both
 * routes set currentPhotoPath and call uploadPhoto. Upload success fans out to recognizeIdCard or
 * to storing realPhotoUrl by comparing currentPhotoPath with the saved front, back and real paths.
 * Network callbacks only post numbered messages to the handler, whose callback does the dialog,
 * button and step updates. When fromType is 2, hotel endpoints and hotel extras replace the
 * standard ones.
 */
package com.bralera.yyn.ui.uniqrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.FaceTrackFaceu.FaceTrackActivity;
import com.tencent.authsdkapi.manager.identity.IdentityActionImpl;
import com.bralera.yyn.R;
import com.bralera.yyn.event.TitleHintEvent;
import com.bralera.yyn.event.CountFlagEvent;
import com.bralera.yyn.helper.FileHelper;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.UniQrCodeIdCardInfo;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.PhotoSelectActivity;
import com.bralera.yyn.ui.uniqrcode.view.UniQRCodeIdCardView;
import com.bralera.yyn.ui.uniqrcode.view.UniQRCodePhotoView;
import com.bralera.yyn.ui.uniqrcode.view.UniQRCodeStepView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.PhotoPickDialog;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

import debug.log.ErrorLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UniQrCodeRegActivity extends BaseActivity {
    /**
     * Intent key for the caller type; the value 2 switches the whole flow to hotel mode.
     */
    public static final String EXTRA_FROM = "extra_from";
    public static final String ID_CARD_FRONT = "id_card_front";
    public static final String ID_CARD_BACK = "id_card_back";
    /**
     * Evaluates to 261, so it differs from the literal 257 that onActivityResult checks for ID
     * card picks.
     */
    public static final int REQUEST_CODE_HOTEL_SELECT_PHOTO = 256 + 5;
    /**
     * TYPE_FRONT and TYPE_BACK are the side values sent to the OCR endpoints, while ID_CARD_FRONT,
     * ID_CARD_BACK and REAL_PHOTO are labels on TitleHintEvent and picker results.
     */
    public static final String TYPE_FRONT = "head";
    public static final String TYPE_BACK = "tail";
    public static final String REAL_PHOTO = "real_photo";
    /**
     * Extra keys read only in hotel mode and forwarded to saveHotelOrderFace; each defaults to an
     * empty string when absent.
     */
    public static final String HOTEL_ORDER_ID = "hotel_order_id";
    public static final String HOTEL_CUS_ID = "hotel_cus_id";
    public static final String HOTEL_PHONE = "hotel_PHONE";
    public static final String HOTEL_TYPE = "hotel_TYPE";
    protected TitleBar mTitleBar;
    protected UniQRCodeStepView mStepView;
    UniQRCodeIdCardView mIdCardView;
    UniQRCodePhotoView mPhotoView;
    NestedScrollView mStepOneView;
    NestedScrollView mStepTwoView;
    RelativeLayout mStepThreeView;
    TextView mOneBtn;
    ConstraintLayout mOneBtnLl;
    TextView mTwoBtn;
    /**
     * Stays 0 when the intent has no EXTRA_FROM; only the value 2 changes behaviour here.
     */
    private int fromType;
    private String hotelOrderId;
    private String hotelCusId;
    private String hotelPhone;
    private String hotelType;
    AuthManager authManager;
    /**
     * Last photo received from any source; uploadPhoto uploads it, and startVerification also
     * passes it as the face image.
     */
    private String currentPhotoPath;
    private String frontPhotoPath;
    private String backPhotoPath;
    private String realPhotoPath;
    /**
     * Upload key of the face photo, returned by CosManager and sent to the registration endpoints;
     * an empty value means no face photo has been uploaded yet.
     */
    private String realPhotoUrl;
    private LoadingDialog loadingDialog;
    /**
     * Built in a field initializer, so the handler uses the looper of the thread that constructs
     * the activity; callbacks from other threads reach the UI only through it.
     */
    private Handler handler = new Handler(new MessageHandlerCallback());
    /**
     * True from the start of an upload until hideLoading or an upload failure, so that onResume
     * can show the dialog again.
     */
    private boolean isLoading = false;

    /**
     * Reads every ARGB pixel row by row, using the bitmap width as the stride, and hands the array
     * to rgb2YCbCr420; returns null for a null bitmap.
     */
    public static byte[] getYUVByBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int size = width * height;

        int pixels[] = new int[size];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        byte[] data = rgb2YCbCr420(pixels, width, height);

        return data;
    }

    /**
     * Must run after initView because it retitles mTitleBar and configures mPhotoView; it also
     * creates the AuthManager used by startVerification.
     */
    private void initData() {
        if (getIntent() != null && getIntent().hasExtra(EXTRA_FROM)) {
            // The default of 3 applies only when the key exists but holds no int.
            fromType = getIntent().getIntExtra(EXTRA_FROM, 3);
            hotelOrderId = BundleExtraUtils.getString(getIntent().getExtras(), HOTEL_ORDER_ID, "");
            hotelCusId = BundleExtraUtils.getString(getIntent().getExtras(), HOTEL_CUS_ID, "");
            hotelPhone = BundleExtraUtils.getString(getIntent().getExtras(), HOTEL_PHONE, "");
            hotelType = BundleExtraUtils.getString(getIntent().getExtras(), HOTEL_TYPE, "");
        }

        if (fromType == 2) {
            mTitleBar.setTitleText(R.string.hotel_face_swipe_title);
            mPhotoView.setFrom(2);
        }

        authManager = new AuthManager();
    }

    /**
     * Registers for EventBus here; the matching unregister is in onDestroy.
     */
    private void initListener() {
        EventBus.getDefault().register(this);
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });


        mPhotoView.setOnPhotoPickDialogCallback(new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void cameraCallback() {
                // The camera route launches face tracking tagged REAL_PHOTO.
                FaceTrackActivity.startIntent(UniQrCodeRegActivity.this, REAL_PHOTO);
            }

            @Override
            public void galleryCallback() {
                // The gallery route acts only in hotel mode and asks the picker for a single
                // photo; its result comes back under REQUEST_CODE_HOTEL_SELECT_PHOTO.
                if (fromType != -1) {
                    if (fromType == 2) {
                        Intent intent = new Intent(UniQrCodeRegActivity.this, PhotoSelectActivity.class);
                        intent.putExtra("max_count", 1);
                        startActivityForResult(intent, REQUEST_CODE_HOTEL_SELECT_PHOTO);
                    }
                }
            }
        });
    }

    /**
     * Creates the loading dialog before any message can need it and starts on step one with the
     * buttons refreshed.
     */
    private void initView() {
        loadingDialog = LoadingDialog.newInstance(true);
        showStep(UniQRCodeStepView.STEP.ONE);
        updateButtons();
    }

    /**
     * Writes the chroma into one interleaved U,V half plane after the Y plane and drops an odd
     * last row or column. Example: width 5 and height 3 give w=4, h=2, len=8 Y bytes and 12 bytes
     * in total.
     */
    public static byte[] rgb2YCbCr420(int[] pixels, int width, int height) {
        int w = width % 2 == 0 ? width : width - 1;
        int h = height % 2 == 0 ? height : height - 1;
        int len = w * h;
        int length = w * h * 3 / 2;
        byte[] yuv = new byte[length];
        // Every pixel of a 2x2 block writes to the same U,V pair, so the stored chroma comes from
        // the last pixel written, at the odd row and odd column.
        for (int i = 0; i < h; i++)
            for (int j = 0; j < w; j++) {
                // Y分量
                int R = (pixels[i * width + j] & 0x00FF0000) >> 16;
                // Alpha is masked off, and only the low 24 bits of each pixel are used.
                int G = (pixels[i * width + j] & 0x0000FF00) >> 8;
                int B = pixels[i * width + j] & 0x000000FF;

                // Integer BT.601 studio-range weights. White (255,255,255) gives (220*255+128)>>8
                // = 219, plus 16 = 235, and black gives 16.
                int Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                // 存储Y的值
                yuv[i * w + j] = (byte) ((Y < 16) ? 16 : ((Y > 255) ? 255 : Y));

                // 计算U、V值
                int U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                // For any grey pixel the U and V weights each sum to zero, so they reduce to
                // 128>>8 = 0 plus 128, i.e. 128.
                int V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // Clamps U and V to a byte range before they are stored.
                U = U < 0 ? 0 : (U > 255 ? 255 : U);
                V = V < 0 ? 0 : (V > 255 ? 255 : V);

                //nv12
                yuv[len + (i >> 1) * w + (j & ~1) + 0] = (byte) U;
                // (j & ~1) rounds the column down to even, so U and V sit side by side at the
                // pair's start; (i >> 1) maps two image rows onto one chroma row.
                yuv[len + (i >> 1) * w + (j & ~1) + 1] = (byte) V;
            }
        return yuv;
    }

    /**
     * Generic entry point with a caller type and no hotel extras.
     */
    public static void startIntent(final Context context, int from) {
        Intent intent = new Intent(context, UniQrCodeRegActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Hotel entry point that fixes EXTRA_FROM to 2 and passes the order data read by initData.
     */
    public static void startIntentForHotel(Context context, String orderId, String cusId, String phone, String type) {
        Intent intent = new Intent(context, UniQrCodeRegActivity.class);
        intent.putExtra(EXTRA_FROM, 2);
        intent.putExtra(HOTEL_ORDER_ID, orderId);
        intent.putExtra(HOTEL_CUS_ID, cusId);
        intent.putExtra(HOTEL_PHONE, phone);
        intent.putExtra(HOTEL_TYPE, type);
        context.startActivity(intent);
    }

    //对YUV420SP进行旋转(顺时针90角度旋转)
    public static byte[] rotateYUV420Degree90(byte[] data, int imageWidth, int imageHeight) {
        // The output keeps the same byte count, but its width becomes imageHeight and its height
        // imageWidth.
        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
        // Rotate the Y luma
        int i = 0;
        // Each source column, read bottom to top, becomes one output row. Example with a 4x2
        // image: the output starts data[4], data[0], then data[5], data[1].
        for (int x = 0; x < imageWidth; x++) {//列号
            for (int y = imageHeight - 1; y >= 0; y--) {//行号
                yuv[i] = data[y * imageWidth + x];
                i++;
            }
        }
        // Rotate the U and V color components
        i = imageWidth * imageHeight * 3 / 2 - 1;
        // Fills the chroma plane from its last byte backwards, taking the interleaved pairs column
        // pair by column pair from the right and the byte at column x before the one at x-1.
        for (int x = imageWidth - 1; x > 0; x = x - 2) {//x列号
            for (int y = 0; y < imageHeight / 2; y++) {//y行号
                yuv[i] = data[(imageWidth * imageHeight) + (y * imageWidth) + x];
                i--;
                yuv[i] = data[(imageWidth * imageHeight) + (y * imageWidth) + (x - 1)];
                i--;
            }
        }
        return yuv;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ID card picks use request code 257; any tag other than ID_CARD_FRONT is stored as the
        // back photo, and only the first selected photo is used.
        if (requestCode == 257 && resultCode == Activity.RESULT_OK && data != null) {
            final String currentTag = data.getStringExtra("tag");
            ArrayList<PhotoSelectActivity.Photo> photos = data.getParcelableArrayListExtra("param_key_select_photo");
            PhotoSelectActivity.Photo photo = ListUtils.get(photos, 0);
            if (photo != null && !TextUtils.isEmpty(photo.path) && !TextUtils.isEmpty(currentTag)) {
                if (currentTag.equals(ID_CARD_FRONT)) {
                    frontPhotoPath = photo.path;
                } else {
                    backPhotoPath = photo.path;
                }
                currentPhotoPath = photo.path;
                uploadPhoto();
            }
        }
        // The hotel gallery pick is passed on through the handler, so its UI work runs inside the
        // message callback.
        if (requestCode == REQUEST_CODE_HOTEL_SELECT_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            handler.sendEmptyMessage(260);
            data.getStringExtra("tag");
            ArrayList<PhotoSelectActivity.Photo> photos = data.getParcelableArrayListExtra("param_key_select_photo");
            PhotoSelectActivity.Photo photo = ListUtils.get(photos, 0);
            String photoPath = photo != null ? photo.path : null;
            if (photo != null && !TextUtils.isEmpty(photoPath)) {
                // Message 258 wraps the path in a REAL_PHOTO event, so a gallery photo follows the
                // same route as a camera photo.
                Message msg = Message.obtain(handler, 258);
                msg.obj = photoPath;
                msg.sendToTarget();
            } else {//相册获取人脸信息失败
                // No photo or an empty path leads to a failure toast and no upload.
                Message.obtain(handler, 259).sendToTarget();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back behaves like the title bar back: it steps back one step and leaves only from
        // step one.
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uni_qrcode_register);
        ButterKnife.bind(this);

        // initView has to come first, because it creates loadingDialog and initData already uses
        // the views.
        initView();
        initData();
        initListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the local photo files; paths that were never set are passed as null.
        FileHelper.deleteFilesInBackground(new String[]{frontPhotoPath, backPhotoPath, realPhotoPath});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the dialog for an upload started while the activity was not resumed, since
        // uploadPhoto itself only sets the flag.
        if (isLoading) {
            handler.obtainMessage(5).sendToTarget();
        }
    }

    /**
     * Step one listens on the button container but checks whether the inner mOneBtn is enabled.
     */
    @OnClick({R.id.uni_qrcode_reg_one_btn_ll, R.id.uni_qrcode_reg_two_btn, R.id.uni_qrcode_reg_three_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uni_qrcode_reg_one_btn_ll:
                if (mOneBtn.isEnabled()) {
                    showStep(UniQRCodeStepView.STEP.TWO);
                }
                break;
            case R.id.uni_qrcode_reg_two_btn:
                if (mTwoBtn.isEnabled()) {
                    startVerification();
                }
                break;
            case R.id.uni_qrcode_reg_three_btn:
                // Hotel mode finishes without marking the user, while the other modes first
                // persist uniQrcodeOpened; both report success through CountFlagEvent.
                if (fromType == 2) {
                    EventBus.getDefault().post(new CountFlagEvent(fromType, true));
                    finish();
                    return;
                }

                TravelUser user = LoginManager.getInstance().getUser();
                if (user != null) {
                    user.setUniQrcodeOpened(true);
                    LoginManager.getInstance().saveUser(user);
                }

                EventBus.getDefault().post(new CountFlagEvent(fromType, true));
                finish();
                break;
        }
    }

    /**
     * Scales to exactly w x h without keeping the aspect ratio, then recycles the input bitmap
     * unless createBitmap returned that same bitmap. Example: 1000x500 to 500x500 uses scales 0.5
     * and 1.0.
     */
    public Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, false);
        if (resizedBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Delivered on the main thread; both label and description must be non-empty, and the
     * description is taken as the local file path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveImageSuccess(TitleHintEvent titleHintEvent) {
        if (titleHintEvent != null && !TextUtils.isEmpty(titleHintEvent.getLabel()) && !TextUtils.isEmpty(titleHintEvent.getDescription())) {
            String id = titleHintEvent.getLabel();
            switch (id) {
                case ID_CARD_FRONT:
                    frontPhotoPath = titleHintEvent.getDescription();
                    break;
                case ID_CARD_BACK:
                    backPhotoPath = titleHintEvent.getDescription();
                    break;
                case REAL_PHOTO:
                    realPhotoPath = titleHintEvent.getDescription();
                    break;
            }

            // Whatever the label, the path becomes currentPhotoPath; uploadPhoto later finds its
            // role by comparing it with the three saved paths.
            currentPhotoPath = titleHintEvent.getDescription();
            uploadPhoto();
        }
    }

    /**
     * Moves one step back from step three or step two; from step one it reports false through
     * CountFlagEvent and closes.
     */
    private void handleBack() {
        if (mStepView.getStep() == UniQRCodeStepView.STEP.THREE) {
            showStep(UniQRCodeStepView.STEP.TWO);
        } else if (mStepView.getStep() == UniQRCodeStepView.STEP.TWO) {
            showStep(UniQRCodeStepView.STEP.ONE);
        } else {
            EventBus.getDefault().post(new CountFlagEvent(fromType, false));
            finish();
        }
    }

    /**
     * Shows the loading dialog before the asynchronous check; it is dismissed by message 12 on
     * failure, or stays up through submitRegistration.
     */
    private void startVerification() {
        handler.obtainMessage(5).sendToTarget();
        authManager.verifyOneVsOne(currentPhotoPath, mIdCardView.getIdentityInfo(), new AuthManager.AuthResultCallback() {
            @Override
            public void onGetIdentityInfo(boolean result, IdentityActionImpl.Base base) {
                // A passed check chains straight into submission while the same loading dialog is
                // still showing.
                if (result) {
                    submitRegistration();
                } else {
                    handler.obtainMessage(12).sendToTarget();
                    // Logs the code and message when a message exists, and otherwise a fixed text;
                    // the toast falls back to a string resource.
                    ErrorLogger.error((base != null && !TextUtils.isEmpty(base.errormsg)) ? (base.errorcode + " " + base.errormsg) : "unkown error");
                    String errorMsg = (base != null && !TextUtils.isEmpty(base.errormsg)) ? base.errormsg : getString(R.string.uni_qrcode_one_vs_one_unkown_error);
                    TipsToast.INSTANCE.show(errorMsg);
                }
            }
        });
    }

    /**
     * mOneBtn follows mIdCardView.hasBothKeys() alone.
     */
    private void updateButtons() {
        if (mIdCardView.hasBothKeys()) {
            mOneBtn.setEnabled(true);
        } else {
            mOneBtn.setEnabled(false);
        }

        // mTwoBtn is enabled when realPhotoUrl is set or when the card view lacks either key.
        if (!TextUtils.isEmpty(realPhotoUrl) || !mIdCardView.hasBothKeys()) {
            mTwoBtn.setEnabled(true);
        } else {
            mTwoBtn.setEnabled(false);
        }
    }

    private void submitRegistration() {
        // Both requests are built, but only one is enqueued: the hotel request when fromType is 2
        // and the standard one otherwise. A Retrofit Call does nothing until it is enqueued.
        final Call<NetResponse> call = ApiServices.getApiService().submitIdCardInfo(mIdCardView.getFrontKey(), mIdCardView.getBackKey(), realPhotoUrl);
        (fromType == 2 ? ApiServices.getApiService().saveHotelOrderFace(mIdCardView.getFrontKey(), mIdCardView.getBackKey(), realPhotoUrl, hotelOrderId, hotelCusId, hotelPhone, hotelType) : call).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                handler.obtainMessage(12).sendToTarget();
                // On a server failure the body message is shown only when a body exists; the
                // dialog is hidden in every failure case.
                if (response != null && response.body() != null) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                handler.obtainMessage(12).sendToTarget();
                TipsToast.INSTANCE.show(getString(R.string.loading_view_no_network_tip));
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                handler.obtainMessage(257).sendToTarget();
            }
        });
    }

    /**
     * Sets the flag before the asynchronous upload, so a resume during the upload shows the dialog
     * again.
     */
    private void uploadPhoto() {
        isLoading = true;
        CosManager.INSTANCE.uploadFaceImage(currentPhotoPath, new CosManager.UploadCallback() {
            @Override
            protected void onFailure(int status, String message) {
                isLoading = false;
                handler.obtainMessage(12).sendToTarget();
                if (!TextUtils.isEmpty(message))
                    TipsToast.INSTANCE.show(message);
            }

            @Override
            protected void onSuccessUrl(String key) {
                // currentPhotoPath is read when the callback runs, not when the upload began. A
                // path equal to frontPhotoPath is treated as the front side before the other cases
                // are checked.
                if (currentPhotoPath.equals(frontPhotoPath)) {
                    recognizeIdCard(TYPE_FRONT, key);
                } else if (currentPhotoPath.equals(backPhotoPath)) {
                    recognizeIdCard(TYPE_BACK, key);
                } else if (currentPhotoPath.equals(realPhotoPath)) {
                    // Only the face photo stores the key directly; card photos keep the loading
                    // state until their OCR reply sends message 12.
                    realPhotoUrl = key;
                    handler.obtainMessage(256).sendToTarget();
                }
            }
        });
    }

    /**
     * Clears isLoading along with the dialog, so onResume will not show it again.
     */
    private void hideLoading() {
        isLoading = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Updates the step indicator and the buttons before switching panels; step three hides both
     * step buttons.
     */
    private void showStep(UniQRCodeStepView.STEP step) {
        mStepView.setStep(step);
        updateButtons();
        switch (step) {
            case ONE: {
                mStepOneView.setVisibility(View.VISIBLE);
                mStepTwoView.setVisibility(View.GONE);
                mStepThreeView.setVisibility(View.GONE);
                mOneBtnLl.setVisibility(View.VISIBLE);
                mTwoBtn.setVisibility(View.GONE);
                break;
            }
            case TWO: {
                mStepOneView.setVisibility(View.GONE);
                mStepTwoView.setVisibility(View.VISIBLE);
                mStepThreeView.setVisibility(View.GONE);
                mOneBtnLl.setVisibility(View.GONE);
                mTwoBtn.setVisibility(View.VISIBLE);
                break;
            }
            case THREE: {
                mStepOneView.setVisibility(View.GONE);
                mStepTwoView.setVisibility(View.GONE);
                mStepThreeView.setVisibility(View.VISIBLE);
                mOneBtnLl.setVisibility(View.GONE);
                mTwoBtn.setVisibility(View.GONE);
                break;
            }
        }
    }

    private void recognizeIdCard(final String type, String key) {
        // Same build-both-and-enqueue-one pattern as submitRegistration, with the hotel OCR
        // endpoint in hotel mode.
        final Call<UniQrCodeIdCardInfo> call = ApiServices.getApiService().getIdCardInfoByOcr(key, type);
        (fromType == 2 ? ApiServices.getApiService().getHotelIdCardInfoByOcr(key, type) : call).enqueue(new NetCallback<UniQrCodeIdCardInfo>() {
            @Override
            protected void onFailureCallback(@NonNull Call<UniQrCodeIdCardInfo> call, @Nullable Response<UniQrCodeIdCardInfo> response) {
                handler.obtainMessage(12).sendToTarget();
                if (response != null && response.body() != null) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<UniQrCodeIdCardInfo> call, @NonNull Throwable t) {
                handler.obtainMessage(12).sendToTarget();
                TipsToast.INSTANCE.show(getString(R.string.loading_view_no_network_tip));
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<UniQrCodeIdCardInfo> call, @NonNull Response<UniQrCodeIdCardInfo> response) {
                // Passes the body and the local path for the matching side to the card view, which
                // supplies the keys that updateButtons and submission read.
                if (TYPE_FRONT.equals(type)) {
                    mIdCardView.fillCardInfo(response.body(), frontPhotoPath);
                } else if (TYPE_BACK.equals(type)) {
                    mIdCardView.fillBackInfo(response.body(), backPhotoPath);
                }
                // Sent after the fill, so updateButtons sees the new card state.
                handler.obtainMessage(12).sendToTarget();
            }
        });
    }

    /**
     * Runs all UI updates that the network and picker callbacks post; every message counts as
     * handled, and all of them are dropped once the activity is finishing.
     */
    class MessageHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return true;
            }

            switch (msg.what) {
                // show the loading dialog
                case 5: {
                    // Uses an empty fragment tag; the dialog instance was created in initView.
                    loadingDialog.show(getSupportFragmentManager(), "");
                    break;
                }

                // real photo uploaded
                case 256: {
                    // The face photo is displayed only when the upload produced a non-empty key.
                    updateButtons();
                    if (!TextUtils.isEmpty(realPhotoUrl)) {
                        mPhotoView.setData(realPhotoPath);
                    }
                    hideLoading();
                    break;
                }
                // hide loading and refresh buttons
                case 12: {
                    hideLoading();
                    updateButtons();
                    break;
                }
                // registration succeeded
                case 257: {
                    hideLoading();
                    showStep(UniQRCodeStepView.STEP.THREE);
                    break;
                }
                // photo picked from the gallery
                case 258: {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The gallery path is reposted as a REAL_PHOTO event, which saveImageSuccess
                    // receives and uploads.
                    String photoPath = (String) msg.obj;
                    EventBus.getDefault().post(new TitleHintEvent(REAL_PHOTO, photoPath));
                    break;
                }
                // no usable photo picked
                case 259: {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    TipsToast.INSTANCE.show("识别人脸信息失败");
                    break;
                }
            }

            // Returning true stops the handler from passing the message on to handleMessage.
            return true;
        }
    }

}
