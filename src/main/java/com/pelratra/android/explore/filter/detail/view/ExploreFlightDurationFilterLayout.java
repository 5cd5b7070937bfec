/*
 * Duration slider for flight length: assigns the inherited reset, slider and label fields from its
 * own layout and supplies the hour text for the labels.
 */
package com.pelratra.android.explore.filter.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cf.flightsearch.R;

public class ExploreFlightDurationFilterLayout extends WhiskyPaymentWidget {

    public ExploreFlightDurationFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.explore_filters_flight_length_layout, this);

        reset = findViewById(R.id.reset);
        slider = findViewById(R.id.slider);
        minimumDuration = findViewById(R.id.minimumLength);
        maximumDuration = findViewById(R.id.maximumLength);
    }

    @Override
    protected void updateDurationText(TextView durationTextView, int minDurationValue, int maxDurationValue) {
        // When both values match, the NUM_PLUS_HOURS string is formatted with that value;
        // otherwise the numberOfHours plural is picked by maxDurationValue and formatted with it,
        // so min 5 and max 12 give the plural for 12. minDurationValue is used only for the
        // comparison.
        String durationString = maxDurationValue == minDurationValue ?
                getResources().getString(R.string.NUM_PLUS_HOURS, maxDurationValue)
                : getResources().getQuantityString(R.plurals.numberOfHours, maxDurationValue, maxDurationValue);
        durationTextView.setText(durationString);
    }
}
