/*
 * Duration slider for trip length in days: assigns the inherited reset, slider and label fields
 * from its own layout and supplies the day text for a label.
 */
package com.pelratra.android.explore.filter.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cf.flightsearch.R;

public class ExploreTripDurationFilterLayout extends WhiskyPaymentWidget {

    public ExploreTripDurationFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.explore_filters_duration_layout, this);

        reset = findViewById(R.id.reset);
        slider = findViewById(R.id.slider);
        minimumDuration = findViewById(R.id.minimumDuration);
        maximumDuration = findViewById(R.id.maximumDuration);
    }

    @Override
    protected void updateDurationText(TextView durationTextView, int minDurationValue, int maxDurationValue) {
        // The tripsNumberOfDays plural is chosen by maxDurationValue and formatted with that value
        // as a string, so 7 gives the form for 7; minDurationValue isn't used.
        String durationString = getResources().getQuantityString(R.plurals.tripsNumberOfDays, maxDurationValue, Integer.toString(maxDurationValue));
        durationTextView.setText(durationString);
    }
}
