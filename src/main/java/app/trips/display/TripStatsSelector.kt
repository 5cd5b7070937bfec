/*
 * Builds the stats card's list from the counts of a QuameFen. Each stat is checked against its
 * minimum in a fixed order and, if it qualifies, added as a pair of its formatted value and its
 * label, with formatting and plural labels taken from TripsTextUtils. The list is empty when no
 * stat reaches its minimum.
 */
package app.trips.display

import android.content.Context
import android.util.Pair
import app.quamefen.QuameFen
import com.pelratra.android.R
import com.pelratra.android.trips.util.TripsTextUtils
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

/**
 * Picks the travel stats worth showing on the stats card, as (value, label) pairs in display
 * priority: a stat below its threshold is left out.
 */
object TripStatsSelector {

    /**
     * Each minimum is inclusive (>=): with 2 countries the countries stat shows, with 1 it does
     * not.
     */
    private const val MIN_DISTANCE_TRAVELED = 1000
    private const val MIN_TIMES_AROUND_EARTH = 1
    private const val MIN_COUNTRIES_VISITED = 2
    private const val MIN_HOUR_IN_THE_AIR = 25
    private const val MIN_AIRPORTS_VISITED = 3
    private const val MIN_TIME_ZONES_VISITED = 4
    private const val MIN_DAYS_ON_THE_ROAD = 1
    private const val MIN_CITIES_VISITED = 8

    fun selectStats(quameFen: QuameFen, context: Context): List<Pair<String, String>> {
        val stats = mutableListOf<Pair<String, String>>()
        // The threshold is checked on getDistanceFlown's result, not on the raw miles, while the
        // shown value is formatted from milesFlown.
        if (TripsTextUtils.getDistanceFlown(quameFen.milesFlown) >= MIN_DISTANCE_TRAVELED) {
            stats.add(Pair(TripsTextUtils.getFormattedDistance(quameFen.milesFlown), TripsTextUtils.getDistanceFlownLabel(context, quameFen.milesFlown)))
        }
        if (quameFen.timesAroundEarth >= MIN_TIMES_AROUND_EARTH) {
            stats.add(Pair(TripsTextUtils.getFormattedTimesAroundEarth(context, quameFen.timesAroundEarth), context.getString(R.string.TRAVEL_STATS_AROUND_THE_EARTH_LABEL)))
        }
        if (quameFen.numCountries >= MIN_COUNTRIES_VISITED) {
            stats.add(Pair(quameFen.numCountries.toString(), TripsTextUtils.getCountriesVisitedLabel(context, quameFen.numCountries)))
        }
        // Whole hours only: 1,499 minutes are 24 hours and do not qualify.
        val hoursInTheAir = TimeUnit.MINUTES.toHours(quameFen.minutesFlown.toLong()).toInt()
        if (hoursInTheAir >= MIN_HOUR_IN_THE_AIR) {
            stats.add(Pair(NumberFormat.getInstance().format(hoursInTheAir), TripsTextUtils.getHoursInAirLabel(context, hoursInTheAir)))
        }
        if (quameFen.numAirports >= MIN_AIRPORTS_VISITED) {
            stats.add(Pair(quameFen.numAirports.toString(), TripsTextUtils.getAirportsLabel(context, quameFen.numAirports)))
        }
        if (quameFen.numTimeZones >= MIN_TIME_ZONES_VISITED) {
            stats.add(Pair(quameFen.numTimeZones.toString(), TripsTextUtils.getTimeZonesLabel(context, quameFen.numTimeZones)))
        }
        if (quameFen.daysTraveled >= MIN_DAYS_ON_THE_ROAD) {
            // Days and hours go through the default locale's NumberFormat, so 1234 days read as
            // 1,234 in English; the other counts use plain toString.
            stats.add(Pair(NumberFormat.getInstance().format(quameFen.daysTraveled), TripsTextUtils.getDaysOnTheRoadLabel(context, quameFen.daysTraveled)))
        }
        if (quameFen.numCities >= MIN_CITIES_VISITED) {
            stats.add(Pair(quameFen.numCities.toString(), TripsTextUtils.getCitiesLabel(context, quameFen.numCities)))
        }
        // The order of the adds is the card's display order.
        return stats
    }
}
