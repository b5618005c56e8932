/*
 * Keeps a fixed unit string, taken from XML, at the end of the typed text. After each edit, a text
 * watcher moves the unit back to the end and can color it. Selection changes keep the cursor from
 * landing after the unit. Without a unit attribute, the watcher returns early and the text stays
 * as typed.
 */
package com.bralera.yyn.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.bralera.yyn.R;

@SuppressLint("AppCompatCustomView")
public class UnitEdittext extends EditText {
    private String unit;
    private int unitColor;
    private Context context;

    public UnitEdittext(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public UnitEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public UnitEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A selection that ends at the very end of non-empty text is collapsed in front of the
        // unit: for "50%" with unit "%" the cursor goes to 3 - 1 = 2. Any other selection is
        // collapsed to its start.
        if (unit != null && !getText().toString().isEmpty() && selEnd == getText().toString().length()) {
            setSelection(getText().toString().length() - unit.length());
        } else {
            setSelection(selStart);
        }
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray styledAttr = context.obtainStyledAttributes(attrs, R.styleable.UnitEdittext);
            unit = styledAttr.getString(0);
            unitColor = styledAttr.getColor(1, 0);
            styledAttr.recycle();
        }
        // The watcher field is initialized before the constructor body calls init, so it is
        // already set when it is registered here.
        addTextChangedListener(textWatcher);

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A missing or blank unit leaves the text as typed.
            if (unit == null || unit.trim().isEmpty()) {
                return;
            }
            if (null != s) {
                // The watcher is removed while setText rewrites the text and added back
                // afterwards; otherwise the rewrite would call afterTextChanged again.
                UnitEdittext.this.removeTextChangedListener(this);
                //处理数字后面需要添加"%"或其他字符串的处理
                if (s.toString().trim().equals(unit)) {
                    // Text that is only the unit, ignoring surrounding spaces, is emptied.
                    setText("");
                } else {
                    // Every copy of the unit is stripped and one copy is appended, so typing 0
                    // after "5%" gives "5%0", which becomes "50%".
                    String amount = s.toString().replace(unit, "") + unit;
                    // A unitColor of 0, the value when the attribute is missing, means no span;
                    // otherwise the last unit.length() characters get the color.
                    if (unitColor != 0) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(amount);
                        builder.setSpan(new ForegroundColorSpan(unitColor),
                                amount.length() - unit.length(), amount.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        setText(builder);
                    } else {
                        setText(amount);
                    }
                }
                UnitEdittext.this.addTextChangedListener(this);
            }
        }
    };

}
