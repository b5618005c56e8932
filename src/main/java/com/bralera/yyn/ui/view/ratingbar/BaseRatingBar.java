/*
 * Builds five star ImageViews in the constructor, each sized from a dimension resource, and shows
 * the rating through their selected state. A click on star n calls setRating(n) and then notifies
 * the listener. A direct setRating call from code does not notify. The rating is kept as an int
 * but is returned as a float by getRating and passed as a float to the listener.
 */
package com.bralera.yyn.ui.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralera.yyn.R;

/**
 * A row of five stars showing a whole-number rating; a tap on a star sets the rating to that star's
 * number and tells the listener.
 */
public class BaseRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    /**
     * Kept in 0..5 by setRating. It starts at 0, with no star selected.
     */
    private int rating;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = getResources().getDimensionPixelSize(R.dimen.rating_bar_star_size);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured per star, so each click listener carries its own 1-based value.
            final int number = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.ic_rating_star_selector);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rating is set before the listener runs, so the listener already sees the
                    // new stars and getRating value.
                    setRating(number);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(BaseRatingBar.this, number);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            // The end margin is a quarter of the star size: a 40px star gets 10px. The last star
            // gets it too.
            params.setMarginEnd(size / 4);
            addView(star, params);
        }
    }

    public float getRating() {
        return rating;
    }

    /**
     * Shows the rating, limited to 0..5; stars up to it are lit.
     */
    public void setRating(int rating) {
        // setRating(7) stores 5 and selects every star. setRating(2) selects children 0 and 1 and
        // clears the rest.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i < this.rating);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }
}
