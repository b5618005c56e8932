/*
 * Shows the about screen: the app version, a button that checks for an update behind a loading
 * dialog, and a list of rows built from cached setting statements. Each row either opens a share
 * panel or routes its URL through SchemeRouter, depending on the statement's share flag. onCreate
 * must bind the views before filling them. The loading dialog shown by the update check is
 * dismissed through closeLoadingDialog, which onStop also calls.
 */
package com.bralera.yyn.ui;

import app.listener.MultiClickListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AppUpdateManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.manager.SettingManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.manager.UploadLogManager;
import com.bralera.yyn.model.SettingStatment;
import com.bralera.yyn.model.SettingStatmentData;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.DisplayUtil;

public class AboutActivity extends BaseActivity{
    TitleBar mActivityAboutTitleBar;
    TextView mActivityAboutVersion;
    ImageView mActivityAboutImg;
    LinearLayout mLinearLayout;

    private LoadingDialog loadingDialog;

    {
        // Created once per instance, so the update check and onStop act on the same dialog.
        loadingDialog = LoadingDialog.create(true);
    }

    private void initData() {
        // Rows are built only from this cached snapshot. A null cache or a null list leaves the
        // container empty.
        final SettingStatmentData settingStatmentData = SettingManager.Companion.getAllSettingStatmentListCache();
        SettingManager.Companion.refreshSettingStatmentList();
        if (settingStatmentData != null && settingStatmentData.getList() != null) {
            // One full-width LayoutParams instance, 57dp tall, is shared by every row.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(DisplayUtil.dpToPixelsFloat(57)));

            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_mine_arrow);
            if (null != drawable) {
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size here. The same drawable is then reused for every row.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }

            for (final SettingStatment settingStatment : settingStatmentData.getList()) {
                // Statements whose title matches the recommend string are left out of this screen.
                if (settingStatment.getTitle().equals(getString(R.string.fragment_mine_recommend))) {
                    continue;
                }
                final TextView textView = new TextView(this);
                textView.setLayoutParams(layoutParams);
                textView.setText(settingStatment.getTitle());
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // The dp value is already converted to pixels, so the unit passed is
                // COMPLEX_UNIT_PX.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPixelsFloat(15));
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_4a4a4a));
                textView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_bottom_0_5_e8e8e8));
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A share flag of 1 shares the statement's share model with the share type
                        // given here, and a missing share model makes the click do nothing. Any
                        // other flag value routes the statement's URL.
                        if (settingStatment.is_share() == 1) {
                            final ShareModelFromSever shareModelFromSever = settingStatment.getShare();
                            if (shareModelFromSever == null) {
                                return;
                            }
                            final ShareInfo shareInfo = new ShareInfo(shareModelFromSever.getUrl(), shareModelFromSever.getPic(), shareModelFromSever.getTitle());
                            shareInfo.setShare_content(shareModelFromSever.getContent());
                            ShareManager.getInstance().share(AboutActivity.this, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, null);
                        } else {
                            SchemeRouter.routeUrl(AboutActivity.this, settingStatment.getUrl());
                        }
                    }
                });

                mLinearLayout.addView(textView);
            }
        }
    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public void closeLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because it looks views up in that layout. initData
        // adds rows to mLinearLayout, so it must run after binding.
        ButterKnife.bind(this);

        // The version text is a fixed string, not read from package info.
        mActivityAboutVersion.setText(String.format("v %s", "4.6.4.500"));
        mActivityAboutTitleBar.setBackClickListener(this);
        // The multi-click listener on the logo triggers a log upload.
        mActivityAboutImg.setOnClickListener(new MultiClickListener(3) {
            @Override
            public void onMultiClick(View v) {
                UploadLogManager.INSTANCE.sendUploadLog();
            }
        });
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps a dialog left open by a pending update check from outliving the
        // visible screen.
        closeLoadingDialog();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.activity_about_check_upgrade) {
            loadingDialog.show(getSupportFragmentManager(), "");
            AppUpdateManager.checkAppUpdate(this,true);
        }
    }

    public void showTips(String tips) {
        // Null or empty tips show no dialog.
        if (!TextUtils.isEmpty(tips)) {
            ConfirmDialog2.newInstance(tips).show(getSupportFragmentManager(), "");
        }
    }

}
