package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that always stacks its children vertically: the base of the event edit rows and
 * the trips' directions layout, which inflate their own children into it.
 */
public class VerticalLinearLayout extends LinearLayout {

    public VerticalLinearLayout(Context context) {
        this(context, null);
    }

    public VerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
