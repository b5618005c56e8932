/*
 * Re-exports generated R.styleable arrays and attribute indices as static fields of one final
 * class, so view code can reach them through app.resource.Styleable. The private constructor
 * prevents instances.
 */
package app.resource;

import com.bralera.yyn.R;

/**
 * The styleable arrays the views pass to obtainStyledAttributes, the ones aapt generates from
 * res/values/attrs_styleable.xml. The views read most of them by raw index, which that file's
 * attribute order fixes.
 */
public final class Styleable {

    /**
     * Each field refers to the generated array itself; its elements are attribute resource ids,
     * and a TypedArray from obtainStyledAttributes returns values at the same positions.
     */
    public static final int[] AutoWrapLineLayout = R.styleable.AutoWrapLineLayout;
    public static final int[] AverageGridLayout = R.styleable.AverageGridLayout;
    public static final int[] WidgetMinVerticalMarginFrameLayout = R.styleable.WidgetMinVerticalMarginFrameLayout;
    public static final int[] AppCompatClearEditText = R.styleable.AppCompatClearEditText;
    public static final int[] CalendarView = R.styleable.CalendarView;
    public static final int[] CalendarWeekView = R.styleable.CalendarWeekView;
    public static final int[] LoadingViewStyle = R.styleable.LoadingViewStyle;
    public static final int[] MaxHeightView = R.styleable.MaxHeightView;
    public static final int[] PictureTitleBar = R.styleable.PictureTitleBar;
    public static final int[] AlignTextView = R.styleable.AlignTextView;
    public static final int[] NoPaddingTextView = R.styleable.NoPaddingTextView;
    public static final int[] PullRefreshRecyclerView = R.styleable.PullRefreshRecyclerView;
    public static final int[] TitleBar = R.styleable.TitleBar;
    public static final int[] DashView = R.styleable.DashView;
    public static final int[] WidgetSlideLayout = R.styleable.WidgetSlideLayout;
    public static final int[] HoverView = R.styleable.HoverView;

    public static final int[] libvideo_CutoutTextView = R.styleable.libvideo_CutoutTextView;
    /**
     * These are the positions of android:fontFamily, android:text and the foregroundColor
     * attribute within libvideo_CutoutTextView, passed to TypedArray getters instead of a raw
     * number.
     */
    public static final int libvideo_CutoutTextView_android_fontFamily = R.styleable.libvideo_CutoutTextView_android_fontFamily;
    public static final int libvideo_CutoutTextView_android_text = R.styleable.libvideo_CutoutTextView_android_text;
    public static final int libvideo_CutoutTextView_libvideo_foregroundColor = R.styleable.libvideo_CutoutTextView_libvideo_foregroundColor;

    private Styleable() {
    }
}
