/*
 * Shows the screen that follows a filed complaint, in one of two layouts chosen once in onCreate
 * from the login state and two of the extras. Callers go through startIntent, which packs the id,
 * query URL and short-URL copy text as extras that onCreate reads back. In the logged-out layout
 * the screen shows the id and URL as coloured text with a QR code of the URL. From there the user
 * can copy the short-URL text, or save a snapshot of the layout as a JPEG once storage permissions
 * are granted. The showBackTip flag is shared by back handling, copying and saving.
 */
package com.bralera.yyn.ui.complaint;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.tencent.qbar.QbarNative;
import com.bralera.yyn.R;
import com.bralera.yyn.helper.FileUtils;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.ComplaintProgressBarView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.PermissionUtil;

import debug.log.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;

public class ComplaintSuccessActivity extends BaseActivity {

    /**
     * Package-private fields are assigned by ComplaintSuccessActivity_ViewBinding during
     * ButterKnife.bind in onCreate and are null before that call.
     */
    TitleBar mActivityComplaintSuccessTitleBar;
    ConstraintLayout mActivityComplaintSuccessLayout;
    Group gourpUnloginState;
    TextView complaintNumberTv;
    TextView complaintQueryUrlTv;
    TextView complaintCopyBtn;
    ComplaintProgressBarView complaintProgressProgressBar;
    AsyncImageView qrcodeIv;
    Group gourpLoginState;

    /**
     * Read in onCreate from the "id", "url" and "short_url_copy" extras that startIntent writes.
     */
    private String complaintId;

    private String queryUrl;
    private String shortUrlCopy;

    /**
     * Handed to PermissionActivity by the save-QR button; only a grant leads to saveQrCodeImage,
     * and a denial does nothing.
     */
    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void success() {
            saveQrCodeImage();
        }

