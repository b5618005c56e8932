/*
 * Connects NaviBottomDialog to its inflated layout: the constructor looks up each required view by
 * ID in source, stores the three map entries as TextViews and their dividers in the dialog's
 * fields, and routes clicks on the three entries and the cancel view to onViewClicked. The four
 * clickable views are also kept here so unbind can detach their listeners. unbind nulls the
 * dialog's fields and these references and may run only once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class NaviBottomDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already released.
   */
  private NaviBottomDialog target;

  private View tencentMapView;

  private View gaodeMapView;

  private View baiduMapView;

  private View cancelView;

  @UiThread
  public NaviBottomDialog_ViewBinding(final NaviBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the ID is absent from source, so the
    // layout must contain every one of these IDs.
    view = Utils.findRequiredView(source, R.id.view_find_wc_botton_dialog_tencent_map, "field 'mViewFindWcBottonDialogTencentMap' and method 'onViewClicked'");
    // castView fails with the given description if the view found is not a TextView.
    target.mViewFindWcBottonDialogTencentMap = Utils.castView(view, R.id.view_find_wc_botton_dialog_tencent_map, "field 'mViewFindWcBottonDialogTencentMap'", TextView.class);
    tencentMapView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive too close together, which keeps
    // a double tap from starting two route launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Dividers are looked up but get no listener; the dialog only toggles their visibility.
    target.mViewFindWcBottonDialogTencentMapDivider = Utils.findRequiredView(source, R.id.view_find_wc_botton_dialog_tencent_map_divider, "field 'mViewFindWcBottonDialogTencentMapDivider'");
    view = Utils.findRequiredView(source, R.id.view_find_wc_botton_dialog_gaode_map, "field 'mViewFindWcBottonDialogGaodeMap' and method 'onViewClicked'");
    target.mViewFindWcBottonDialogGaodeMap = Utils.castView(view, R.id.view_find_wc_botton_dialog_gaode_map, "field 'mViewFindWcBottonDialogGaodeMap'", TextView.class);
    gaodeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewFindWcBottonDialogGaodeMapDivider = Utils.findRequiredView(source, R.id.view_find_wc_botton_dialog_gaode_map_divider, "field 'mViewFindWcBottonDialogGaodeMapDivider'");
    view = Utils.findRequiredView(source, R.id.view_find_wc_botton_dialog_baidu_map, "field 'mViewFindWcBottonDialogBaiduMap' and method 'onViewClicked'");
    target.mViewFindWcBottonDialogBaiduMap = Utils.castView(view, R.id.view_find_wc_botton_dialog_baidu_map, "field 'mViewFindWcBottonDialogBaiduMap'", TextView.class);
    baiduMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewFindWcBottonDialogBaiduMapDivider = Utils.findRequiredView(source, R.id.view_find_wc_botton_dialog_baidu_map_divider, "field 'mViewFindWcBottonDialogBaiduMapDivider'");
    // The cancel view has no field in the dialog, so only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.view_find_wc_botton_dialog_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviBottomDialog target = this.target;
    // A second call throws, so the dialog must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFindWcBottonDialogTencentMap = null;
    target.mViewFindWcBottonDialogTencentMapDivider = null;
    target.mViewFindWcBottonDialogGaodeMap = null;
    target.mViewFindWcBottonDialogGaodeMapDivider = null;
    target.mViewFindWcBottonDialogBaiduMap = null;
    target.mViewFindWcBottonDialogBaiduMapDivider = null;

    // Listeners are removed so the views no longer call back into a dialog whose fields are now
    // null.
    tencentMapView.setOnClickListener(null);
    tencentMapView = null;
    gaodeMapView.setOnClickListener(null);
    gaodeMapView = null;
    baiduMapView.setOnClickListener(null);
    baiduMapView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
