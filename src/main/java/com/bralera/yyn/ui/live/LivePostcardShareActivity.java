/*
 * Shows a shareable postcard for a live item. startIntent passes a title, a QR-code URL, an image
 * path and a one-sentence text as extras. onCreate creates a LivePostcarSharePresenter, and
 * initView checks the extras before calling presenter.onShare. The presenter gets a Context and
 * the postcard view through the PostcardCallback methods, then reports the finished background and
 * QR bitmaps to onPostcardGenSuc, which shows the card. Clicks arrive through the ButterKnife
 * binding and go to presenter methods; the save entry reaches the presenter only after a storage
 * permission request returns through onActivityResult.
 */
package com.bralera.yyn.ui.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.cos.utils.FileUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.PermissionUtil;

public class LivePostcardShareActivity extends BaseActivity implements PostcardCallback {

    /**
     * Fields without a modifier are filled by the ViewBinding when ButterKnife.bind runs in
     * initView, and they are null before that.
     */
    ScrollView mScrollView;

    ConstraintLayout mPostCardView;

    AsyncImageView mPostCardIv;

    TextView mTvPostCardOneSentence;

    AsyncImageView mActivityAccountHeadPotrait;

    AsyncImageView mQrCodeIv;

    TextView scenicNameTv;

    TextView tipsTv;

    private String title = "";

    private String text = "";

    private LiveListCallback presenter;

    /**
     * onActivityResult routes the outcome of the storage permission request here, and success
     * hands over to presenter.onLoadMore().
     */
    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void success() {
            presenter.onLoadMore();
        }

        @Override
        public void failure() {

        }
    };

    private void initView() {
        ButterKnife.bind(this);

        // The scroll view stays invisible, still taking up layout space, until onPostcardGenSuc
        // receives a usable background bitmap.
        mScrollView.setVisibility(View.INVISIBLE);

        title = BundleExtraUtils.getStringExtra(getIntent(),"title","");
        text = BundleExtraUtils.getStringExtra(getIntent(),"text","");
        String path = BundleExtraUtils.getStringExtra(getIntent(),"imagePath","");
        String qrCodeUrl = BundleExtraUtils.getStringExtra(getIntent(),"qrCodeUrl","");

        // 头像处理
        if(LoginManager.getInstance().isLogin() && LoginManager.getInstance().getUser() != null) {
            mActivityAccountHeadPotrait.loadImageResource(LoginManager.getInstance().getUser().getHead_img_url(), R.drawable.my_moren);
            tipsTv.setText(String.format("%s %s", LoginManager.getInstance().getNickName(), getString(R.string.share_live_invit_enjoy)));
        }else{
            // 默认头像处理
            mActivityAccountHeadPotrait.loadImageResource((String) null, R.drawable.my_moren);
            tipsTv.setText(getString(R.string.share_live_invit_enjoy));
        }

        // 景点名称
        scenicNameTv.setText(title);

        // Any failed check closes the activity. startIntent checks only title and path, so an
        // empty oneSentence still starts this activity and then ends here at finish().
        if(!TextUtils.isEmpty(path) && FileUtils.isLegalFile(path) &&
                !TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)){
            presenter.onShare(path,qrCodeUrl);
        }else{
            finish();
        }

    }

    /**
     * Returns without starting anything on a null context or an empty path or title. The extra
     * keys must match the ones initView reads.
     */
    public static void startIntent(Context context, String title, String qrCodeUrl, String path, String oneSentence) {
        if(context == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(title)){
            return;
        }
        Intent intent = new Intent(context,LivePostcardShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("qrCodeUrl", qrCodeUrl);
        intent.putExtra("imagePath", path);
        intent.putExtra("text", oneSentence);
        context.startActivity(intent);
    }

    @Override
    public Context getAndroidContent() {
        return getActivity();
    }

    @Override
    public View getPostcardView() {
        return mPostCardView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
    }

    /**
     * The two share entries go to presenter.onRefresh() and presenter.onRetry(). The save entry
     * first requests write and read external storage permission, with an explanation string.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_postcard_close_iv:
                finish();
                break;
            case R.id.activity_postcard_share_wx_ll:
                presenter.onRefresh();
                break;
            case R.id.activity_postcard_share_wx_zone_ll:
                presenter.onRetry();
                break;
            case R.id.activity_postcard_share_save_ll:
                PermissionActivity.startIntent(this,
                        permissionCallback,
                        PermissionUtil.buildPermissionModels(getString(R.string.image_save_dcim),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_postcard);
        // The presenter must exist before initView runs, because initView may call
        // presenter.onShare at once.
        presenter = new LivePostcarSharePresenter(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in onCreate, hence the null check before calling onError.
        if (presenter != null) {
            presenter.onError();
        }
    }

    @Override
    public void onPostcardGenSuc(final Bitmap bgBitMap, final Bitmap qrBitmap) {
        // View updates are posted to the UI thread, whatever thread the presenter calls this from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or recycled background bitmap counts as failure, so a toast is shown and
                // the activity finishes. A missing QR bitmap only hides the QR view.
                if(null != bgBitMap && !bgBitMap.isRecycled()) {
                    mScrollView.setVisibility(View.VISIBLE);

                    // The sentence and the image are filled only after the bitmap check. The image
                    // goes in as the Fresco placeholder drawable with CENTER_CROP instead of being
                    // loaded from a URL.
                    mTvPostCardOneSentence.setText(text);

                    // 展示明信片图片
                    mPostCardIv.getHierarchy().setPlaceholderImage(new BitmapDrawable(getResources(),bgBitMap), ScalingUtils.ScaleType.CENTER_CROP);

                    if(qrBitmap != null && !qrBitmap.isRecycled()) {
                        mQrCodeIv.setVisibility(View.VISIBLE);
                        // FIT_CENTER scales the QR bitmap so the whole code fits inside the view.
                        mQrCodeIv.getHierarchy().setPlaceholderImage(new BitmapDrawable(getResources(),qrBitmap), ScalingUtils.ScaleType.FIT_CENTER);
                    }else{
                        mQrCodeIv.setVisibility(View.GONE);
                    }

                }else{
                    TipsToast.INSTANCE.show(R.string.share_live_postcard_fail);
                    finish();
                }
            }
        });
    }
}