        @Override
        public void failure() {

        }
    };

    /**
     * Captures the whole result layout at its measured size by drawing it onto an ARGB_8888
     * bitmap, writes it as a quality-100 JPEG into the pictures directory, then registers it with
     * the media store and asks for a media scan so gallery apps see it.
     */
    private void saveQrCodeImage() {
        try {
            Bitmap bitmap = Bitmap.createBitmap(mActivityComplaintSuccessLayout.getMeasuredWidth(),
                    mActivityComplaintSuccessLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            mActivityComplaintSuccessLayout.draw(canvas);
            // The millisecond timestamp gives each save its own name, e.g.
            // COMPLAINT_1700000000000.jpeg, so repeated saves do not overwrite each other.
            String fileName = "COMPLAINT_" + System.currentTimeMillis() + ".jpeg";
            File f = FileUtils.createExternalFile(Environment.DIRECTORY_PICTURES, fileName);
            if (f != null && bitmap != null) {
                FileOutputStream out = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Besides the file on disk, this also copies the image into the media store under
                // the same name.
                MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), fileName, null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //通知图库更新
                    String[] paths = new String[]{f.getAbsolutePath()};
                    MediaScannerConnection.scanFile(this, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            sendBroadcast(intent);
                        }
                    });
                } else {
                    // Before KitKat there is no per-file scan, so a mount broadcast on the file's
                    // folder triggers the rescan instead.
                    String relationDir = f.getParent();
                    File file = new File(relationDir);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
                }
                TipsToast.INSTANCE.show(R.string.save_success);
                // A saved image counts as keeping the complaint details, so the next back press
                // leaves without the tip.
                showBackTip = false;
            } else {
                TipsToast.INSTANCE.show(R.string.save_error);
            }
        } catch (Exception exc) {
            TipsToast.INSTANCE.show(R.string.save_error);
        }
    }

    /**
     * Passing empty URL and copy text makes onCreate pick the logged-in layout whatever the real
     * login state is.
     */
    public static void startIntent(Context context, String complaintId) {
        startIntent(context, complaintId, "", "");
    }

    /**
     * True until the user is shown the tip, saves the QR image or copies the short URL.
     */
    private boolean showBackTip = true;

    @Override
    public void onBackPressed() {
        if (LoginManager.getInstance().isLogin()) {
            finish();
        } else {
            // Logged-out users need two presses: the first only shows the tip and clears the flag,
            // the second finishes.
            if (showBackTip) {
                showBackTip = false;
                TipsToast.INSTANCE.show(R.string.activity_complaint_sucess_tips);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_success);
        ButterKnife.bind(this);
        // The title-bar back arrow goes through onBackPressed so it obeys the same tip rule as the
        // system back key.
        mActivityComplaintSuccessTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        complaintId = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "id");
        queryUrl = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "url");
        shortUrlCopy = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "short_url_copy");
        complaintProgressProgressBar.setComplaintSuccessDefaultData();
        // The logged-out layout needs both URL extras; if either is empty, or the user is logged
        // in, the simpler logged-in group is shown with a 42dp top margin instead of 28dp.
        if (LoginManager.getInstance().isLogin() || TextUtils.isEmpty(shortUrlCopy) || TextUtils.isEmpty(queryUrl)) {
            ((ConstraintLayout.LayoutParams) complaintProgressProgressBar.getLayoutParams()).setMargins(0, (int) DisplayUtil.dpToPixelsFloat(42), 0, 0);
            gourpUnloginState.setVisibility(View.GONE);
            gourpLoginState.setVisibility(View.VISIBLE);
        } else {
            ((ConstraintLayout.LayoutParams) complaintProgressProgressBar.getLayoutParams()).setMargins(0, (int) DisplayUtil.dpToPixelsFloat(28), 0, 0);
            gourpUnloginState.setVisibility(View.VISIBLE);
            gourpLoginState.setVisibility(View.GONE);
            SpannableString styledText = new SpannableString("\u6295\u8bc9\u5355\u53f7\uff1a\t\t\t" + complaintId);
            // For text = prefix + id, the start index is prefix length + id length − id length − 1
            // = prefix length − 1, so the colour covers the last tab of the prefix plus the whole
            // id; with an empty id only that tab is coloured.
            styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_666666)), styledText.length() - complaintId.length() - 1, styledText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            complaintNumberTv.setText(styledText);

            styledText = new SpannableString("\u67e5\u8be2\u5730\u5740\uff1a\t\t\t" + queryUrl);
            styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_666666)), styledText.length() - queryUrl.length() - 1, styledText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            complaintQueryUrlTv.setText(styledText);
            mActivityComplaintSuccessTitleBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The QR code encodes the query URL, not the short-URL copy text.
            refreshQrCode(queryUrl);

        }
    }

    /**
     * Click target for the five views wired in ComplaintSuccessActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_complaint_success_btn:
                // Opens the complaint's detail page and closes this screen directly, skipping the
                // back-tip rule.
                ComplaintDetailActivity.Companion.start(this, complaintId);
                finish();
                break;
            case R.id.btn_save_qr_code:
                // Both storage permissions are requested together, and the result arrives through
                // permissionCallback.
                PermissionActivity.startIntent(this, this.permissionCallback, PermissionUtil.buildPermissionModels(getString(R.string.save_qr),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.btn_back_home_complain:
            // Both back-home buttons route through onBackPressed so they follow the same tip rule.
            case R.id.btn_complaint_back_home_login:
                onBackPressed();
                break;
            case R.id.complaint_copy_btn:
                copyShortUrl();
                break;

        }
    }

    /**
     * Encodes the URL on the calling thread, logs how many milliseconds that took, and shows the
     * bitmap only when encoding returned one, leaving the image view unchanged otherwise.
     */
    public void refreshQrCode(String queryUrl) {
        long time = System.currentTimeMillis();
        Bitmap bitmap = createQrBitmap(queryUrl);
        ErrorLogger.log("QrCodeBitmap cost : %d", System.currentTimeMillis() - time);
        if (null != bitmap) {
            qrcodeIv.setAdjustViewBounds(true);
            qrcodeIv.setImageBitmap(bitmap);
        }

    }

    /**
     * Puts shortUrlCopy on the clipboard as plain text under the label "copy"; any failure is only
     * printed, with no toast and no change to showBackTip.
     */
    private void copyShortUrl() {
        try {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("copy", shortUrlCopy);
            cmb.setPrimaryClip(clipData);
            TipsToast.INSTANCE.show(R.string.complaint_copy_success);
            showBackTip = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The full form used when the caller has the query URL and copy text; all three values become
     * extras read back in onCreate.
     */
    public static void startIntent(Context context, String complaintId, String queryUrl, String shortUrlCopy) {
        Intent intent = new Intent(context, ComplaintSuccessActivity.class);
        intent.putExtra("id", complaintId);
        intent.putExtra("url", queryUrl);
        intent.putExtra("short_url_copy", shortUrlCopy);
        context.startActivity(intent);
    }

    /**
     * Requests a square code 175dp on each side, converted to pixels and truncated by the int
     * cast; the other encode arguments are passed as given.
     */
    private Bitmap createQrBitmap(String content) {
        int reqWidth = (int) DisplayUtil.dpToPixelsFloat(175);
        int reqHeight = (int) DisplayUtil.dpToPixelsFloat(175);
        return QbarNative.encode(content, reqWidth, reqHeight, 12, 3, "UTF-8", 0xFFFFFFFF);
    }
}
