/*
 * Reserves room for and paints a solid bar for list items. getItemOffsets and onDraw share
 * hasDividerAfter and sizeAt, so the space and the painting agree on which items get a bar and how
 * thick it is. isVertical treats any layout manager that is not a LinearLayoutManager, and also no
 * manager at all, as vertical. All settings are fixed when the decoration is constructed from a
 * Builder. positionInsideItem switches from adding space to painting over the items' own edges.
 */
package com.bralera.yyn.ui.view.flexibledivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider of a given color and size after each item of a list: below the items of a
 * vertical list, to the right of those of a horizontal one. The divider after the last item, and
 * one before the first, are drawn only when asked for; a hide rule or visibility provider can
 * leave out any other, and a size provider can give each its own size. Built by the builders of
 * {@link DividerBuilders}, {@link DividerBuilderHost} and the other divider classes of this
 * package.
 */
public class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Size of the divider after the item at the position, in pixels. */
    public interface DividerSizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /**
     * Adds nothing to DividerSizeProvider; either kind can be passed to sizeProvider().
     */
    public interface SizeProvider extends DividerSizeProvider {
    }

    /** Whether to leave out the divider after the item at the position. */
    public interface DividerHideRule {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /**
     * Has the same method as DividerHideRule; when both are set, both are asked, and either one
     * returning true hides the divider.
     */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /**
     * Only the color is set, so the paint keeps the default fill style and drawRect paints solid
     * bars.
     */
    private final Paint paint = new Paint();
    private final int size;
    private final int marginStart;
    private final int marginEnd;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;
    private final boolean positionInsideItem;
    private final DividerSizeProvider sizeProvider;
    private final DividerHideRule hideRule;
    private final VisibilityProvider visibilityProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setColor(builder.color);
        size = builder.size;
        marginStart = builder.marginStart;
        marginEnd = builder.marginEnd;
        showFirstDivider = builder.showFirstDivider;
        showLastDivider = builder.showLastDivider;
        positionInsideItem = builder.positionInsideItem;
        sizeProvider = builder.sizeProvider;
        hideRule = builder.hideRule;
        visibilityProvider = builder.visibilityProvider;
    }

    private int sizeAt(int position, RecyclerView parent) {
        // When set, the provider replaces the fixed size at every position; a provider returning 0
        // for position 2 gives that item neither space nor a visible bar.
        return sizeProvider != null ? sizeProvider.dividerSize(position, parent) : size;
    }

    private boolean hasDividerAfter(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, count is 0 and count - 1 is -1, so no real position counts as the last.
        int count = adapter == null ? 0 : adapter.getItemCount();
        // The last item gets a divider only when showLastDivider is set, and even then the hide
        // rule and the visibility provider can still drop it.
        if (position == count - 1 && !showLastDivider) {
            return false;
        }
        return !(hideRule != null && hideRule.shouldHideDivider(position, parent))
                && !(visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent));
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // instanceof also matches subclasses of LinearLayoutManager, which are judged by their
        // orientation.
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets. In inside-item mode no space is added
        // at all, because the bars are painted over the items.
        if (position == RecyclerView.NO_POSITION || positionInsideItem) {
            return;
        }
        // Only position 0 can have a leading divider, and it uses the same size as position 0's
        // trailing one.
        int before = position == 0 && showFirstDivider ? sizeAt(position, parent) : 0;
        int after = hasDividerAfter(position, parent) ? sizeAt(position, parent) : 0;
        if (isVertical(parent)) {
            // With size 2, item 0 with showFirstDivider and not last gets the rect (0, 2, 0, 2): 2
            // px above it and 2 px below.
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A fully transparent color skips the painting, but the offsets from getItemOffsets still
        // apply and leave blank gaps.
        if (Color.alpha(paint.getColor()) == 0) {
            return;
        }
        boolean vertical = isVertical(parent);
        // Only attached children are visited, so bars are painted for laid-out items only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (hasDividerAfter(position, parent)) {
                drawDivider(canvas, parent, child, sizeAt(position, parent), vertical, true);
            }
            if (position == 0 && showFirstDivider) {
                drawDivider(canvas, parent, child, sizeAt(position, parent), vertical, false);
            }
        }
    }

    private void drawDivider(Canvas canvas, RecyclerView parent, View child, int dividerSize, boolean vertical, boolean after) {
        // Adding the translations makes the bars follow items that are shifted, for example during
        // item animations; the int cast drops fractional pixels.
        int tx = (int) child.getTranslationX();
        int ty = (int) child.getTranslationY();
        if (vertical) {
            // The bar spans the list's width inside its padding, shortened by marginStart on the
            // left and marginEnd on the right; in a horizontal list the same margins trim the top
            // and the bottom.
            int left = parent.getPaddingLeft() + marginStart;
            int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;
            int top;
            if (after) {
                // With child bottom 100, size 2 and no translation, outside mode paints 100..102
                // in the gap, while inside mode paints 98..100 over the item.
                top = (positionInsideItem ? child.getBottom() - dividerSize : child.getBottom()) + ty;
            } else {
                // The leading bar sits just above the first item, starting at its top minus the
                // size, or at its top itself in inside mode.
                top = (positionInsideItem ? child.getTop() : child.getTop() - dividerSize) + ty;
            }
            canvas.drawRect(left, top, right, top + dividerSize, paint);
        } else {
            int top = parent.getPaddingTop() + marginStart;
            int bottom = parent.getHeight() - parent.getPaddingBottom() - marginEnd;
            int left;
            if (after) {
                left = (positionInsideItem ? child.getRight() - dividerSize : child.getRight()) + tx;
            } else {
                left = (positionInsideItem ? child.getLeft() : child.getLeft() - dividerSize) + tx;
            }
            canvas.drawRect(left, top, left + dividerSize, bottom, paint);
        }
    }

    /**
     * Divider settings. color(), size() and the margins take either a value (a color, pixels) or
     * a resource id of one; the *ResId forms take only resource ids.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {

        protected final Context context;
        /**
         * The default is an opaque light gray, written as ARGB.
         */
        private int color = 0xFFEEEEEE;
        private int size;
        private int marginStart;
        private int marginEnd;
        private boolean showFirstDivider;
        private boolean showLastDivider;
        private boolean positionInsideItem;
        private DividerSizeProvider sizeProvider;
        private DividerHideRule hideRule;
        private VisibilityProvider visibilityProvider;

        public Builder(Context context) {
            this.context = context;
            // The default thickness is the screen density rounded down, with a floor of 1 px:
            // density 2.75 gives 2 px and 0.75 gives 1 px.
            size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        }

        private int colorOf(int value) {
            try {
                // When the value is not a color resource id, getColor throws NotFoundException and
                // the value itself is used as the color; a raw color equal to a valid id would be
                // read as that resource.
                return ContextCompat.getColor(context, value);
            } catch (Resources.NotFoundException e) {
                return value;
            }
        }

        /**
         * Works the same way for dimensions: size(3), when 3 is not a resource id, gives 3 px.
         */
        private int pixelsOf(int value) {
            try {
                return context.getResources().getDimensionPixelSize(value);
            } catch (Resources.NotFoundException e) {
                return value;
            }
        }

        public B color(int colorOrResId) {
            color = colorOf(colorOrResId);
            return (B) this;
        }

        public B colorResId(int colorResId) {
            // Unlike color(), an unknown id here throws instead of falling back.
            color = ContextCompat.getColor(context, colorResId);
            return (B) this;
        }

        public B size(int pixelsOrResId) {
            size = pixelsOf(pixelsOrResId);
            return (B) this;
        }

        public B sizeResId(int sizeResId) {
            size = context.getResources().getDimensionPixelSize(sizeResId);
            return (B) this;
        }

        public B sizeProvider(DividerSizeProvider provider) {
            sizeProvider = provider;
            return (B) this;
        }

        public B margin(int pixelsOrResId) {
            marginStart = pixelsOf(pixelsOrResId);
            marginEnd = marginStart;
            return (B) this;
        }

        public B marginResId(int marginResId) {
            marginStart = context.getResources().getDimensionPixelSize(marginResId);
            marginEnd = marginStart;
            return (B) this;
        }

        /**
         * leftMargin and rightMargin take resource ids and set one side each, while marginLeft and
         * marginRight take raw pixels.
         */
        public B leftMargin(int marginResId) {
            marginStart = context.getResources().getDimensionPixelSize(marginResId);
            return (B) this;
        }

        public B rightMargin(int marginResId) {
            marginEnd = context.getResources().getDimensionPixelSize(marginResId);
            return (B) this;
        }

        public B marginLeft(int pixels) {
            marginStart = pixels;
            return (B) this;
        }

        public B marginRight(int pixels) {
            marginEnd = pixels;
            return (B) this;
        }

        public B showFirstDivider() {
            showFirstDivider = true;
            return (B) this;
        }

        public B hideFirstDivider() {
            showFirstDivider = false;
            return (B) this;
        }

        public B showLastDivider() {
            showLastDivider = true;
            return (B) this;
        }

        public B hideLastDivider() {
            showLastDivider = false;
            return (B) this;
        }

        public B showSideDividers() {
            showFirstDivider = true;
            showLastDivider = true;
            return (B) this;
        }

        /** Draws the dividers over the items' own edges instead of adding space for them. */
        public B positionInsideItem() {
            positionInsideItem = true;
            return (B) this;
        }

        public B dividerHideRule(DividerHideRule rule) {
            hideRule = rule;
            return (B) this;
        }

        public B visibilityProvider(VisibilityProvider provider) {
            visibilityProvider = provider;
            return (B) this;
        }

        /**
         * The constructor reads every setting at this moment, so later changes to the builder do
         * not affect a decoration already built.
         */
        public FlexibleDividerDecoration build() {
            return new FlexibleDividerDecoration(this);
        }
    }
}
