/*
 * Turns lists of (text, type) tag entries into small styled labels inside a FlexboxLayout, a
 * FixedLinesFlowLayout or any ViewGroup. The bindData variants differ in whether they set Flexbox
 * alignment and dividers, whether they clear old children and whether they skip an empty list, but
 * all of them end in fillChild. fillChild inflates one label view, asks getTvColorAndStrokeColor
 * for a triple of text color, stroke color and fill, and builds a rounded GradientDrawable from
 * it. convert supplies entries built from SpecialTagEntity lists.
 */
package com.bralera.yyn.model;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.network.model.SpecialTagEntity;
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;

public class CommonTagEntry {

    /**
     * This is the only negative type. getTvColorAndStrokeColor places it in the fill slot, where
     * fillChild treats any value below -1 as a gradient code for getFillColors rather than a color
     * resource.
     */
    public static final int TAG_TYPE_GRADIENT_77D366_01AE85 = -100;

    public static final int TAG_TYPE_1 = 1;

    /**
     * TAG_TYPE_2 has no case in getTvColorAndStrokeColor, so it is drawn with the default style.
     */
    public static final int TAG_TYPE_2 = 2;

    public static final int TAG_TYPE_3 = 3;

    public static final int TAG_TYPE_3EC298__1A3EC298 = 4;

    public static final int TAG_TYPE_666666_DFDCDC_ = 5;

    public static final int TAG_TYPE_999999_DFDCDC_ = 6;

    public static final int TAG_TYPE_FFFFFF_FFFFFF_ = 7;

    public static final int TAG_TYPE_2685ff_2685ff_ = 8;

    public static final int TAG_TYPE_36b374_36b374_ = 9;

    public static final int TAG_TYPE_FFFFFF__36B374 = 10;

    public static final int TAG_TYPE_36B374_36B374_ = 11;

    public static final int TAG_TYPE_FF8C19_FF8C19_ = 12;

    public static final int TAG_TYPE_F85757_F85757_ = 13;

    public static final int TAG_TYPE_666666__ = 14;

    public static final int TAG_TYPE_227beb__ = 15;

    public static final int TAG_TYPE_SCENIC_LINE = 201;

    /**
     * Only bindDataCarRental gives this type its own view; every other binder styles it like an
     * unknown type.
     */
    public static final int TAG_TYPE_COUPON = 200;

    private String tag;

    private int type;

