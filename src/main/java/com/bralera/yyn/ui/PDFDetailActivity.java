/*
 * Shows a PDF named by a URL in the intent: the URL is checked, the file is fetched into an app
 * cache folder through the COS download manager unless already there, and its first page is drawn
 * into a bitmap on a zoomable image view. Download callbacks only post message codes to a
 * WeakHandler, whose callback switches the views and starts rendering. downloadPdf sets localPath,
 * which that callback then reads. If PdfRenderer is unavailable or rendering throws, an external
 * viewer opens the file, and returning from it closes this screen.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.task.listener.IDownloadTaskListener;
import com.bralera.yyn.R;
import com.bralera.yyn.helper.FileHelper;
import com.bralera.yyn.manager.CosManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.photodraweeview.PhotoDraweeView;
import com.bralera.yyn.utils.StoragePathUtil;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.BundleExtraUtils;

import debug.log.ErrorLogger;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Acts as its own download listener, so COS callbacks for this screen arrive in the listener
 * methods below.
 */
public class PDFDetailActivity extends BaseActivity implements IDownloadTaskListener {

    protected LoadingView mLoadingView;
    protected TitleBar mTitleBar;
    protected PhotoDraweeView mImageView;
    /**
     * Page, renderer and descriptor stay open while the bitmap is shown and are closed together in
     * closeRenderer.
     */
    private PdfRenderer.Page currentPage;
    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor fileDescriptor;
    private Bitmap pageBitmap;
    /**
     * Message codes: 0 shows the spinner and hides the image; 1 hides the spinner and renders
     * localPath; -1 (failed) and -2 (cancelled) show the server error with retry and delete the
     * file at localPath, which may be partial.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mLoadingView.showLoading();
                    mImageView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    mLoadingView.hide();
                    mImageView.setVisibility(View.VISIBLE);
                    renderPage(localPath);
                    break;
                case -1:
                case -2:
                    mLoadingView.showServerException();
                    FileHelper.deleteFile(localPath);
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    private WeakHandler messageHandler = new WeakHandler(messageCallback);
    private String pdfUrl;
    private String localPath;

    /**
     * Renders only page 0, and a null path does nothing.
     */
    private void renderPage(String filePath) {
        if (filePath != null) {
            if (AppUtils2.isPdfRendererSupported()) {
                try {
                    fileDescriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
                    pdfRenderer = new PdfRenderer(fileDescriptor);
                    currentPage = pdfRenderer.openPage(0);

                    int ppi = getResources().getDisplayMetrics().densityDpi;
                    // Converts PDF points (72 per inch) to screen pixels. The division is done
                    // first in integers, so at 480 dpi the factor is 6 and a 612-point-wide page
                    // becomes 3672 px, while at 160 dpi the factor is 2.
                    pageBitmap = Bitmap.createBitmap(ppi / 72 * currentPage.getWidth(), ppi / 72 * currentPage.getHeight(), Bitmap.Config.ARGB_8888);

                    // A null clip and a null transform make the page fill the whole bitmap.
                    currentPage.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    mImageView.setLocalBitmap(pageBitmap);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    openWithExternalApp(filePath);
                }
            } else {
                openWithExternalApp(filePath);
            }
        }
    }

