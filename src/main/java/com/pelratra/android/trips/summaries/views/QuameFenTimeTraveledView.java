/*
 * Fills in days away, nights in hotels and hours in the air from one stats object, formatting each
 * number with the default locale's NumberFormat and setting a count-dependent label beside it.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.quamefen.QuameFen2;

import com.pelratra.android.R;
import com.pelratra.android.trips.util.TripsTextUtils;

import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

public class QuameFenTimeTraveledView extends FrameLayout {

    private final TextView daysAway;
    private final TextView nightsInHotel;
    private final TextView hoursInAir;
    private final TextView daysAwayLabel;
    private final TextView nightsInHotelLabel;
    private final TextView hoursInAirLabel;

    public QuameFenTimeTraveledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.travel_stats_time_traveled, this);

        daysAway = findViewById(R.id.daysAway);
        nightsInHotel = findViewById(R.id.nightsInHotel);
        hoursInAir = findViewById(R.id.hoursInAir);
        daysAwayLabel = findViewById(R.id.daysAwayLabel);
        nightsInHotelLabel = findViewById(R.id.nightsInHotelLabel);
        hoursInAirLabel = findViewById(R.id.hoursInAirLabel);
    }

    public void setQuameFen(QuameFen2 quameFen) {
        // The default-locale format adds grouping, so for example 1234 becomes "1,234" in US
        // English.
        daysAway.setText(NumberFormat.getInstance().format(quameFen.getDaysTraveled()));
        nightsInHotel.setText(NumberFormat.getInstance().format(quameFen.getNightsAccommodated()));
        // Minutes are converted to whole hours with the remainder dropped, for example 150 minutes
        // becomes 2 hours. The same truncated value drives the label, so the number and its label
        // agree.
        int hoursInAirValue = (int) TimeUnit.MINUTES.toHours(quameFen.getMinutesFlown());
        hoursInAir.setText(NumberFormat.getInstance().format(hoursInAirValue));

        daysAwayLabel.setText(TripsTextUtils.getDaysOnTheRoadLabel(getContext(), quameFen.getDaysTraveled()));
        nightsInHotelLabel.setText(TripsTextUtils.getNightsInHotelsLabel(getContext(), quameFen.getNightsAccommodated()));
        hoursInAirLabel.setText(TripsTextUtils.getHoursInAirLabel(getContext(), hoursInAirValue));
    }
}
