/*
 * Shows a local image file in full and lets the user confirm it. A caller starts the activity for
 * a result and passes the image path, which is loaded as a file URI. A click on the button bound
 * in ComplaintWCDetailReUploadActivity_ViewBinding returns RESULT_OK and closes the screen.
 */
package com.bralera.yyn.ui.complaint;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;

/**
 * 修改投诉，重新上传图片
 */
public class ComplaintWCDetailReUploadActivity extends BaseActivity {

    /**
     * The caller's onActivityResult compares against this value to recognize the result that comes
     * back from here.
     */
    public static final int REQUEST_CODE = 10086;

    TitleBar mActivityComplaintDetailTitleBar;
    AsyncImageView mActivityComplaintDetailPhoto;

    public static void startIntent(Activity activity, String filePath) {

        Intent intent = new Intent(activity, ComplaintWCDetailReUploadActivity.class);
        intent.putExtra("file_path", filePath);

        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_wc_detail_photo);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mActivityComplaintDetailTitleBar.setBackClickListener(this);

        Bundle bundle = getIntent().getExtras();

        String filePath = BundleExtraUtils.getStringOrEmpty(bundle, "file_path");

        Uri uri = Uri.parse("file://" + filePath);

        mActivityComplaintDetailPhoto.loadUriWithResource(uri, 0);
    }

    /**
     * This runs from the click listener that the binding class sets on the
     * activity_complaint_detail_phone view. It sends RESULT_OK with no data intent, so the caller
     * gets only the code.
     */
    public void onViewClicked() {

        setResult(RESULT_OK);
        finish();
    }
}
