/*
 * Displays a list of images in a swipeable pager with a page counter, and saves the current image
 * to shared storage on request. startIntent passes the images, a start position and a total, and
 * initActivity reads them back and sets up the pager. A download tap goes through
 * PermissionActivity, whose result reaches permissionCallback. That callback either reports an
 * existing file or asks BitmapUtils for the bitmap, and onResponse writes it and reports the
 * outcome through the handler's toast messages. onResume and onPause time the foreground stay and
 * report it for the current image.
 */
package com.bralera.yyn.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ImagePagerAdapter;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.BitmapUtils;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PermissionUtil;
import com.bralera.yyn.utils.SpannableTextUtils;
import com.bralera.yyn.utils.StoragePathUtil;

import debug.log.ErrorLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BitmapUtils.ImageCallback {
    protected ViewPager mViewPager;
    protected TextView mPageNumberTv;
    protected AppCompatImageView mDownloadAciv;

    private ArrayList<Image> images = new ArrayList<>();
    private int totalCount;
    @ColorInt
    private int totalPageColor;
    @ColorInt
    private int currentPageColor;
    private boolean titleHidden = false;
    private long resumeTime;
    /**
     * Holds the last fetched image reference so its memory can be released when a newer one
     * arrives or in onDestroy.
     */
    private CloseableReference<CloseableImage> imageReference;
    /**
     * Image the current fetch is for; it is set just before fetchBitmapReference so onResponse
     * knows which file to write.
     */
    private Image pendingImage;

    /**
     * Does nothing on a null context or a null or empty list, so this method never opens the
     * screen without images.
     */
    public static void startIntent(Context context, ArrayList<Image> images, int position, int total) {
        if (context == null || images == null || images.size() <= 0) {
            return;
        }
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("total", total);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Same as the other startIntent but also sets ishidetitle, which makes updatePageNumber leave
     * the counter text unchanged.
     */
    public static void startIntent(Context context, ArrayList<Image> images, int position, int total,
                                   boolean hideTitle) {
        if (context == null || images == null || images.size() <= 0) {
            return;
        }
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("total", total);
        intent.putExtra("position", position);
        intent.putExtra("ishidetitle", hideTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result together with permissionCallback, so the permission flow
        // started in onClick can report back to this screen.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
    }

    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {

        @Override
        public void success() {
            // The saved image is the page showing when permission is granted, not necessarily the
            // one shown at the tap.
            Image image = ListUtils.get(images, mViewPager.getCurrentItem());
            if (image == null || TextUtils.isEmpty(image.getUrl())) {
                return;
            }
            // The file name depends only on the URL, so an existing file means this image was
            // already saved and success is reported without fetching.
            if (BitmapUtils.fileExists(getSaveFile(image))) {
                handler.sendEmptyMessage(1);
            } else {
                pendingImage = image;
                BitmapUtils.fetchBitmapReference(image.getUrl(), ImageDetailActivity.this);
            }
        }

        @Override
        public void failure() {

        }
    };

    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message msg) {
            // Message -1 shows a save-failure toast and 1 shows a save-success toast; other codes
            // are ignored but still reported as handled.
            switch (msg.what) {
                case -1:
                    TipsToast.INSTANCE.show("保存失败");
                    break;
                case 1:
                    TipsToast.INSTANCE.show("保存成功");
                    break;
            }
            return true;
        }
    });

    private void initActivity() {
        setTransparentImmersionBar(findViewById(R.id.image_detail_title_bar));
        if (mImmersionBar != null) {
            mImmersionBar.navigationBarColor(R.color.black).init();
        }
        totalPageColor = ContextCompat.getColor(this, R.color.color_777777);
        currentPageColor = ContextCompat.getColor(this, R.color.color_d0d0d0);
        ArrayList<Image> temp = getIntent().getParcelableArrayListExtra("images");
        totalCount = getIntent().getIntExtra("total", 0);
        titleHidden = getIntent().getBooleanExtra("ishidetitle", false);
        // A missing or empty image list closes the activity at once.
        if (temp != null && temp.size() > 0) {
            images.addAll(temp);
            ImagePagerAdapter adapter = new ImagePagerAdapter(this);
            adapter.setImages(images);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(this);
            int position = getIntent().getIntExtra("position", 0);
            // With images present, the total extra is replaced by the list size, so the counter
            // reflects the list actually shown.
            totalCount = images.size();
            // An out-of-range position falls back to the first page; for example, position 7 with
            // 5 images becomes 0.
            if (position < 0 || position > images.size() - 1) {
                position = 0;
            }
            // Setting the counter here covers page 0, where setCurrentItem changes nothing and so
            // reports no page selection.
            updatePageNumber(position);
            mViewPager.setCurrentItem(position, false);
        } else {
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_detail_back_aciv:
                finish();
                break;
            case R.id.image_detail_download_aciv:
                // On low storage the download is refused with the failure toast, without asking
                // for permission.
                if (!StoragePathUtil.isExternalStorageLow()) {
                    PermissionActivity.startIntent(this, permissionCallback,
                            PermissionUtil.buildPermissionModels(getString(R.string.image_download),
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    handler.sendEmptyMessage(-1);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        ButterKnife.bind(this);
        initActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageReference != null) {
            imageReference.close();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updatePageNumber(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Reports a READ event for the current image with the foreground duration; any error
            // is logged so onPause always completes.
            Image image = ListUtils.get(images, mViewPager.getCurrentItem());
            if (image == null || TextUtils.isEmpty(image.getId())) {
                return;
            }
            EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
            reportEvent.setAction(EventTrackManager.ReportAction.READ.getValue());
            reportEvent.setItemId(image.getId());
            reportEvent.setItemType(EventTrackManager.ReportItemType.IMAGE.toString());
            Map<String, String> params = new HashMap<>();
            // Duration is whole seconds since onResume by integer division; for example, 4,500 ms
            // gives "4".
            params.put("duration", "" + (System.currentTimeMillis() - resumeTime) / 1000);
            reportEvent.setAttrMap(params);
            EventTrackManager.INSTANCE.trackEvent(reportEvent);
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onResponse(CloseableReference<CloseableImage> reference) {
        boolean success = false;
        try {
            Image image = pendingImage;
            File file = getSaveFile(image);
            // A bitmap is written only when there is a pending image, a target file and a
            // reference holding a bitmap; any other non-null reference is closed straight away.
            if (image != null && file != null && reference != null &&
                    reference.get() instanceof CloseableBitmap) {
                // The previous reference is released unless it is this same one, and the new one
                // stays open while its bitmap is written.
                if (imageReference != null && imageReference != reference) {
                    imageReference.close();
                }
                imageReference = reference;
                Bitmap bitmap = ((CloseableBitmap) reference.get()).getUnderlyingBitmap();
                if (bitmap != null) {
                    success = BitmapUtils.saveBitmap(bitmap, file.getAbsolutePath());
                }
            } else if (reference != null) {
                reference.close();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        // Every path that does not write the file, exceptions included, ends with the failure
        // message.
        if (success) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onError() {
    }

    private File getSaveFile(Image image) {
        if (image == null || TextUtils.isEmpty(image.getUrl())) {
            return null;
        }
        // Files go into a DCIM folder inside the public Pictures directory and are named by the
        // MD5 hex of the URL plus .jpg, so the same URL always maps to the same file.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/DCIM/");

        String name = FormatUtils.md5Hex(image.getUrl()) + ".jpg";
        file = new File(file, name);
        return file;
    }

    private void updatePageNumber(int pos) {
        // Nothing is shown when the title is hidden or the counter view is missing.
        if (mPageNumberTv == null || titleHidden) {
            return;
        }
        // Shows a 1-based page number in the current-page color, followed by " / total" in the
        // total color; page 0 of 5 reads 1 / 5.
        mPageNumberTv.setText(SpannableTextUtils.colorSplitSpan(String.valueOf(pos + 1), currentPageColor, " / "
                + String.valueOf(totalCount), totalPageColor));
    }
}
