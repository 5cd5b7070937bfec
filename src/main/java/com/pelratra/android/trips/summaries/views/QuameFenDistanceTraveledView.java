/*
 * Shows distance travelled for either lifetime totals or one chosen year: the flown distance, its
 * label, the trips around Earth, the trips to the Moon, and a circles graphic. setQuameFen picks
 * the matching QuameFen2, fills the texts and the circles view from it, and shows the per-year
 * chart only in lifetime mode, passing it the whole summary. updateUnlockMoreStatsPromo forwards
 * to that chart.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.quamefen.QuameFen2;
import app.quamefen.QuameFenSummary;
import com.pelratra.android.R;
import com.pelratra.android.trips.util.TripsTextUtils;

public class QuameFenDistanceTraveledView extends FrameLayout {

    private final TextView distanceFlown;
    private final TextView distanceFlownLabel;
    private final TextView aroundEarth;
    private final TextView toTheMoon;
    private final QuameFenDistancePerYearChart distancePerYearChart;
    private final CirclesView circlesView;

    public QuameFenDistanceTraveledView(Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.travel_stats_distance_traveled, this);

        distanceFlown = findViewById(R.id.distanceFlown);
        distanceFlownLabel = findViewById(R.id.distanceFlownLabel);
        aroundEarth = findViewById(R.id.aroundEarth);
        toTheMoon = findViewById(R.id.toTheMoon);
        distancePerYearChart = findViewById(R.id.distancePerYearChart);
        circlesView = findViewById(R.id.circlesView);
    }

    public void setQuameFen(@NonNull QuameFenSummary quameFenSummary, Integer year) {
        QuameFen2 quameFen;
        // A null year selects lifetime totals. A non-null year must be a key in
        // getYearlyQuameFen(), because its entry is read without a check.
        if (year == null) {
            quameFen = quameFenSummary.getTotalQuameFen();
        } else {
            quameFen = quameFenSummary.getYearlyQuameFen().get(year);
        }
        // All four texts and the circles view read from the same selected entry, so they always
        // describe the same period.
        distanceFlown.setText(TripsTextUtils.getFormattedDistance(quameFen.getMilesFlown()));
        distanceFlownLabel.setText(TripsTextUtils.getDistanceFlownLabel(getContext(), quameFen.getMilesFlown()));
        aroundEarth.setText(TripsTextUtils.getFormattedTimesAroundEarth(getContext(), quameFen.getTimesAroundEarth()));
        toTheMoon.setText(TripsTextUtils.getFormattedTimesToTheMoon(getContext(), quameFen.getTimesToMoon()));

        // The per-year breakdown only makes sense for lifetime totals, so it is hidden when a
        // single year is shown.
        if (year == null) {
            distancePerYearChart.setVisibility(VISIBLE);
            distancePerYearChart.setQuameFen(quameFenSummary);
        } else {
            distancePerYearChart.setVisibility(GONE);
        }

        // Rounds to one decimal place; for example, 2.347 becomes 23.47, which rounds to 23,
        // giving 2.3.
        circlesView.init(Math.round(quameFen.getTimesAroundEarth() * 10f) / 10f);
    }

    /**
     * Forwards to the chart, which holds the promo view; this also applies while the chart is
     * hidden.
     */
    public void updateUnlockMoreStatsPromo(boolean show) {
        distancePerYearChart.updateUnlockMoreStatsPromo(show);
    }
}
