/*
 * Links the result screen's title bar and text view fields to their layout views by id, and clears
 * them on unbind. It backs the ButterKnife.bind call in the result activity's onCreate.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class ScanQRCodeResultActivity_ViewBinding implements Unbinder {
  private ScanQRCodeResultActivity target;

  @UiThread
  public ScanQRCodeResultActivity_ViewBinding(ScanQRCodeResultActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.activity_scan_result_title, "field 'titleBar'", TitleBar.class);
    target.qrCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_scan_result_qr_tv, "field 'qrCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeResultActivity target = this.target;
    // Unbinding twice throws, because target is set to null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.qrCodeTv = null;
  }
}
