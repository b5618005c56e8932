/*
 * Connects AboutActivity's view fields and its check-upgrade click to the layout, and undoes that
 * in unbind. The constructor looks each id up in the source view and fails with the quoted
 * description if one is missing. unbind clears the fields and the click listener and refuses a
 * second call.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewCheckUpgrade;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityAboutTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_about_title_bar, "field 'mActivityAboutTitleBar'", TitleBar.class);
    target.mActivityAboutVersion = Utils.findRequiredViewAsType(source, R.id.activity_about_version, "field 'mActivityAboutVersion'", TextView.class);
    target.mActivityAboutImg = Utils.findRequiredViewAsType(source, R.id.activity_about_img, "field 'mActivityAboutImg'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_about_container_layout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_about_check_upgrade, "method 'onViewClicked'");
    viewCheckUpgrade = view;
    // The debouncing listener forwards clicks to onViewClicked, which acts only on the
    // check-upgrade id.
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
    AboutActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityAboutTitleBar = null;
    target.mActivityAboutVersion = null;
    target.mActivityAboutImg = null;
    target.mLinearLayout = null;

    viewCheckUpgrade.setOnClickListener(null);
    viewCheckUpgrade = null;
  }
}
