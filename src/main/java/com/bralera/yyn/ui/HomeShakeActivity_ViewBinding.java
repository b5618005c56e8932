/*
 * Connects HomeShakeActivity's view fields to the views of its layout and later releases them. The
 * constructor looks up each field's view by id within the source view and casts it to the field's
 * type. unbind clears the same fields, so the activity no longer holds the views.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

public class HomeShakeActivity_ViewBinding implements Unbinder {
  private HomeShakeActivity target;

  @UiThread
  public HomeShakeActivity_ViewBinding(HomeShakeActivity target, View source) {
    // The target is kept only so unbind can clear its fields.
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent or the view has another
    // type, and names the field in the message.
    target.mShakeWeather = Utils.findRequiredViewAsType(source, R.id.fragment_home_shake_weather, "field 'mShakeWeather'", TextView.class);
    target.mShakeScenic = Utils.findRequiredViewAsType(source, R.id.fragment_home_shake_scenic, "field 'mShakeScenic'", TextView.class);
    target.mShakeFood = Utils.findRequiredViewAsType(source, R.id.fragment_home_shake_food, "field 'mShakeFood'", TextView.class);
    target.mShakeReport = Utils.findRequiredViewAsType(source, R.id.fragment_home_shake_report, "field 'mShakeReport'", TextView.class);
    target.mShakeClose = Utils.findRequiredViewAsType(source, R.id.fragment_home_shake_close, "field 'mShakeClose'", ImageView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.fragment_home_shake_lottie_animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mHomeShakeSecretaryIv = Utils.findRequiredViewAsType(source, R.id.fragment_home_shake_secretary_iv, "field 'mHomeShakeSecretaryIv'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShakeActivity target = this.target;
    // A second unbind is rejected, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShakeWeather = null;
    target.mShakeScenic = null;
    target.mShakeFood = null;
    target.mShakeReport = null;
    target.mShakeClose = null;
    target.mLottieAnimationView = null;
    target.mHomeShakeSecretaryIv = null;
  }
}
