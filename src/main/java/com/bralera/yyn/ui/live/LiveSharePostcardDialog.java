/*
 * Shows a full-screen, bottom-anchored share postcard dialog with the user's avatar, an invite
 * line, a title, a background image and an optional QR code. create stores the inputs as
 * arguments, and onViewCreated reads them back, fills the header views, and then either dismisses
 * or passes the image path and QR URL to a new LivePostcarSharePresenter. The presenter reaches
 * back through the PostcardCallback methods, and onPostcardGenSuc moves the bitmaps onto the UI
 * thread. The share buttons call presenter methods, while the save button first goes through a
 * PermissionActivity request whose result returns via onActivityResult to permissionCallback.
 */
package com.bralera.yyn.ui.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.cos.utils.FileUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.PermissionUtil;

import debug.log.ErrorLogger;

public class LiveSharePostcardDialog extends SafeDialogFragment implements PostcardCallback {

    ConstraintLayout mPostCardView;
    AsyncImageView mPostCardIv;
    TextView mTvPostCardOneSentence;
    AsyncImageView mActivityAccountHeadPotrait;
    AsyncImageView mQrCodeIv;
    TextView  scenicNameTv;
    TextView tipsTv;

    private LiveListCallback presenter;
    private String title = "";
    private String text = "";

    /**
     * Arguments are attached only when both imegPath and title are non-empty. For example,
     * create("Lake", url, "", "hi") returns a dialog with no arguments, and text and qrCodeUrl are
     * not checked here. onViewCreated therefore also rejects an empty path, title or text.
     */
    public static LiveSharePostcardDialog create(String title, String qrCodeUrl, String imegPath, String text) {
        LiveSharePostcardDialog liveSharePostcardDialog = new LiveSharePostcardDialog();
        if (TextUtils.isEmpty(imegPath) || TextUtils.isEmpty(title)) {
            return liveSharePostcardDialog;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("qrCodeUrl", qrCodeUrl);
        bundle.putString("imagePath", imegPath);
        bundle.putString("text", text);
        liveSharePostcardDialog.setArguments(bundle);
        return liveSharePostcardDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built on each view creation, with this dialog as its
        // PostcardCallback, so it can reach getAndroidContent, getPostcardView and
        // onPostcardGenSuc.
        presenter = new LivePostcarSharePresenter(this);
        title = BundleExtraUtils.getString(getArguments(), "title", "");
        text = BundleExtraUtils.getString(getArguments(), "text", "");
        String imagePath = BundleExtraUtils.getString(getArguments(), "imagePath", "");
        String qrCodeUrl = BundleExtraUtils.getString(getArguments(), "qrCodeUrl", "");
        // The user is dereferenced for the avatar URL, so the check needs both a login and a
        // non-null user. Otherwise the default avatar and the bare invite string are shown.
        if (LoginManager.getInstance().isLogin() && LoginManager.getInstance().getUser() != null) {
            mActivityAccountHeadPotrait.loadImageResource(LoginManager.getInstance().getUser().getHead_img_url(), R.drawable.my_moren);
            // Puts the nickname, a single space and then the invite string into one line.
            tipsTv.setText(String.format("%s %s", LoginManager.getInstance().getNickName(), getString(R.string.share_live_invit_enjoy)));
        } else {
            mActivityAccountHeadPotrait.loadImageResource((String) null, R.drawable.my_moren);
            tipsTv.setText(getString(R.string.share_live_invit_enjoy));
        }
        scenicNameTv.setText(title);

        // The header views are already filled at this point, so this check only decides whether
        // generation starts. Any empty value, or a path that fails FileUtils.isLegalFile, closes
        // the dialog before the presenter is called.
        if (TextUtils.isEmpty(imagePath) || !FileUtils.isLegalFile(imagePath) || TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            dismiss();
            return;
        }
        // Reached only when path, title and text are all present. qrCodeUrl is passed even when
        // empty, and onPostcardGenSuc then hides the QR view if no QR bitmap comes back.
        presenter.onShare(imagePath, qrCodeUrl);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window styling is skipped when there is no dialog. requestWindowFeature has to run here,
        // before the content view is attached to the dialog window.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
            getDialog().getWindow().setWindowAnimations(R.style.ShareAnimation);
            getDialog().setCancelable(true);
        }

        // Inflated without a parent, so the root's size comes from the window, which onResume sets
        // to match the parent.
        View view = inflater.inflate(R.layout.dialog_live_postcard, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Receives the outcome of the storage permission request started by the save button. A grant
     * leads to presenter.onLoadMore, and a denial leaves the dialog unchanged.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to PermissionActivity along with permissionCallback, and
        // this is the only route by which the save flow learns it was granted.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
    }

    /**
     * Wired by the binding class for four ids. Unlisted ids fall through and do nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_postcard_close_iv) {
            dismiss();
        } else if (id == R.id.activity_postcard_share_wx_zone_ll) {
            presenter.onRetry();
        } else if (id == R.id.activity_postcard_share_wx_ll) {
            presenter.onRefresh();
        } else if (id == R.id.activity_postcard_share_save_ll) {
            // Asks for both write and read external storage, using the image_save_dcim rationale
            // text. The presenter is only called later, from permissionCallback.success.
            PermissionActivity.startIntent(this,
                    permissionCallback,
                    PermissionUtil.buildPermissionModels(getString(R.string.image_save_dcim),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told through onError when the view goes away, guarded in case it was
        // never created.
        if (presenter != null) {
            presenter.onError();
        }
    }

    @Override
    public Context getAndroidContent() {
        return getContext();
    }

    @Override
    public void onPostcardGenSuc(final Bitmap bgBitMap, final Bitmap qrBitmap) {
        // The presenter may deliver bitmaps off the main thread, so all view changes are posted to
        // the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing or recycled background counts as a failure and gets a toast and a
                // dismiss. The QR bitmap is optional.
                if (bgBitMap == null || bgBitMap.isRecycled()) {
                    TipsToast.INSTANCE.show(R.string.share_live_postcard_fail);
                    dismiss();
                    return;
                }
                // The text is set here rather than in onViewCreated, so it appears together with
                // the generated image.
                mTvPostCardOneSentence.setText(text);
                // Bitmaps are shown as Fresco placeholder images: the background is center-cropped
                // to fill, and the QR code uses fit-center so it is never clipped.
                mPostCardIv.getHierarchy().setPlaceholderImage(new BitmapDrawable(getResources(), bgBitMap), ScalingUtils.ScaleType.CENTER_CROP);
                if (qrBitmap != null && !qrBitmap.isRecycled()) {
                    mQrCodeIv.setVisibility(View.VISIBLE);
                    mQrCodeIv.getHierarchy().setPlaceholderImage(new BitmapDrawable(getResources(), qrBitmap), ScalingUtils.ScaleType.FIT_CENTER);
                } else {
                    mQrCodeIv.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getDialog() != null) {
                Window window = getDialog().getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT for both width and height, with the content pinned to the
                    // bottom. Any failure while sizing is logged instead of thrown.
                    window.setLayout(-1, -1);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    @Override
    public View getPostcardView() {
        // Exposes the bound content layout to the presenter. It is null again after the binding's
        // unbind runs.
        return mPostCardView;
    }

}
