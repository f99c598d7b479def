/*
 * An EditText for numeric input, capped at six characters, that reports the full code through a
 * listener. The constructor sets the input type, a length filter and a text watcher.
 * afterTextChanged fires onInputFinish each time the text reaches exactly LENGTH characters, so
 * deleting a digit and typing it again reports the code again. getCurrentNumber and clearData read
 * and edit the same Editable.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The entry of a six-digit code; it reports the code once all six digits are in.
 */
public class NumberInputView extends EditText {
    private static final int LENGTH = 6;
    private OnInputFinishListener onInputFinishListener;

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter cuts off input beyond LENGTH, whether typed or set, so the watcher
        // never sees more than six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code completed while no listener is set is not reported later.
                if (s.length() == LENGTH && onInputFinishListener != null) {
                    onInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    /**
     * How many digits are in.
     */
    public int getCurrentNumber() {
        return getText().length();
    }

    /**
     * Takes back the last count digits.
     */
    public void clearData(int count) {
        // Math.max keeps the start at or above 0. Example: count 2 on "1234" deletes from 2 to 4
        // and leaves "12"; count 10 on four digits deletes them all.
        getText().delete(Math.max(0, getText().length() - count), getText().length());
    }

    public void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through this view's window token, which comes from the window the
        // view is attached to.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public interface OnInputFinishListener {
        void onInputFinish(String code);
    }
}
