/*
 * Shows a bottom-anchored, full-width share sheet that the constructor builds with the ShareDialog
 * theme. initViews sets the layout, routes clicks to this class and sizes the window;
 * bindTouchListener then replaces the close image's click listener. The three share rows dismiss
 * first and then tell the ShareListener which action was chosen. The header text, the close image,
 * and the release of the back or menu key all go through dismissWithCancel.
 */
package com.bralera.yyn.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralera.yyn.R;

import debug.log.ErrorLogger;

@SuppressLint("NewApi")
public class PostcardShareDialog extends Dialog implements View.OnClickListener {
    private ImageView closeImage;
    private TextView titleView;
    private LinearLayout wxShareLayout;
    private LinearLayout wxZoneShareLayout;
    private LinearLayout saveImageLayout;

    private ShareListener shareListener;

    public PostcardShareDialog(Context context) {
        // 设置 ShareDialog 主题
        super(context, R.style.ShareDialog);
        // The order matters: bindTouchListener runs after initViews and replaces the closeImage
        // listener set there, because a view keeps only one click listener. Either way, the tap
        // ends in dismissWithCancel.
        initViews();
        bindTouchListener();
    }

    private void bindTouchListener() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithCancel();
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.view_scenic_live_share_poastcard_dialog);
        titleView = findViewById(R.id.share_dlg_head_cancel);
        closeImage = findViewById(R.id.share_dlg_touch_event);
        titleView.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        wxShareLayout = findViewById(R.id.activity_postcard_share_wx_ll);
        wxZoneShareLayout = findViewById(R.id.activity_postcard_share_wx_zone_ll);
        saveImageLayout = findViewById(R.id.activity_postcard_share_save_ll);
        wxShareLayout.setOnClickListener(this);
        wxZoneShareLayout.setOnClickListener(this);
        saveImageLayout.setOnClickListener(this);
        configureWindow();
    }

    /**
     * Makes the window full-width and content-height at the bottom gravity, then passes the edited
     * attributes to onWindowAttributesChanged.
     */
    private void configureWindow() {
        Window window = getWindow();
        if (window != null && window.getAttributes() != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = -1000;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            onWindowAttributesChanged(params);
        }
        // Outside touches cancel the dialog; back key releases are caught earlier in
        // dispatchKeyEvent.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP is intercepted; the down event goes to super. Consuming the up event
        // keeps default back handling from closing the dialog a second time.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            dismissWithCancel();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismissWithCancel();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The switch uses the view IDs set up in initViews; any other ID is ignored.
        switch (v.getId()) {
            case R.id.share_dlg_head_cancel:
                dismissWithCancel();
                break;

            case R.id.activity_postcard_share_wx_ll:
                // The sheet is dismissed before the callback, so it is already closing when the
                // listener starts sharing or saving. With no listener, the row only closes the
                // sheet.
                dismiss();
                if (shareListener != null) {
                    shareListener.onWxShare();
                }
                break;

            case R.id.activity_postcard_share_wx_zone_ll:
                dismiss();
                if (shareListener != null) {
                    shareListener.onWxZoneShare();
                }
                break;

            case R.id.activity_postcard_share_save_ll:
                dismiss();
                if (shareListener != null) {
                    shareListener.onSaveImage();
                }
                break;

            default :
                break;
        }

    }

    /**
     * Hides the window, then cancels (which notifies any cancel listener) and then dismisses; any
     * Throwable along the way is logged instead of propagating.
     */
    public void dismissWithCancel() {
        try {
            hide();
            cancel();
            dismiss();
        } catch (Throwable e) {
            ErrorLogger.error(e);
        }
    }

    public interface ShareListener {
        void onWxShare();
        void onWxZoneShare();
        void onSaveImage();
    }
}
