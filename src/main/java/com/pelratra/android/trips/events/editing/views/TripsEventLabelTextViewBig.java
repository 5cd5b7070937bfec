/*
 * A larger variant of TripsEventLabelTextView that inflates the big edit-text layout into this
 * view as its content.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.util.AttributeSet;

import com.cf.flightsearch.R;

public class TripsEventLabelTextViewBig extends TripsEventLabelTextView {

    public TripsEventLabelTextViewBig(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateView(Context context) {
        inflate(context, R.layout.trips_text_input_layout_edit_text_big, this);
    }
}
