/*
 * Builds the shared top title bar by inflating view_title_bar into this ConstraintLayout and
 * configuring it from XML attributes and later setter calls. The one-argument and two-argument
 * constructors pass through to the three-argument one. It reads title, back icon and back-button
 * visibility into fields before init() applies them and looks up the child views. Every other
 * method works on those child views, so init() must have run first. The right image and right-left
 * image are made visible by their setters, and the right text button by setRightButton(). The
 * divider stays hidden until setDividerVisible(true).
 */
package com.bralera.yyn.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.yyn.R;
import app.resource.Styleable;

/**
 * 公共的顶部标题栏
 */
public class TitleBar extends ConstraintLayout {

    /**
     * Set in init() and used by setTitleText(int) to resolve string resources.
     */
    private Context context;
    /**
     * Inner root of the inflated layout; background changes go here rather than to the TitleBar
     * itself.
     */
    protected View titleBarLayout;
    private View bottomLine;
    private TextView titleText;
    private AppCompatImageView backButton;
    private Button leftBtn;
    private AppCompatTextView rightTv;
    private AppCompatImageView rightLeftImage;
    private AppCompatImageView rightImage;
    private AppCompatImageView closeIv;
    /**
     * title, backIcon and showBackButton hold attribute values only for init() to apply.
     */
    private String title;
    private Drawable backIcon;


    private boolean showBackButton;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indexes 0, 1 and 3 must follow the order of the attributes in
        // Styleable.TitleBar.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.TitleBar);
        title = array.getString(0);
        backIcon = array.getDrawable(1);
        // Attribute 3 defaults to true, so the back button shows unless XML turns it off.
        showBackButton = array.getBoolean(3, true);
        array.recycle();

        // init() reads title, backIcon and showBackButton, so they must be set before this
        // call.
        init(context);
    }

    protected void init(Context context) {
        this.context = context;
        // Inflating with this as parent attaches the layout's children to the TitleBar, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(this.context).inflate(R.layout.view_title_bar, this);
        titleBarLayout = findViewById(R.id.title_bar_layout);
        bottomLine = findViewById(R.id.title_bottom_line);
        titleText = (TextView) findViewById(R.id.title_bar_text);
        backButton = (AppCompatImageView) findViewById(R.id.title_bar_btn_back);
        leftBtn = (Button) findViewById(R.id.title_bar_left_btn);
        rightTv = (AppCompatTextView) findViewById(R.id.title_right_btn);

        setBackButtonVisible(showBackButton);

        // With no back icon attribute, the image set in the layout stays.
        if (backIcon != null) {
            backButton.setImageDrawable(backIcon);
        }

        rightLeftImage = (AppCompatImageView) findViewById(R.id.title_right_left_img);
        rightImage = (AppCompatImageView) findViewById(R.id.title_right_img);
        closeIv = (AppCompatImageView) findViewById(R.id.title_bar_close_iv);

        // A missing title attribute becomes an empty string, so the title shows blank.
        if (title == null) {
            title = "";
        }

        if (titleText != null) {
            titleText.setText(title);
        }

        // 底部分割线默认隐藏
        bottomLine.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置Title栏中返回按钮可见性
     * @param visible
     */
    public void setBackButtonVisible(boolean visible) {
        // backButton is null until init() has found it. Until then the call is ignored.
        if (backButton != null) {
            if (visible) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                // GONE frees the button's space in the layout, unlike the INVISIBLE used for the
                // divider.
                backButton.setVisibility(View.GONE);
            }
        }
    }

    public void setBackBtnResource(@DrawableRes int imageId) {
        backButton.setImageResource(imageId);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * The back button finishes the given activity, skipping the call when the activity is null or
     * already finishing.
     */
    public void setBackClickListener(final Activity activity) {
        setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }

    public void setTopClickListener(View.OnClickListener listener) {
        titleText.setOnClickListener(listener);
    }

    public void setTitleTextColor(int resourceId) {
        // The value goes straight to setTextColor, so it is used as a color, not looked up as a
        // resource.
        titleText.setTextColor(resourceId);
    }

    public void setTitleText(String str){
        // Null or empty input leaves the title unchanged, while other text is trimmed: " Home "
        // shows as "Home", and a string of spaces passes the check and blanks the title.
        if (!TextUtils.isEmpty(str)) {
            titleText.setText(str.trim());
        }
    }

    public void setTitleText(int id) {
        String str = context.getResources().getString(id);
        titleText.setText(str);
    }

    public void setRightLeftResource(@DrawableRes int rightLeftImageId) {
        // Setting an image also makes the view visible, so callers need not show it separately.
        rightLeftImage.setVisibility(VISIBLE);
        rightLeftImage.setImageResource(rightLeftImageId);
    }

    public void setRightImageResource(int rightId) {
        rightImage.setVisibility(VISIBLE);//默认显示
        rightImage.setImageResource(rightId);
    }

    /**
     * Shows or hides the bottom divider line (hidden at first).
     */
    public void setDividerVisible(boolean visible) {
        // INVISIBLE keeps the line's space reserved, so showing or hiding it does not shift other
        // views.
        bottomLine.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setRightImageBitmap(Bitmap bitmap) {
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageBitmap(bitmap);
    }

    public void setRightImageListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    /**
     * Shows the right text button, sets its label and wires its click in one call.
     */
    public void setRightButton(@StringRes int resId, OnClickListener listener) {
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(resId);
        rightTv.setOnClickListener(listener);
    }

    public TextView getTitleTv() {
        return titleText;
    }

    public AppCompatImageView getRightLeftImage() {
        return rightLeftImage;
    }

    public View getRightImage() {
        return rightImage;
    }

    public AppCompatImageView getCloseIv() {
        return closeIv;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public Button getLeftBtn() {
        return leftBtn;
    }

    public AppCompatTextView getRightTv() {
        return rightTv;
    }

    public void setRightButtonEnabled(boolean enable) {
        rightTv.setEnabled(enable);
        // A disabled button is dimmed to 60% opacity as a visual cue.
        if (enable) {
            rightTv.setAlpha(1.0f);
        } else {
            rightTv.setAlpha(0.6f);
        }
    }

    /**
     * ImageView.setAlpha(int) takes 0 to 255, and 153 is 60% of 255, matching the 0.6f used for
     * the text button.
     */
    public void setRightImageEnabled(boolean enable) {
        rightImage.setEnabled(enable);
        if (enable) {
            rightImage.setAlpha(255);
        } else {
            rightImage.setAlpha(153);
        }
    }

    /**
     * The background goes to titleBarLayout instead of the TitleBar view.
     */
    @Override
    public void setBackgroundResource(int resId) {
        titleBarLayout.setBackgroundResource(resId);
    }

    public void setBackgroundAlpha(float alpha) {
        // With no background, the call does nothing. mutate() gives this drawable its own state,
        // so the alpha change does not reach other views sharing the resource. The float is cast
        // to int in the drawable's 0 to 255 range, so 127.9 becomes 127.
        if (titleBarLayout.getBackground() != null) {
            titleBarLayout.getBackground().mutate().setAlpha((int) alpha);
        }
    }
}
