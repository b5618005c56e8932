/*
 * Adds a clear button to an EditText: a right compound drawable, shown while the field has text,
 * that empties the field when tapped. Construction reads the icon from attributes and reserves
 * right padding, then registers the touch, focus and text listeners. Button visibility is
 * recomputed on every text change and focus change. An optional OnTextChangedListener receives the
 * same text and focus events.
 */
package com.bralera.yyn.ui.view;

import app.resource.Styleable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bralera.yyn.R;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnTouchListener {

    private Drawable mClearDrawable;
    private OnTextChangedListener mTextChangedListener;
    private boolean mShowDeleteBtn = true;

    public ClearEditText(Context context) {
        super(context);
        // Attributes are read before the listeners are registered, so mClearDrawable and the
        // padding already exist when the first callbacks run.
        initAttrs(context, null);
        initListeners();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initListeners();
    }

    private void initListeners() {
        setOnTouchListener(this);

        //监听焦点变化
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The outside listener hears about focus changes only while the field holds text.
                if (mTextChangedListener != null && !TextUtils.isEmpty(getText().toString())) {
                    mTextChangedListener.onFocusChange(v, hasFocus);
                }
                boolean isEmpty = TextUtils.isEmpty(getText()
                        .toString());
                // On a focus change the button shows only when the field has both text and focus;
                // text changes below show it whenever there is text, with or without focus.
                setClearButtonVisible(!isEmpty && hasFocus);
            }
        });

        //监听内容变化
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                boolean isEmpty = TextUtils.isEmpty(getText()
                        .toString());
                setClearButtonVisible(!isEmpty);

                if (mTextChangedListener != null) {
                    mTextChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        //获取资源ID
        int resId = R.drawable.ic_delete_normal;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    Styleable.AppCompatClearEditText);
            // Index 0 of the styleable is the icon attribute; the default icon is used when it is
            // absent.
            resId = a.getResourceId(0, R.drawable.ic_delete_normal);
            a.recycle();
        }

        // screen density.
        float density = context.getResources().getDisplayMetrics().density;

        //获取删除按钮
        mClearDrawable = getResources().getDrawable(resId);
        // 设置第一个像素点和最后一个像素点位置
        if (mClearDrawable != null) {
            // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing for a drawable without bounds.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                    mClearDrawable.getIntrinsicHeight());
        }

        //若无右边Padding则设置默认值为15dp
        if (getPaddingRight() == 0) {
            // 15 dp rounded to pixels, e.g. density 3 gives 45.5, which truncates to 45 px; any
            // explicit right padding is kept.
            setPadding(getPaddingLeft(), getPaddingTop(), (int) (15 * density + 0.5f), getPaddingBottom());
        }
    }

    /**
     * 设置删除按钮是否显示
     *
     * @param visible 显示或隐藏
     */
    private void setClearButtonVisible(boolean visible) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        // The left, top and bottom drawables are preserved; only the right slot is swapped.
        if (compoundDrawables == null || compoundDrawables.length != 4) {
            return;
        }
        // setShowDeleteBtn takes effect at the next text or focus change, because it does not
        // refresh the drawable itself.
        Drawable rightDrawable = (visible && mShowDeleteBtn) ? mClearDrawable : null;
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], rightDrawable, compoundDrawables[3]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no button showing there is no hit test at all.
        final Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // A tap counts when it lifts to the right of the icon's left edge, e.g. width 600, right
        // padding 45 and a 48 px icon accept x above 507. Returning false lets the EditText still
        // handle the touch for cursor and focus.
        if (event.getX() > getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth()) {
            setText("");
        }
        return false;
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.mTextChangedListener = onTextChangedListener;
    }

    public void setShowDeleteBtn(boolean showDeleteBtn) {
        mShowDeleteBtn = showDeleteBtn;
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void onFocusChange(View view, boolean hasFocus);
    }
}