    public CommonTagEntry(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public static void bindData(List<CommonTagEntry> entries, FlexboxLayout parentLayout) {
        // Alignment, wrap and middle-only dividers are set in code here, overriding whatever the
        // layout XML declared.
        parentLayout.setAlignContent(AlignContent.FLEX_START);
        parentLayout.setAlignItems(AlignItems.FLEX_START);
        parentLayout.setDividerDrawable(ContextCompat.getDrawable(parentLayout.getContext(), R.drawable.shape_find_wc_tag_divider));
        parentLayout.setFlexWrap(FlexWrap.WRAP);
        parentLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
        // Clearing first makes a repeated bind replace the tags instead of appending to them.
        parentLayout.removeAllViews();
        for (CommonTagEntry tag : entries) {
            fillChild(parentLayout, tag);
        }
    }

    /**
     * 租车优惠券单独处理
     * @param entries
     * @param parentLayout
     */
    public static void bindDataCarRental(List<CommonTagEntry> entries, FlexboxLayout parentLayout) {
        // Same setup as the Flexbox bindData except for the divider drawable.
        parentLayout.setAlignContent(AlignContent.FLEX_START);
        parentLayout.setAlignItems(AlignItems.FLEX_START);
        parentLayout.setDividerDrawable(ContextCompat.getDrawable(parentLayout.getContext(), R.drawable.shape_flex_layout_divider));
        parentLayout.setFlexWrap(FlexWrap.WRAP);
        parentLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
        parentLayout.removeAllViews();
        // index counts every entry, not just coupons, so a coupon gets a 2 dp start margin
        // whenever anything precedes it: for [text, coupon] the coupon gets 2 dp, for [coupon,
        // text] it gets 0.
        int index = 0;
        for (CommonTagEntry tag : entries) {
            if (tag.getType() == TAG_TYPE_COUPON){
                int leftMargin = 0;
                if (index != 0){
                    leftMargin = (int) DisplayUtil.dpToPixelsFloat(2);
                }
                parentLayout.addView(couponTvTag(parentLayout.getContext(),leftMargin));
            }else {
                fillChild(parentLayout, tag);
            }
            index ++ ;
        }
    }

    public static void bindDataUseXmlConfigAttr(List<CommonTagEntry> entries, FlexboxLayout parentLayout){
        bindDataUseXmlConfigAttr(entries, parentLayout, 9);
    }

    /**
     * Unlike the Flexbox bindData, this sets no alignment, wrap or divider, so those come from the
     * layout's own attributes.
     */
    public static void bindDataUseXmlConfigAttr(List<CommonTagEntry> entries, FlexboxLayout parentLayout, int textSize){
        parentLayout.removeAllViews();
        for (CommonTagEntry tag : entries) {
            fillChild(parentLayout, tag, R.layout.list_ticket_detail_item_sub_item, textSize);
        }
    }

    /**
     * Never calls removeAllViews, so existing children stay and each call appends; an empty list
     * changes nothing.
     */
    public static void bindData(List<CommonTagEntry> entries, ViewGroup parentLayout, @LayoutRes int layoutRes, int textSize) {
        if (ListUtils.size(entries) == 0) {
            return;
        }
        for (CommonTagEntry tag : entries) {
            fillChild(parentLayout, tag, layoutRes, textSize);
        }
    }

    public static void bindData(List<CommonTagEntry> entries, FixedLinesFlowLayout parentLayout) {
        // Clears before the empty check, so an empty list leaves the layout with no tags.
        parentLayout.removeAllViews();
        if (ListUtils.size(entries) == 0) {
            return;
        }
        for (CommonTagEntry tag : entries) {
            fillChild(parentLayout, tag);
        }
    }

    public static void bindData(List<CommonTagEntry> entries, FixedLinesFlowLayout parentLayout, @LayoutRes int layoutRes) {
        parentLayout.removeAllViews();
        if (ListUtils.size(entries) == 0) {
            return;
        }
        for (CommonTagEntry tag : entries) {
            // Uses a fixed text size of 9, the same default that fillChild(ViewGroup,
            // CommonTagEntry) uses.
            fillChild(parentLayout, tag, layoutRes, 9);
        }
    }

    public static void bindData(List<CommonTagEntry> entries, FixedLinesFlowLayout parentLayout, @LayoutRes int layoutRes, int textSize) {
        parentLayout.removeAllViews();
        if (ListUtils.size(entries) == 0) {
            return;
        }
        for (CommonTagEntry tag : entries) {
            fillChild(parentLayout, tag, layoutRes, textSize);
        }
    }

    private static View couponTvTag(Context context, int leftMargin){
        // Inflating with a null root drops the layout params declared on the root element, and the
        // returned root view is what gets added to the Flexbox.
        View couponParent = LayoutInflater.from(context).inflate(R.layout.list_carretal_coupon, null, false);
        TextView tvCoupon = couponParent.findViewById(R.id.tv_coupon);
        // Replaces the label's params with a fixed 21 by 16 dp MarginLayoutParams; the cast on the
        // next line holds because of this.
        tvCoupon.setLayoutParams(new ViewGroup.MarginLayoutParams((int) DisplayUtil.dpToPixelsFloat(21),(int) DisplayUtil.dpToPixelsFloat(16)));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvCoupon.getLayoutParams();
        layoutParams.setMarginStart(leftMargin);
        tvCoupon.setLayoutParams(layoutParams);
        return couponParent;
    }

    private static void fillChild(ViewGroup layout, CommonTagEntry tag) {
        fillChild(layout, tag, R.layout.list_ticket_detail_item_sub_item, 9);
    }

    /**
     * Inflates tagItemView without a root and adds only the view found as tv_ticket_detial_tag, so
     * that view must be the layout's root. A nested one would already have a parent, and addView
     * would throw IllegalStateException. textSize goes to TextView.setTextSize, which reads it as
     * sp.
     */
    public static void fillChild(ViewGroup layout, CommonTagEntry tag, @LayoutRes int tagItemView, int textSize) {
        View child = View.inflate(layout.getContext(), tagItemView, null);
        TextView textView = child.findViewById(R.id.tv_ticket_detial_tag);

        GradientDrawable drawable = new GradientDrawable();

        Triple<Integer, Integer, Integer> triple = getTvColorAndStrokeColor(tag.getType());
        // A slot greater than -1 holds a color resource id; exactly -1 leaves that property unset.
        if (triple.getFirst() > -1) {
            textView.setTextColor(ContextCompat.getColor(layout.getContext(), triple.getFirst()));
        }
        if (triple.getSecond() > -1) {
            int strokeColor = ContextCompat.getColor(layout.getContext(), triple.getSecond());
            drawable.setStroke(DisplayUtil.dpToPixels(layout.getContext(), 0.5F), strokeColor);
        }
        if (triple.getThird() > -1) {
            drawable.setColor(ContextCompat.getColor(layout.getContext(), triple.getThird()));
        }
        // For type -100 the triple is (white, -1, -100). That gives white text, no stroke, and a
        // fill of -100, which selects a left-to-right gradient between the color_77d366 and
        // color_01ae85 resources.
        if (triple.getThird() < -1) {
            //渐变色
            Pair<GradientDrawable.Orientation, int[]> pair = getFillColors(triple.getThird());
            drawable.setOrientation(pair.getFirst());
            // Each resource id is resolved to a color int, because setColors expects color values,
            // not resource ids.
            int[] colors = new int[pair.getSecond().length];
            for (int index = 0; index < pair.getSecond().length; index++) {
                colors[index] = ContextCompat.getColor(layout.getContext(), pair.getSecond()[index]);
            }
            drawable.setColors(colors);
        }
        // Every label gets a 2 dp corner radius, whatever its type.
        drawable.setCornerRadius(DisplayUtil.dpToPixels(layout.getContext(), 2.0F));
        textView.setBackground(drawable);
        textView.setText(tag.getTag());
        textView.setTextSize(textSize);
        layout.addView(textView);
    }

    /**
     * Returns the same orientation and color pair for any fillType, so any fill code below -1
     * draws this gradient.
     */
    private static Pair<GradientDrawable.Orientation, int[]> getFillColors(int fillType) {
        if (fillType == TAG_TYPE_GRADIENT_77D366_01AE85) {
            return new Pair<>(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{R.color.color_77d366, R.color.color_01ae85});
        }
        return new Pair<>(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{R.color.color_77d366, R.color.color_01ae85});
    }

    /**
     * Returns (text color, stroke color, fill) as color resource ids, with -1 for unset and -100
     * in the fill slot for the gradient. Types without a case, including 2 and 200, get text
     * color_4a4a4a with a color_dfdcdc stroke and no fill.
     */
    private static Triple<Integer, Integer, Integer> getTvColorAndStrokeColor(int type) {
        Triple<Integer, Integer, Integer> triple;
        switch (type) {
            case TAG_TYPE_1:
                //红色
                triple = new Triple<>(R.color.color_f56666, R.color.color_9bfba1a1, -1);
                break;
            case TAG_TYPE_3:
                //淡绿色
                triple = new Triple<>(R.color.color_36b374, R.color.color_9936b374, -1);
                break;
            case TAG_TYPE_3EC298__1A3EC298:
                triple = new Triple<>(R.color.color_3ec298, -1, R.color.color_1a3ec298);
                break;
            case TAG_TYPE_666666_DFDCDC_:
                triple = new Triple<>(R.color.color_666666, R.color.color_dfdcdc, -1);
                break;
            case TAG_TYPE_2685ff_2685ff_:
                triple = new Triple<>(R.color.color_2685ff, R.color.color_2685ff, -1);
                break;
            case TAG_TYPE_36b374_36b374_:
                //淡绿色
                triple = new Triple<>(R.color.color_36b374, R.color.color_36b374, -1);
                break;
            case TAG_TYPE_FFFFFF_FFFFFF_:
                triple = new Triple<>(R.color.white, R.color.white, -1);
                break;
            case TAG_TYPE_999999_DFDCDC_:
                triple = new Triple<>(R.color.color_999999, R.color.color_dfdcdc, -1);
                break;
            case TAG_TYPE_GRADIENT_77D366_01AE85:
                //渐变色
                triple = new Triple<>(R.color.white, -1, TAG_TYPE_GRADIENT_77D366_01AE85);
                break;
            case TAG_TYPE_FFFFFF__36B374:
                triple = new Triple<>(R.color.white, -1, R.color.color_36b374);
                break;
            case TAG_TYPE_36B374_36B374_:
                triple = new Triple<>(R.color.color_36b374, R.color.color_36b374, -1);
                break;
            case TAG_TYPE_FF8C19_FF8C19_:
                triple = new Triple<>(R.color.color_ff8c19, R.color.color_ff8c19, -1);
                break;
            case TAG_TYPE_F85757_F85757_:
                triple = new Triple<>(R.color.color_f85757, R.color.color_f85757, -1);
                break;
            case TAG_TYPE_666666__:
                triple = new Triple<>(R.color.color_666666, -1, -1);
                break;
            case TAG_TYPE_227beb__:
                // 蓝色
                triple = new Triple<>(R.color.color_227beb, -1, -1);
                break;
            case TAG_TYPE_SCENIC_LINE:
                triple = new Triple<>(R.color.color_999999, -1, R.color.color_f5f5f5);
                break;
            default:
                triple = new Triple<>(R.color.color_4a4a4a, R.color.color_dfdcdc, -1);
                break;
        }

        return triple;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static List<CommonTagEntry> convert(List<SpecialTagEntity> specialTagEntities) {
        // Always returns a new list, never null; it is empty when ListUtils.size reports no
        // entries.
        List<CommonTagEntry> CommonTagEntrys = new ArrayList<>();
        if (ListUtils.size(specialTagEntities) > 0) {
            for (SpecialTagEntity tag : specialTagEntities) {
                //特色标签不是红色，普通标签不是绿色
                if ("special".equals(tag.getType())) {
                    CommonTagEntrys.add(new CommonTagEntry(tag.getName(), CommonTagEntry.TAG_TYPE_3));
                } else {
                    CommonTagEntrys.add(new CommonTagEntry(tag.getName(), CommonTagEntry.TAG_TYPE_666666_DFDCDC_));
                }
            }
        }

        return CommonTagEntrys;
    }

    /**
     * Source-only retention means the annotation is dropped at compile time and has no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TagType {
    }

}
