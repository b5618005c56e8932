/*
 * Shows a share screen for a scenic live stream. The launcher passes a title, caption text, a
 * local image path and a QR code URL as intent extras. initView fills the header and asks the
 * presenter to build the postcard, and onPostcardGenSuc later paints the returned bitmaps onto the
 * card. The title-bar action opens a PostcardShareDialog whose save and share callbacks come back
 * here and are handed to the presenter; saving first goes through PermissionActivity for storage
 * access. A radio group switches the screen between two ConstraintSets captured from root_view.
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
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.cos.utils.FileUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.PostcardShareDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.PermissionUtil;

/**
 * 景区直播分享(只带景区明信片)
 */
public class ScenicLivePostcardShareActivity extends BaseActivity implements PostcardCallback,
        PostcardShareDialog.ShareListener {

    TitleBar titleBar;

    ConstraintLayout mPostCardView;

    AsyncImageView mPostCardIv;

    TextView mTvPostCardOneSentence;

    AsyncImageView mActivityAccountHeadPotrait;

    AsyncImageView mQrCodeIv;

    TextView scenicNameTv;

    ImageView activity_postcard_live_tag_iv;

    TextView tipsTv;

    RadioGroup radioGroupShareWay;

    Group group_bottom_view;

    TextView tv_title_bar_right_op;

    PostcardShareDialog shareDialog;

    /**
     * Created in onCreate before initView runs, so it is set whenever views exist; the share and
     * permission callbacks all forward to it.
     */
    private LiveListCallback presenter;

    /**
     * Filled from the extras in initView; text is kept so onPostcardGenSuc can put it on the card
     * once the bitmaps arrive.
     */
    private String title = "";
    private String text = "";

    ConstraintLayout root_view;

    /**
     * Both sets are cloned from root_view in initView; updateBottomViews applies one or the other.
     */
    ConstraintSet liveConstraints;
    ConstraintSet yynConstraints;

    /**
     * True while the scenic postcard option is selected; it starts true, matching the layout
     * captured in liveConstraints.
     */
    private boolean scenicPostcardChecked = true;

    /**
     * Receives the outcome of the storage permission request started in onSaveImage; on success it
     * delegates to the presenter's onLoadMore, and on failure nothing happens.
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

    /**
     * Starts nothing when context is null or imagePath or title is empty; qrCodeUrl and text may
     * be empty here, though initView closes the screen when text is empty.
     */
    static public void startIntent(Context context,
                                   String title, String qrCodeUrl, String imagePath, String text) {
        if (null == context || TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(title)) {
            return;
        }

        Intent intent = new Intent(context, ScenicLivePostcardShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("qrCodeUrl", qrCodeUrl);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("text", text);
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
        // Every result is forwarded so the permission screen's outcome reaches permissionCallback.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_live_postcard);
        // The presenter must exist before initView, which calls presenter.onShare.
        presenter = new LivePostcarSharePresenter(this);
        initView();
    }

    private void initView() {
        // Fills the view fields through ScenicLivePostcardShareActivity_ViewBinding; every view
        // access below depends on this running first.
        ButterKnife.bind(this);
        titleBar.setBackClickListener(this);
        tv_title_bar_right_op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first tap and reused afterwards; the isShowing
                // check keeps a second tap from showing it again.
                if (shareDialog == null) {
                    shareDialog = new PostcardShareDialog(ScenicLivePostcardShareActivity.this);
                    shareDialog.setShareListener(ScenicLivePostcardShareActivity.this);
                }
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                }
            }
        });

        title = BundleExtraUtils.getStringExtra(getIntent(), "title", "");
        text = BundleExtraUtils.getStringExtra(getIntent(), "text", "");
        String imagePath = BundleExtraUtils.getStringExtra(getIntent(), "imagePath", "");
        String qrCodeUrl = BundleExtraUtils.getStringExtra(getIntent(), "qrCodeUrl", "");
        // A logged-in user with a loaded profile gets their avatar and an invite line prefixed by
        // the nickname, so nickname X gives "X " followed by the invite string; otherwise the
        // default avatar and the bare invite string are shown.
        if (LoginManager.getInstance().isLogin() && null != LoginManager.getInstance().getUser()) {
            mActivityAccountHeadPotrait.loadImageResource(LoginManager.getInstance().getUser().getHead_img_url(), R.drawable.my_moren);
            tipsTv.setText(String.format("%s %s", LoginManager.getInstance().getNickName(), getString(R.string.share_live_invit_enjoy)));
        } else {
            mActivityAccountHeadPotrait.loadImageResource((String) null, R.drawable.my_moren);
            tipsTv.setText(getString(R.string.share_live_invit_enjoy));
        }
        scenicNameTv.setText(title);

        // A missing extra, or an image path that FileUtils rejects, closes the screen at once;
        // otherwise the presenter builds the postcard and reports back through onPostcardGenSuc.
        if (TextUtils.isEmpty(imagePath) || !FileUtils.isLegalFile(imagePath)
                || TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            finish();
        } else {
            presenter.onShare(imagePath, qrCodeUrl);
        }

        radioGroupShareWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Recomputes the flag from the group's current selection, so any button other than
                // tv_scenic_postcard selects the other layout.
                scenicPostcardChecked = group.getCheckedRadioButtonId() == R.id.tv_scenic_postcard;
                updateBottomViews();
            }
        });

        // liveConstraints snapshots the layout as inflated; yynConstraints is the same snapshot
        // with the top margin of cl_body set to 144dp. Switching modes therefore moves only the
        // card body, and switching back restores it exactly.
        liveConstraints = new ConstraintSet();
        liveConstraints.clone(root_view);

        yynConstraints = new ConstraintSet();
        yynConstraints.clone(root_view);
        yynConstraints.setMargin(R.id.cl_body, ConstraintSet.TOP, DisplayUtil.dpToPixels(this, 144.0F));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists; after super, the presenter's
        // onError is called, guarded in case onCreate never assigned it.
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        super.onDestroy();
        if (null != presenter) {
            presenter.onError();
        }
    }

    @Override
    public void onPostcardGenSuc(Bitmap bgBitMap, Bitmap qrBitmap) {
        // Posts the work to the UI thread because the views are touched inside. A null or recycled
        // background ends the screen with a failure toast, while a missing QR bitmap only hides
        // the QR view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bgBitMap == null || bgBitMap.isRecycled()) {
                    TipsToast.INSTANCE.show(R.string.share_live_postcard_fail);
                    finish();
                    return;
                }
                mTvPostCardOneSentence.setText(text);
                // Bitmaps go in as placeholder drawables on the drawee hierarchy rather than being
                // loaded by URL; the background is center-cropped and the QR code fitted inside
                // its view.
                mPostCardIv.getHierarchy().setPlaceholderImage(new BitmapDrawable(getResources(), bgBitMap),
                        ScalingUtils.ScaleType.CENTER_CROP);
                if (null != qrBitmap && !qrBitmap.isRecycled()) {
                    mQrCodeIv.setVisibility(View.VISIBLE);
                    mQrCodeIv.getHierarchy().setPlaceholderImage(new BitmapDrawable(getResources(), qrBitmap),
                            ScalingUtils.ScaleType.FIT_CENTER);
                } else {
                    mQrCodeIv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 保存海报
     */
    @Override
    public void onSaveImage() {
        // Asks for both storage permissions with a rationale string; the outcome comes back
        // through onActivityResult into permissionCallback.
        PermissionActivity.startIntent(getActivity(), permissionCallback,
                PermissionUtil.buildPermissionModels(getString(R.string.image_save_dcim),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onWxShare() {
        // The share action delegates to presenter.onRefresh; the Moments action below delegates to
        // presenter.onRetry.
        presenter.onRefresh();
    }

    @Override
    public void onWxZoneShare() {
        presenter.onRetry();
    }

    /**
     * Scenic mode shows the bottom group and scenic name, sets the live tag icon and applies the
     * original constraints. The other mode hides both views, swaps the icon and applies the 144dp
     * top margin.
     */
    private void updateBottomViews() {
        if (scenicPostcardChecked) {
            group_bottom_view.setVisibility(View.VISIBLE);
            activity_postcard_live_tag_iv.setImageResource(R.drawable.ic_live_share_now);
            scenicNameTv.setVisibility(View.VISIBLE);
            liveConstraints.applyTo(root_view);
        } else {
            group_bottom_view.setVisibility(View.GONE);
            activity_postcard_live_tag_iv.setImageResource(R.drawable.ic_live_share_yyn_icon);
            scenicNameTv.setVisibility(View.GONE);
            yynConstraints.applyTo(root_view);
        }
    }
}
