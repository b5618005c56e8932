/*
 * Builds a new TransitionSet on each call, for API 21 and later. Each set is a 400 ms slide from
 * the bottom edge whose parts play together. The two return variants add a fade that starts 200 ms
 * late, and each method takes its own interpolator from AnimUtils. Because every call returns a
 * fresh set, callers may change it freely.
 */
package com.bralera.yyn.feature.guide.utils;

import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionSet;

import androidx.annotation.RequiresApi;

public class TransitionUtils {
   @RequiresApi(
      api = 21
   )
   public static TransitionSet getEnterTransition() {
      TransitionSet set = new TransitionSet();
      set.setDuration(400L);
      set.setInterpolator(AnimUtils.getLinearOutSlowInInterpolator());
      // Ordering 0 is ORDERING_TOGETHER, so the child transitions run in parallel.
      set.setOrdering(0);
      // 80 is Gravity.BOTTOM, so the views slide across the bottom edge.
      set.addTransition(new Slide(80));
      return set;
   }

   @RequiresApi(
      api = 21
   )
   public static TransitionSet getReturnDownWardTransition() {
      TransitionSet set = new TransitionSet();
      set.setDuration(400L);
      set.setInterpolator(AnimUtils.getFastOutLinearInInterpolator());
      set.setOrdering(0);
      set.addTransition(new Slide(80));
      Fade fade = new Fade();
      fade.setStartDelay(200L);
      fade.setDuration(200L);
      set.addTransition(fade);
      return set;
   }

   @RequiresApi(
      api = 21
   )
   public static TransitionSet getReturnTransition() {
      TransitionSet set = new TransitionSet();
      set.setDuration(400L);
      set.setInterpolator(AnimUtils.getFastOutSlowInInterpolator());
      set.setOrdering(0);
      Slide slide = new Slide(80);
      slide.setDuration(400L);
      // Excluding the system bar backgrounds keeps them from sliding or fading with the content.
      slide.excludeTarget(android.R.id.statusBarBackground, true);
      slide.excludeTarget(android.R.id.navigationBarBackground, true);
      set.addTransition(slide);
      Fade fade = new Fade();
      fade.setStartDelay(200L);
      fade.setDuration(200L);
      fade.excludeTarget(android.R.id.statusBarBackground, true);
      fade.excludeTarget(android.R.id.navigationBarBackground, true);
      set.addTransition(fade);
      return set;
   }
}
