/*
 * Custom-drawn on/off switch: a rounded track whose color shows the state, and a white circular
 * thumb that slides between its left and right ends. Sizes come from onLayout, which also builds a
 * single ValueAnimator that moves the thumb and blends the track color. Tapping runs that
 * animation, and only when it ends does the checked flag flip and the ToggleListener fire.
 * setChecked and setUnchecked jump straight to a state without animating.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.DisplayUtil;

public class SlideSwitch extends View
{
	/**
	 * A color resource id, resolved to an ARGB value in initPaints; UNCHECKED_COLOR below is
	 * already an ARGB value.
	 */
	private static final int CHECKED_COLOR   = R.color.common_app_main_color;
	private static final int UNCHECKED_COLOR = Color.parseColor("#e9e9e9");
	
	private Paint  trackPaint;
	private Paint  thumbPaint;
	private RectF  trackRect;
	/**
	 * Gap in pixels between the track edge and the thumb, set to 1dp.
	 */
	private int    margin; 
	private int    cornerRadius;
	private int    thumbRadius;
	/**
	 * Left offset of the thumb's bounding box, from 0 (off) to maxThumbX (on).
	 */
	private int    thumbX;
	private int    checkedColor;
	private int    uncheckedColor;
	private int    maxThumbX;
	private boolean checked;
	private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
	private ToggleListener toggleListener;
	private ValueAnimator animator;

	public interface ToggleListener
	{
		void onToggle(boolean checked);
	}
	
	public SlideSwitch(Context context)
	{
		this(context, null);
	}

	public SlideSwitch(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SlideSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	private void initPaints()
	{
		trackRect = new RectF();
		checkedColor = ContextCompat.getColor(getContext(), CHECKED_COLOR);
		uncheckedColor = UNCHECKED_COLOR;
		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setStyle(Paint.Style.FILL);
		
		thumbPaint = new Paint();
		thumbPaint.setAntiAlias(true);
		thumbPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
		thumbPaint.setStyle(Paint.Style.FILL);
		
		// In the layout editor the 1dp margin is computed from display metrics directly, and
		// DisplayUtil is used only at runtime.
		if(isInEditMode())
		{
			this.margin = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));			
		}
		else
		{
			this.margin = (int)DisplayUtil.dpToPixelsFloat(1);
		}
		// Starts unchecked, which also gives trackPaint its first color.
		setUnchecked();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
		// Clamps a stale thumbX that is larger than the current maxThumbX, for example after the
		// view shrank.
		if(thumbX > maxThumbX)
			thumbX = maxThumbX;
		
		//drawCircle(X轴圆心的位置, Y轴圆心的位置, 半径, Paint);
		canvas.drawCircle(thumbX + thumbRadius + margin, thumbRadius + margin, thumbRadius, thumbPaint);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Worked example: height 60, width 120, margin 2 gives cornerRadius 30, thumbRadius 28 and
		// maxThumbX 120 - 56 - 4 = 60. The thumb center then runs from x 30 to 90.
		cornerRadius = getMeasuredHeight() / 2;
		trackRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
		thumbRadius = getMeasuredHeight() / 2 - margin;
		maxThumbX = getWidth() - thumbRadius * 2 - margin  * 2;
		// A checked switch snaps to the right end after each layout, unless an animation is moving
		// the thumb.
		if (checked && (animator == null || !animator.isRunning()))
			thumbX = maxThumbX;

		// The animator is built only at the first layout, so its 0..maxThumbX range stays fixed at
		// that first measured width.
		if (animator == null)
		{
			animator = ValueAnimator.ofInt(0, maxThumbX);
			animator.setDuration(300);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
			{
				@Override public void onAnimationUpdate(ValueAnimator animation)
				{
					int interpolatedValue = (int) animation.getAnimatedValue();
					// checked still holds the state before the tap, so true means moving from on
					// to off: the thumb goes right to left and the color goes from checked to
					// unchecked.
					if (checked)
					{
						thumbX = maxThumbX - interpolatedValue;
						trackPaint.setColor((Integer) argbEvaluator.evaluate(animation.getAnimatedFraction(), checkedColor, uncheckedColor));
					}
					else
					{
						thumbX = interpolatedValue;
						trackPaint.setColor((Integer) argbEvaluator.evaluate(animation.getAnimatedFraction(), uncheckedColor, checkedColor));
					}
					invalidate();
				}
			});
			animator.addListener(new AnimatorListenerAdapter()
			{
				@Override public void onAnimationEnd(Animator animation)
				{
					super.onAnimationEnd(animation);
					// toggle() flips checked and snaps thumbX and color to the final state before
					// the listener gets the new value.
					toggle();
					if (toggleListener != null) toggleListener.onToggle(checked);
				}
			});
		}
	}
	
	@Override public boolean performClick()
	{
		// Taps before the first layout (no animator) or during a running animation do not restart
		// it. super.performClick still runs for click listeners and accessibility.
		if (animator != null && !animator.isRunning()) animator.start();
		return super.performClick();
	}
	
	public void setOnToggleChanged(ToggleListener toggleListener)
	{
		this.toggleListener = toggleListener;
	}

	public void toggle()
	{
		checked = !checked;
		if (checked)
			setChecked();
		else
			setUnchecked();
	}

	public boolean isChecked()
	{
		return checked;
	}
	
	public void setUnchecked()
	{
		checked = false;
		thumbX = 0;
		trackPaint.setColor(checked ? checkedColor : uncheckedColor);
		invalidate();
	}

	public void setChecked()
	{
		checked = true;
		thumbX = maxThumbX;
		trackPaint.setColor(checked ? checkedColor : uncheckedColor);
		invalidate();
	}
	
	public void setCheckedAnimated(final boolean on)
	{
		// The state change is posted to the view's message queue and applied there with setChecked
		// or setUnchecked, which jump without the slide animation.
		post(new Runnable()
		{
			@Override public void run()
			{
				if (on) {
					setChecked();
				} else {
					setUnchecked();
				}
			}
		});
	}
}
