package com.bralera.yyn.ui.special.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.List;

/**
 * Fills a flow layout with one small text tag per string, replacing the tags it held.
 */
public class TagsUtils {

    private TagsUtils() {
    }

    /**
     * White tags on the themed pages' header pictures.
     *
     * @param horizontalSpace gap between two tags of a row
     * @param verticalSpace   gap between two rows
     * @param paddingHorizontal left and right padding inside a tag
     * @param paddingTop      top padding inside a tag
     * @param paddingBottom   bottom padding inside a tag
     */
    public static void addTagsItem(Context context, FixedLinesFlowLayout layout, List<String> tags, @DrawableRes int background,
                                   int horizontalSpace, int verticalSpace, int paddingHorizontal, int paddingTop, int paddingBottom) {
        layout.removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView textView = createTag(context, tag, background);
            textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            textView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);
            layout.addView(textView, marginParams(horizontalSpace, verticalSpace));
        }
    }

    /**
     * Tags of a list row: 10sp text of the given colour, 4dp apart.
     */
    public static void addTagsItemForList(Context context, FixedLinesFlowLayout layout, List<String> tags,
                                          @ColorRes int textColor, @DrawableRes int background) {
        layout.removeAllViews();
        if (tags == null) {
            return;
        }
        int padding = DisplayUtil.dpToPixels(context, 4f);
        for (String tag : tags) {
            TextView textView = createTag(context, tag, background);
            textView.setTextColor(ContextCompat.getColor(context, textColor));
            textView.setPadding(padding, padding / 4, padding, padding / 4);
            layout.addView(textView, marginParams(padding, padding));
        }
    }

    private static TextView createTag(Context context, String tag, @DrawableRes int background) {
        TextView textView = new TextView(context);
        textView.setText(tag);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setBackgroundResource(background);
        return textView;
    }

    private static ViewGroup.MarginLayoutParams marginParams(int horizontalSpace, int verticalSpace) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = horizontalSpace;
        params.bottomMargin = verticalSpace;
        return params;
    }
}
