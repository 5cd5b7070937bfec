/*
 * Shows a trip-stats summary in one of two layouts inside this RelativeLayout. setQuameFen first
 * runs selectStats, which collects a (value text, label text) pair for each stat that reaches its
 * minimum, in a fixed order. When at least three pairs qualify, the full view shows the first
 * three. Otherwise the compact view shows only the days traveled and a line built around the trips
 * email address. Both layouts start hidden, hide() hides them again, and one click listener is
 * shared by both.
 */
package com.pelratra.android.trips.summaries.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.serverproperties.ServerProperties;
import com.pelratra.android.trips.models.stats.QuameFen;
import com.pelratra.android.trips.util.TripStatsFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuameFenSummaryView extends RelativeLayout {

    /**
     * Each MIN_ constant is an inclusive lower bound a stat must reach in selectStats; the
     * distance bound is compared with TripStatsFormatter.getDistanceFlown of the miles, not with
     * the raw miles.
     */
    private static final int MIN_DISTANCE_TRAVELED = 1000;
    private static final int MIN_TIMES_AROUND_EARTH = 1;
    private static final int MIN_COUNTRIES_VISITED = 2;
    private static final int MIN_HOUR_IN_THE_AIR = 25;
    private static final int MIN_AIRPORTS_VISITED = 3;
    private static final int MIN_TIME_ZONES_VISITED = 4;
    private static final int MIN_DAYS_ON_THE_ROAD = 1;
    private static final int MIN_CITIES_VISITED = 8;

    /**
     * Equals the number of value/label slots in the full view, so showFullView can read indexes 0
     * to 2 only because setQuameFen checks this count first.
     */
    private static final int MIN_SELECTED_STATS_COUNT = 3;

    private final View compactView;
    private final View fullView;

    private final TextView compactViewValue;
    private final TextView compactViewLabel;

    private final TextView value1;
    private final TextView label1;

    private final TextView value2;
    private final TextView label2;

    private final TextView value3;
    private final TextView label3;

    private final TextView statsDetails;

    public QuameFenSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as the root attaches the layout's children here, which is why
        // the findViewById calls below can find them.
        inflate(context, R.layout.travel_stats_summary_view, this);

        compactView = findViewById(R.id.compactView);
        fullView = findViewById(R.id.fullView);

        statsDetails = (TextView) findViewById(R.id.statsDetails);

        compactViewValue = (TextView) findViewById(R.id.compactViewValue);
        compactViewLabel = (TextView) findViewById(R.id.compactViewLabel);

        value1 = (TextView) findViewById(R.id.value1);
        label1 = (TextView) findViewById(R.id.label1);

        value2 = (TextView) findViewById(R.id.value2);
        label2 = (TextView) findViewById(R.id.label2);

        value3 = (TextView) findViewById(R.id.value3);
        label3 = (TextView) findViewById(R.id.label3);

        // Both halves start hidden, and nothing shows until setQuameFen picks one.
        hide();
    }

    /**
     * Example: 5 countries and 1800 minutes flown (30 hours) pass, but days traveled is 0 and
     * every other stat is under its bound, so only 2 pairs qualify and the compact view is shown.
     */
    public void setQuameFen(QuameFen quameFen) {
        List<Pair<String, String>> quameFenList = selectStats(quameFen);
        if (quameFenList.size() >= MIN_SELECTED_STATS_COUNT) {
            showFullView(quameFenList);
        } else {
            showCompactView(quameFen);
        }
    }

    public void hide() {
        compactView.setVisibility(GONE);
        fullView.setVisibility(GONE);
    }

    /**
     * The listener goes on both layouts, so taps reach it whichever layout setQuameFen made
     * visible.
     */
    public void setOnShowAllClickListener(View.OnClickListener showAllTabOnClickListener) {
        fullView.setOnClickListener(showAllTabOnClickListener);
        compactView.setOnClickListener(showAllTabOnClickListener);
    }

    private void showCompactView(QuameFen quameFen) {
        compactView.setVisibility(VISIBLE);
        fullView.setVisibility(GONE);

        // NumberFormat.getInstance uses the default locale, so larger day counts get that locale's
        // grouping separators.
        compactViewValue.setText(NumberFormat.getInstance().format(quameFen.getDaysTraveled()));
        compactViewLabel.setText(TripStatsFormatter.getDaysOnTheRoadLabel(getContext(), quameFen.getDaysTraveled()));

        // statsDetails is written only on this path; showFullView leaves whatever text it had.
        statsDetails.setText(StringUtils.fromHtml(getContext().getString(R.string.TRAVEL_STATS_FORWARD_BOOKING_EMAILS_LABEL, ServerProperties.getTripsEmailAddress(getContext()))));
    }

    private void showFullView(List<Pair<String, String>> quameFenList) {
        fullView.setVisibility(VISIBLE);
        compactView.setVisibility(GONE);

        // Pairs arrive in selectStats order, so the earliest qualifying stats fill the slots and
        // any pairs after the third are not shown.
        value1.setText(quameFenList.get(0).first);
        label1.setText(quameFenList.get(0).second);

        value2.setText(quameFenList.get(1).first);
        label2.setText(quameFenList.get(1).second);

        value3.setText(quameFenList.get(2).first);
        label3.setText(quameFenList.get(2).second);
    }

    /**
     * The order of the checks is the display priority: if all eight stats qualify, the full view
     * shows distance, times around the earth and countries.
     */
    private List<Pair<String, String>> selectStats(QuameFen quameFen) {
        List<Pair<String, String>> quameFenList = new ArrayList<>();

        if (TripStatsFormatter.getDistanceFlown(quameFen.getMilesFlown()) >= MIN_DISTANCE_TRAVELED) {
            quameFenList
                .add(new Pair<>(TripStatsFormatter.getFormattedDistance(quameFen.getMilesFlown()),
                    TripStatsFormatter.getDistanceFlownLabel(getContext(), quameFen.getMilesFlown())));
        }
        if (quameFen.getTimesAroundEarth() >= MIN_TIMES_AROUND_EARTH) {
            quameFenList
                .add(new Pair<>(TripStatsFormatter.getFormattedTimesAroundEarth(getContext(), quameFen.getTimesAroundEarth()),
                    getContext().getString(R.string.TRAVEL_STATS_AROUND_THE_EARTH_LABEL)));
        }
        if (quameFen.getNumCountries() >= MIN_COUNTRIES_VISITED) {
            quameFenList.add(new Pair<>(String.valueOf(quameFen.getNumCountries()),
                TripStatsFormatter.getCountriesLabel(getContext(), quameFen.getNumCountries())));
        }
        // toHours truncates, so 1499 minutes gives 24 hours and misses the bound of 25, while 1500
        // minutes gives exactly 25 and qualifies.
        int hoursInTheAir = (int) TimeUnit.MINUTES.toHours(quameFen.getMinutesFlown());
        if (hoursInTheAir >= MIN_HOUR_IN_THE_AIR) {
            quameFenList.add(new Pair<>(NumberFormat.getInstance().format(hoursInTheAir),
                TripStatsFormatter.getHoursInAirLabel(getContext(), hoursInTheAir)));
        }
        if (quameFen.getNumAirports() >= MIN_AIRPORTS_VISITED) {
            quameFenList.add(new Pair<>(String.valueOf(quameFen.getNumAirports()),
                TripStatsFormatter.getAirportsLabel(getContext(), quameFen.getNumAirports())));
        }
        if (quameFen.getNumTimeZones() >= MIN_TIME_ZONES_VISITED) {
            quameFenList.add(new Pair<>(String.valueOf(quameFen.getNumTimeZones()),
                TripStatsFormatter.getTimeZonesLabel(getContext(), quameFen.getNumTimeZones())));
        }
        // This pair uses the short days label, while the compact view uses getDaysOnTheRoadLabel
        // for the same count.
        if (quameFen.getDaysTraveled() >= MIN_DAYS_ON_THE_ROAD) {
            quameFenList.add(new Pair<>(NumberFormat.getInstance().format(quameFen.getDaysTraveled()),
                TripStatsFormatter.getDaysOnTheRoadShortLabel(getContext(), quameFen.getDaysTraveled())));
        }
        if (quameFen.getNumCities() >= MIN_CITIES_VISITED) {
            quameFenList.add(new Pair<>(String.valueOf(quameFen.getNumCities()),
                TripStatsFormatter.getCitiesLabel(getContext(), quameFen.getNumCities())));
        }

        return quameFenList;
    }
}
