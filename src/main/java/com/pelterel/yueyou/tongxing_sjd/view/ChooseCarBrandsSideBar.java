/*
 * Draws the 27 entries of LETTERS in equal vertical slots and turns a touch into a letter choice.
 * onTouchEvent maps the touch Y to a slot index and stores it in choose. When the index changes,
 * it notifies the listener, updates the bubble TextView and calls invalidate. onDraw then paints
 * the slot at choose in main_color and every other slot in text_gray. Lifting or cancelling the
 * touch resets choose to -1 and hides the bubble. The listener and the bubble are both optional
 * and are null-checked before each use.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;

/**
 * The letter bar at the right of the brand list: "A".."Z" then "#", top to bottom. Touching a
 * letter reports it and shows it in the bubble TextView until the finger is lifted.
 */
public class ChooseCarBrandsSideBar extends View {
    /**
     * The array order fixes each letter's slot, and both onDraw and onTouchEvent divide the height
     * by LETTERS.length. Adding or removing an entry therefore resizes the slots in both methods
     * alike.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textView;
    /**
     * Shared between onTouchEvent, which sets it, and onDraw, which reads it. At -1 no loop index
     * matches, so no letter is highlighted.
     */
    private int choose = -1;   // 当前按下的字母, -1 为没有
    /**
     * One Paint is reused for every letter; its colour is set again before each drawText call.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChooseCarBrandsSideBar(Context context) {
        this(context, null);
    }

    public ChooseCarBrandsSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseCarBrandsSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
        // SP units scale with the user's font-size setting, so the letters keep 12sp at any
        // density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * 显示当前字母的提示框
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 540 px tall bar gives 20 px per letter.
        float letterHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.main_color : R.color.text_gray));
            // The baseline sits so the letter is centred in its slot.
            float y = letterHeight * i + letterHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            // The x value is the horizontal centre because the paint was given Paint.Align.CENTER
            // in the constructor.
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Above the bar gives -1, below it LETTERS.length: both are ignored.
        int index = event.getY() < 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        // Example: with a height of 540 px, y = 100 gives (int)(100 / 540 * 27) = 5, which is "F".
        // The y < 0 check is needed because the int cast truncates toward zero, so y = -10 would
        // otherwise map to slot 0.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                invalidate();
                break;
            // Covers ACTION_DOWN, ACTION_MOVE and any other action.
            default:
                // A move that stays inside the current slot changes nothing, so the listener fires
                // once per letter entered. An out-of-range index also changes nothing and keeps
                // the previous choice.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every action keeps the view receiving the MOVE and UP events of the
        // gesture that began with ACTION_DOWN.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * Receives the letter string, which is "#" for the bottom slot.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
