/*
 * Text field that shows a clear icon on its right side while it holds text and empties itself when
 * that icon is tapped. A text watcher adds or removes the icon on each change and forwards the
 * change to an optional listener. A touch listener checks whether a finger lift lands inside the
 * icon's area. Focus changes reach the listener only while the field is not empty.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.bralera.yyn.R;

public class AppCompatClearEditText extends AppCompatEditText implements View.OnTouchListener {

    /**
     * Drawable from the optional styleable attribute, or the default delete icon; given intrinsic
     * bounds once at construction.
     */
    private Drawable clearIcon;

    private TextChangedListener textChangedListener;

    public AppCompatClearEditText(Context context) {
        super(context);
        initAttributes(context, null);
        initListeners();
    }

    public AppCompatClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initListeners();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // No right drawable means the text is empty and there is nothing to clear.
        if (getCompoundDrawables()[2] == null) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // a tap on the right-hand clear icon empties the field
        if (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            // Clearing fires onTextChanged, which removes the icon again.
            setText("");
        }
        // Returns false so the field still handles the touch normally (focus, cursor placement).
        return false;
    }

    public void setOnTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        int iconResourceId = R.drawable.ic_delete_normal;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppCompatClearEditText);
            // Index 0 is the first attribute of the styleable; without it the default delete icon
            // is used.
            iconResourceId = typedArray.getResourceId(0, R.drawable.ic_delete_normal);
            typedArray.recycle();
        }
        float dencity = context.getResources().getDisplayMetrics().density;
        clearIcon = getResources().getDrawable(iconResourceId);
        if (clearIcon != null) {
            // setCompoundDrawables draws a drawable at its set bounds, so they are set here once
            // to the intrinsic size.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
    }

    private void initListeners() {
        setOnTouchListener(this);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Empty fields do not forward focus changes.
                if (textChangedListener != null && !TextUtils.isEmpty(getText().toString())) {
                    textChangedListener.onFocusChange(v, hasFocus);
                }
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the clearing done in onTouch.
                updateClearIcon();
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearIcon() {
        // The icon is not shown until the first text change, as the constructors never call this.
        setCompoundDrawables(null, null,
                TextUtils.isEmpty(getText().toString()) ? null : clearIcon, null);
    }

    public interface TextChangedListener {

        void onFocusChange(View v, boolean hasFocus);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
