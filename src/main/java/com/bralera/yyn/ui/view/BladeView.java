/*
 * Draws a vertical column of letters and maps touches on it to a letter index, telling a listener
 * each time the touched letter changes. init sets up a bold 10 dp paint, a default row height from
 * the font metrics and a 20 dp top offset. onDraw fits the row height and top offset to the view
 * height, either shrinking the rows or recentring the column. dispatchTouchEvent reads the same
 * letterHeight and topOffset fields to turn a touch y into an index. setLetters must supply a
 * non-empty list before anything is drawn or reported.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bralera.yyn.R;

import java.util.List;

public class BladeView extends View {

    private List<String> letters;
    private OnLetterSelectedListener letterListener;
    /**
     * -1 means no letter is held; it is reset whenever the touch ends.
     */
    private int selectedIndex = -1;
    private Paint paint;
    private int letterCount = 0;
    private TextView dialog;
    private int baseline;
    private int letterHeight;
    private int topOffset;
    /**
     * Cached from getHeight on the first draw with letters, and never updated afterwards.
     */
    private int viewHeight = 0;
    private int selectedColor = Color.RED;
    private int normalColor = Color.RED;
    private Context context;


    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BladeView(Context context) {
        super(context);
        init(context);
    }


    public BladeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        selectedColor = context.getResources().getColor(R.color.black);
        normalColor = context.getResources().getColor(R.color.black);
        topOffset = (int) ((this.context.getResources().getDisplayMetrics().density) * 20);
        viewHeight = 0;

        paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        int fontSize = 10;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fontSize, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // baseline is |bottom + ascent| from the font metrics and is added to each row's top when
        // drawing. letterHeight is the font's descent-to-top span, rounded up, plus the px_2
        // dimension.
        baseline = (int) Math.abs(fontMetrics.bottom + fontMetrics.ascent);
        letterHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top);

        letterHeight += (int) this.context.getResources().getDimension(R.dimen.px_2);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no letters, every event is consumed and nothing is selected.
        if (letterCount <= 0) {
            return true;
        }
        int action = event.getAction();
        // For example, topOffset 40, letterHeight 30 and a touch at y 105 give (105 - 40) / 30 =
        // 2. Touches above the column clamp to 0, and touches below it to the last index.
        float y = event.getY() - topOffset;
        y = Math.max(0, y);
        int oldSelected = selectedIndex;
        int newSelected = (int) (y / letterHeight);
        final int touchedIndex = Math.min(letterCount - 1, newSelected);
        switch (action) {
            // Ending the touch in any of these ways clears the selection and hides the dialog.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                selectedIndex = -1;
                if (dialog != null) {
                    dialog.setVisibility(GONE);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The listener is called only when the index changes, so moving within one letter
                // reports it once.
                if (oldSelected != touchedIndex && touchedIndex >= 0 && touchedIndex < letterCount) {
                    notifyLetterSelected(touchedIndex);
                    selectedIndex = touchedIndex;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldSelected != touchedIndex && touchedIndex >= 0 && touchedIndex < letterCount) {
                    notifyLetterSelected(touchedIndex);
                    selectedIndex = touchedIndex;
                }
                break;
        }
        // Returns true for every action, so this view keeps the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (letterCount <= 0) return;
        if (viewHeight <= 0) {
            viewHeight = getHeight();
        }

        // Example: height 800, letterHeight 30, 26 letters and topOffset 40 give 780 + 80 > 800,
        // so letterHeight becomes (800 - 80) / 26 = 27. At height 1000 the column fits, and
        // topOffset becomes (1000 - 780) / 2 = 110. Both fields are rewritten on each draw and
        // then read by the touch mapping.
        if (letterHeight * letterCount + topOffset * 2 > viewHeight) {
            letterHeight = (viewHeight - topOffset * 2) / letterCount;
        } else {
            topOffset = (viewHeight - letterHeight * letterCount) / 2;
        }
        for (int i = 0; i < letterCount; i++) {
            if (i == selectedIndex) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(normalColor);
            }
            // Each letter is centred horizontally by half its measured width.
            float xPos = getWidth() / 2 - paint.measureText(letters.get(i)) / 2;
            float yPos = letterHeight * i + topOffset + baseline;
            canvas.drawText(letters.get(i), xPos, yPos, paint);
        }
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(String s);

    }

    public void setDialog(TextView dialog) {
        this.dialog = dialog;
    }

    public void setLetters(List<String> letterList) {
        letters = letterList;
        // A null or empty list sets letterCount to 0, which stops both drawing and touch handling.
        // The list itself is kept by reference.
        if (letterList != null && letterList.size() > 0) {
            letterCount = letterList.size();
        } else {
            letterCount = 0;
        }
    }

    public void setNormalColor(int normalColor) {
        // Takes a color resource id and stores the resolved color.
        this.normalColor = context.getResources().getColor(normalColor);
    }

    public void setOnItemClickListener(OnLetterSelectedListener listener) {
        letterListener = listener;
    }

    private void notifyLetterSelected(int index) {
        OnLetterSelectedListener listener = letterListener;
        if (listener == null || letterCount <= 0) return;
        // Passes on the letter string at the index; the touch code has already kept the index
        // within letterCount.
        listener.onLetterSelected(letters.get(index));
    }


}
