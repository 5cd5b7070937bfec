package com.pelratra.android.whisky.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelratra.android.whisky.common.widget.CheckedEditText;

/**
 * Intercepts all motion events so the wrapped text field never receives touches,
 * for fields whose value is chosen with a picker.
 */
public class PickerCheckedEditText extends CheckedEditText {

    public PickerCheckedEditText(Context context) {
        super(context);
    }

    public PickerCheckedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerCheckedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true for every event, ACTION_DOWN included, sends the whole gesture to this
        // view's own touch handling, so child views never see it.
        return true;
    }
}
