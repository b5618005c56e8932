/*
 * Draws a search field on a canvas as a rounded rectangle with a search icon and a hint, and opens
 * the search screen with the current search type when tapped. The expand set first rounds the
 * corners to a half-height radius and then slides the left edge right by width minus height,
 * fading the hint out, until only a circle at the right end remains. The collapse set plays the
 * same steps in reverse. Every size change rebuilds both sets from the new width and height. The
 * expanded and collapsed flags, set in the sets' end callbacks, decide whether the public expand
 * and collapse calls start anything.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.utils.DensityUtil;

public class AnimationSearchBar extends View implements View.OnClickListener {

    /**
     * Corner radius in pixels for the resting shape; 4dp by default.
     */
    private int defaultRadius;
    /**
     * Radius drawn right now, moved by the two radius animators.
     */
    private int currentRadius;
    private ValueAnimator radiusShrinkAnimator;
    private ValueAnimator offsetGrowAnimator;
    ValueAnimator offsetShrinkAnimator;
    private ValueAnimator radiusGrowAnimator;
    private Paint bgPaint;
    private Paint textPaint;
    Bitmap iconBitmap;
    private String hintString = "搜索云南的景区/美食/酒店…";
    private Rect textRect = new Rect();
    private int width;
    private int height;
    /**
     * Left edge of the background in pixels; the icon and the hint move right with it.
     */
    private int offsetX;
    private AnimatorSet expandAnimatorSet = new AnimatorSet();
    AnimatorSet collapseAnimatorSet = new AnimatorSet();
    /**
     * Width minus height: the offset at which the background's visible width equals its height.
     */
    private int expandRange;
    /**
     * Flipped only in the animator sets' end callbacks, so they read true only after a set has
     * ended.
     */
    private boolean expanded = false;
    private boolean collapsed = true;
    private int searchType = 0;

    public AnimationSearchBar(Context context) {
        this(context, null);
    }

    public AnimationSearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationSearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultRadius = DensityUtil.dp2px(context, 4.0f);
        currentRadius = defaultRadius;
        initPaints();
        loadIcon();
        setOnClickListener(this);
    }

    private void initRadiusShrinkAnimator() {
        // A radius of half the height makes the short sides fully round.
        radiusShrinkAnimator = ValueAnimator.ofInt(defaultRadius, height / 2);
        radiusShrinkAnimator.setDuration(100);
        radiusShrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentRadius = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    private void initOffsetGrowAnimator() {
        // The easing curve is shared with the shrink animator so both directions move at the same
        // pace.
        offsetGrowAnimator = ValueAnimator.ofInt(0, expandRange);
        offsetGrowAnimator.setDuration(300);
        offsetGrowAnimator.setInterpolator(PathInterpolatorCompat.create(0.28f, 0.73f, 0.31f, 0.98f));
        offsetGrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetX = (int) animation.getAnimatedValue();
                // Alpha falls from 255 at offset 0 to 0 at full range; for example, with width 300
                // and height 40 the range is 260, and offset 130 gives 255 - 33150 / 260 = 255 -
                // 127 = 128.
                int progress = 255 - offsetX * 255 / expandRange;
                textPaint.setAlpha(progress);
                invalidate();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // searchType is 0 unless setSearchType changed it.
        HomeSearchActivity.startIntent(getContext(), searchType);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawIcon(canvas);
        drawHint(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        expandRange = width - height;
        // Animators capture width, height and defaultRadius when built, so they are rebuilt here
        // on every size change.
        initAnimators();
    }

    /**
     * The value is used as a corner radius; it reaches the animators only when they are rebuilt on
     * the next size change.
     */
    public void setDefaultCircleAngle(int angle) {
        defaultRadius = angle;
        currentRadius = defaultRadius;
        requestLayout();
    }

    public void setHintString(String hintString) {
        this.hintString = hintString;
        requestLayout();
    }

    private RectF backgroundRect = new RectF();

    private void initAnimators() {
        // New sets replace the old ones, so any running set from before the resize is no longer
        // reachable through these fields.
        expandAnimatorSet = new AnimatorSet();
        collapseAnimatorSet = new AnimatorSet();
        initRadiusShrinkAnimator();
        initOffsetGrowAnimator();
        initOffsetShrinkAnimator();
        initRadiusGrowAnimator();
        // Radius rounding (100 ms) finishes before the 300 ms slide begins.
        expandAnimatorSet.play(radiusShrinkAnimator).before(offsetGrowAnimator);
        expandAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The expand set reports to the rolling listener, and the collapse set reports to
                // the expand listener.
                if (rollingListener != null) {
                    rollingListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                collapsed = false;
                expanded = true;
                if (rollingListener != null) {
                    rollingListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Reverse order: slide back first, then restore the corner radius.
        collapseAnimatorSet.play(offsetShrinkAnimator).before(radiusGrowAnimator);
        collapseAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (expandListener != null) {
                    expandListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                expanded = false;
                collapsed = true;
                if (expandListener != null) {
                    expandListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private RollingListener rollingListener;

    private ExpandListener expandListener;

    private void loadIcon() {
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_global_search);
    }

    private void initPaints() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getResources().getColor(R.color.color_f7f7f7));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtil.dp2px(getContext(), 14.0f));
        textPaint.setColor(getResources().getColor(R.color.color_999999));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
    }

    private void initRadiusGrowAnimator() {
        radiusGrowAnimator = ValueAnimator.ofInt(height / 2, defaultRadius);
        radiusGrowAnimator.setDuration(100);
        radiusGrowAnimator.setInterpolator(new LinearInterpolator());
        radiusGrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentRadius = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    private void initOffsetShrinkAnimator() {
        // Starts from the same width minus height as expandRange, so the alpha goes from 0 back up
        // to 255.
        offsetShrinkAnimator = ValueAnimator.ofInt(width - height, 0);
        offsetShrinkAnimator.setDuration(300);
        offsetShrinkAnimator.setInterpolator(PathInterpolatorCompat.create(0.28f, 0.73f, 0.31f, 0.98f));
        offsetShrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetX = (int) animation.getAnimatedValue();
                int progress = 255 - offsetX * 255 / (width - height);
                textPaint.setAlpha(progress);
                invalidate();
            }
        });
    }

    public void collapse() {
        if (expandAnimatorSet.isRunning()) {
            // Cancelling sends the set's end callback, marking the bar expanded, so the check
            // below can then start the collapse from the reset state.
            expandAnimatorSet.cancel();
            currentRadius = defaultRadius;
            offsetX = 0;
            expandRange = width - height;
            textPaint.setAlpha(0);
        }
        // Runs only from the expanded state, so repeated calls while collapsed do nothing.
        if (!collapseAnimatorSet.isRunning() && expanded) {
            collapseAnimatorSet.start();
        }
    }

    public void expand() {
        if (collapseAnimatorSet.isRunning()) {
            // Cancelling sends the collapse set's end callback, which marks the bar collapsed, so
            // the expand below can start.
            collapseAnimatorSet.cancel();
        }
        if (!expandAnimatorSet.isRunning() && collapsed) {
            expandAnimatorSet.start();
        }
    }

    private void drawHint(Canvas canvas) {
        // The hint starts 16dp plus the icon width to the right of the moving left edge.
        textRect.left = offsetX + DensityUtil.dp2px(getContext(), 16.0f) + iconBitmap.getWidth();
        textRect.top = 0;
        textRect.right = width;
        textRect.bottom = height;

        Paint.FontMetricsInt textFontMetrics = textPaint.getFontMetricsInt();
        // baseline that centres the text vertically in the rect
        int baseline = (textRect.bottom + textRect.top - textFontMetrics.bottom - textFontMetrics.top) / 2;
        // The rect's right edge is not used for clipping, so text past the view width is simply
        // cut off by the view bounds.
        canvas.drawText(hintString, textRect.left, baseline, textPaint);
    }

    private void drawIcon(Canvas canvas) {
        // Centres the icon vertically; for example, height 40 and an icon of 24 give 8.
        int top = (height - iconBitmap.getHeight()) / 2;
        // Using the vertical margin as the left inset keeps the icon equally spaced from the top
        // and the rounded left edge.
        int left = offsetX + top;
        canvas.drawBitmap(iconBitmap, left, top, bgPaint);
    }

    private void drawBackground(Canvas canvas) {
        backgroundRect.left = offsetX;
        backgroundRect.top = 0;
        backgroundRect.right = width;
        backgroundRect.bottom = height;
        // Only the left side moves; the right edge stays at the full width.
        canvas.drawRoundRect(backgroundRect, currentRadius, currentRadius, bgPaint);
    }

    public void setOnAnimaSearchBarExpandListener(ExpandListener listener) {
        expandListener = listener;
    }

    public interface ExpandListener {

        void onStart();

        void onEnd();
    }

    public interface RollingListener {

        void onStart();

        void onEnd();
    }

    public void setOnAnimaSearchBarRollingListener(RollingListener listener) {
        rollingListener = listener;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

}