    private void initData() {
        // A missing extra defaults to empty, which fails the check and closes the screen.
        String intentUrl = BundleExtraUtils.getStringExtra(getIntent(), "pdf", "");
        if (!TextUtils.isEmpty(intentUrl) && Patterns.WEB_URL.matcher(intentUrl.trim()).matches()) {
            pdfUrl = intentUrl.trim();
            downloadPdf();
        } else {
            finish();
        }
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        // Retry reruns the whole download decision, so a file that now exists is rendered without
        // a new request.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                downloadPdf();
            }
        });
    }

    /**
     * A null context or null URL starts nothing; the URL itself is validated later in initData.
     */
    public static void startIntent(Context context, String pdf) {
        if (context != null && pdf != null) {
            Intent intent = new Intent(context, PDFDetailActivity.class);
            intent.putExtra("pdf", pdf);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used by openWithExternalApp, so coming back from the external
        // viewer ends this screen.
        if (requestCode == 10000) {
            finish();
        }
    }

    @Override
    public void onCancel(COSRequest cosRequest, COSResult cosResult) {
        // Posts -2 so the view change happens in the handler callback.
        messageHandler.sendEmptyMessage(-2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_detail);
        ButterKnife.bind(this);
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The bitmap is recycled before the renderer is closed, and each step has its own try so a
        // failure in one still lets the other run.
        try {
            if (pageBitmap != null && !pageBitmap.isRecycled()) {
                pageBitmap.recycle();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            closeRenderer();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onFailed(COSRequest cosRequest, COSResult cosResult) {
        messageHandler.sendEmptyMessage(-1);
    }

    @Override
    public void onProgress(COSRequest cosRequest, long l, long l1) {
        // do nothing
    }

    @Override
    public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
        messageHandler.sendEmptyMessage(1);
    }

    private void downloadPdf() {
        if (pdfUrl != null && Patterns.WEB_URL.matcher(pdfUrl).matches()) {
            // When the storage check fails nothing is posted, so the views keep their current
            // state.
            if (StoragePathUtil.isExternalStorageMounted()) {

                // The prefix is a name-based UUID of the URL bytes, so a URL whose last segment is
                // a .pdf name maps to the same file each time, while other URLs get a time-based
                // suffix and thus a new name.
                String dir = TravelApplication.getInstance().getCacheDir() + File.separator + "bralera" + File.separator;
                String fileName = UUID.nameUUIDFromBytes(pdfUrl.getBytes()) + "_" + fileNameFromUrl(pdfUrl);
                localPath = dir + fileName;

                // A cached file skips the request and goes straight to rendering through message
                // 1.
                if (FileHelper.fileExists(localPath)) {
                    messageHandler.sendEmptyMessage(1);
                } else {
                    messageHandler.sendEmptyMessage(0);
                    GetObjectRequest getCosRequest = new GetObjectRequest(pdfUrl, dir, "", this);
                    getCosRequest.setLocalFileName(fileName);
                    // Runs asynchronously; results come back through this activity's listener
                    // methods.
                    CosManager.INSTANCE.downloadAsyn(getCosRequest);
                }
            }
        }
    }

    /**
     * Keeps the last path segment only if its extension is pdf in any case: .../docs/a.PDF gives
     * a.PDF, while .../docs/ (slash last) or .../docs/a.txt fall back to the current time in
     * milliseconds plus .pdf.
     */
    private String fileNameFromUrl(String urlString) {
        if (urlString != null) {
            String trimUrl = urlString.trim();
            int index = trimUrl.lastIndexOf("/");
            if (index != -1 && index < trimUrl.length() - 1) {
                String tmp = trimUrl.substring(index + 1);
                index = tmp.lastIndexOf(".");
                if (index != -1 && index < tmp.length() - 1) {
                    if (tmp.substring(index + 1).equalsIgnoreCase("pdf")) {
                        return tmp;
                    }
                }
            }
        }
        return System.currentTimeMillis() + ".pdf";
    }

    /**
     * Closes in the reverse order of opening: the page, then the renderer, then the descriptor it
     * reads from, under the same support check used before opening.
     */
    private void closeRenderer() throws IOException {
        if (AppUtils2.isPdfRendererSupported()) {
            if (null != currentPage) {
                currentPage.close();
            }
            if (null != pdfRenderer) {
                pdfRenderer.close();
            }
            if (null != fileDescriptor) {
                fileDescriptor.close();
            }
        }
    }

    /**
     * Hands the file through a file Uri to any app that handles application/pdf, and request code
     * 10000 lets onActivityResult close this screen on return.
     */
    private void openWithExternalApp(String localPath) {
        if (localPath != null) {
            File file = new File(localPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
            startActivityForResult(intent, 10000);
        }
    }
}
