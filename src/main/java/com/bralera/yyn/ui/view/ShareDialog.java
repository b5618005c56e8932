/*
 * Bottom-anchored dialog that shows a grid of share targets and passes a tapped item to
 * ShareManager. The constructor runs three steps in order: initViews picks one of two layouts by
 * shareInfo.isFullScreenLiveShare() and sizes the window, bindListeners wires taps and the touch
 * area, and setupAdapter fills the grid. Both later steps rely on the views found in the first.
 * Closing goes through dismissDialog for taps and for the menu and back keys, and onDismiss
 * releases ShareManager and drops the context.
 */
package com.bralera.yyn.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ShareAdapter;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareItem;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ShareDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private GridView gridView;
    private ShareAdapter shareAdapter;
    private Context context;
    private TextView cancelView;
    private View shareContainer;
    private ImageView touchView;

    private ArrayList<ShareItem> shareItems;
    private ShareInfo shareInfo;

    public ShareDialog(Context context, ArrayList<ShareItem> shareItems, ShareInfo shareInfo) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.shareItems = shareItems;
        this.shareInfo = shareInfo;

        initViews();
        bindListeners();
        setupAdapter();
    }

    private void initViews() {
        // 全屏直播视图
        if (shareInfo != null && shareInfo.isFullScreenLiveShare()) {
            // Both layouts must define the same four view ids, because bindListeners and
            // setupAdapter use these fields without null checks.
            setContentView(R.layout.view_live_share_dialog);
            shareContainer = findViewById(R.id.share_dlg_gridview_ll);
            gridView = (GridView) findViewById(R.id.share_dlg_gridview);
            cancelView = (TextView) findViewById(R.id.share_dlg_head_cancel);
            touchView = (ImageView) findViewById(R.id.share_dlg_touch_event);
        } else {
            setContentView(R.layout.view_share_dialog_main);
            shareContainer = findViewById(R.id.share_dlg_gridview_ll);
            gridView = (GridView) findViewById(R.id.share_dlg_gridview);
            cancelView = (TextView) findViewById(R.id.share_dlg_head_cancel);
            touchView = (ImageView) findViewById(R.id.share_dlg_touch_event);
        }

        configureWindow();
    }

    private void bindListeners() {
        setOnDismissListener(this);
        // Only a non-null, non-full-screen shareInfo gets a cancel listener, so a null shareInfo
        // shows the regular layout with no listener on its cancel view.
        if (shareInfo != null && !shareInfo.isFullScreenLiveShare()) {
            cancelView.setOnClickListener(this);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // If the share call or the list lookup throws, the error is logged and
                    // dismissDialog is skipped, so the dialog stays open.
                    ShareManager.getInstance().onShareItemClick(context, shareItems.get(position));
                    dismissDialog();
                } catch (Exception e) {
                    debug.log.ErrorLogger.log(e);
                }
            }
        });

        touchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    private void setupAdapter() {
        if (shareInfo != null && shareInfo.isFullScreenLiveShare()) {
            shareAdapter = new ShareAdapter(context, shareItems, true);
        } else {
            shareAdapter = new ShareAdapter(context, shareItems, false);
        }

        if (shareInfo != null && shareInfo.isFullScreenLiveShare()) {
            int count = ListUtils.size(shareItems);
            // Only the full-screen live layout sets columns: 3 or 4 items give that many columns,
            // and any other count, such as 2 or 6, gives 5.
            if (count > 2 && count < 5) {
                gridView.setNumColumns(count);
            } else {
                gridView.setNumColumns(5);
            }
        }
        gridView.setAdapter(shareAdapter);
        shareAdapter.notifyDataSetChanged();
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window != null && window.getAttributes() != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;  // 设置x坐标
            params.y = -1000;  // 设置y坐标
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            onWindowAttributesChanged(params);
        }
        setCancelable(true);
        // Back and outside taps cancel the dialog, which also dismisses it and so reaches
        // onDismiss.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Menu and back are handled on key release only, so each press dismisses once and the
        // key-down still goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU &&
                event.getAction() == KeyEvent.ACTION_UP) {
            dismissDialog();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            dismissDialog();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_dlg_head_cancel:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    public void dismissDialog() {
        try {
            // Any Throwable from hide, cancel or dismiss is logged rather than passed to the
            // caller.
            hide();
            cancel();
            dismiss();
        } catch (Throwable e) {
            debug.log.ErrorLogger.log(e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether by tap, key, outside touch or cancel, and after it the
        // dialog holds no context.
        ShareManager.getInstance().release();
        context = null;
    }
}
