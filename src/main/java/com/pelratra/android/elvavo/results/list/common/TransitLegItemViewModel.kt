/*
 * Turns one transit leg into ready-made display values for a data-bound itinerary row, choosing
 * codes and placeholder by whether the event is a train. Every value is computed once, at
 * construction, from the given details and leg. The companion's binding helpers fill a
 * LinearLayout with one row per leg and format the arrival time. When arrival falls on a different
 * date from departure, that formatting adds a day marker.
 */
package com.pelratra.android.elvavo.results.list.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.datetime.DateTimeUtils
import app.datetime.TimeFormatter
import com.pelratra.android.AppConfiguration as BuildConfigHelper
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.databinding.FlightsResultsItineraryLegBinding
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.util.DurationFormatter
import com.pelratra.android.trips.util.TripDateFormatter
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A wrapper around [TransitLeg] that exposes data to the item layout.
 */
class TransitLegItemViewModel(
    context: Context,
    details: TransitDetails,
    leg: TransitLeg,
) : AdapterItem {

    /**
     * @return The layout ID and variable ID for this item.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.saved_elvavo_flights_results_listitem_itinerary_leg,
            56
        )

    /**
     * Holds at most one URL, the first logo, and is empty when the URL list is null or empty.
     */
    val airlineLogo: List<String> = listOfNotNull(details.airlineLogoUrls?.firstOrNull())
    val stackedLogos: List<String> = details.airlineLogoUrls ?: listOf()
    val departureTime: String = TripDateFormatter.hoursAndMinutes(leg.firstSegment.departureTimestamp)
    /**
     * Only segments flagged isLayover count. For segments of 90, 45 (layover) and 60 minutes, the
     * count is 1 and layoverDurationMinutes is 45.
     */
    val layoverCount: Int = leg.segments.count { it.isLayover }
    val layoverLabels: List<String> = emptyList()
    val layoverDurationMinutes: Int = leg.segments.sumOf { if (it.isLayover) it.durationMinutes else 0 }
    val arrivalLeg: TransitLeg = leg
    /**
     * The pattern comes from a string resource, so the order of month and day follows the app's
     * resources.
     */
    val departureDate: String = DateTimeFormatter
        .ofPattern(context.getString(R.string.MONTH_DAY_DIGITS))
        .format(leg.firstSegment.departureDate)
    val isDepartureDateVisible: Boolean = !org.koin.java.KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo
    val originCode: String
    val destinationCode: String
    val airlinePlaceholderRes: Int
    val isPlaceholderVisible: Boolean
    val isAirlineLogoVisible: Boolean
    val isStackedLogosVisible: Boolean
    /**
     * Sums every segment, layovers included: 90 + 45 + 60 gives 195 minutes to DurationFormatter.
     */
    val duration: String = DurationFormatter.duration((leg.segments ?: emptyList()).sumOf { it.durationMinutes })

    /**
     * Each val is assigned in both branches. Trains use city codes and show the train drawable
     * only when there are no logo URLs. Other types use airport codes with resource 0 and no
     * placeholder. In both, one URL shows the single logo, two or more show stacked logos, and a
     * null or empty list shows neither.
     */
    init {
        if (details.type == EventType.TRAIN) {
            originCode = leg.firstSegment.departurePlace.cityCode
            destinationCode = leg.lastSegment.arrivalPlace.cityCode
            airlinePlaceholderRes = R.drawable.ic_brivelio_train
            isPlaceholderVisible = airlineLogo.isEmpty() && stackedLogos.isEmpty()
            isAirlineLogoVisible = details.airlineLogoUrls?.size == 1
            isStackedLogosVisible = (details.airlineLogoUrls?.size ?: 0) > 1
        } else {
            originCode = leg.firstSegment.departureAirportCode
            destinationCode = leg.lastSegment.arrivalAirportCode
            airlinePlaceholderRes = 0
            isPlaceholderVisible = false
            isAirlineLogoVisible = details.airlineLogoUrls?.size == 1
            isStackedLogosVisible = (details.airlineLogoUrls?.size ?: 0) > 1
        }
    }

    companion object {
        private const val SINGLE_LOGO: Int = 1
        private const val ARRIVAL_TIME_DAYS_BETWEEN_FORMAT = "%s %+d"

        /**
         * Populates [layout] with one [FlightsResultsItineraryLegBinding] per [TransitLegItemViewModel].
         */
        @JvmStatic
        fun populateLegs(layout: LinearLayout, legs: List<TransitLegItemViewModel>?) {
            if (legs != null) {
                // When the child count differs, every row is re-inflated, attached to the layout
                // and bound. When it matches, existing rows are rebound by index. Children without
                // a binding are skipped, and a null list leaves the layout untouched.
                if (layout.childCount != legs.size) {
                    layout.removeAllViews()
                    val inflater = LayoutInflater.from(layout.context)
                    for (leg in legs) {
                        val binding: FlightsResultsItineraryLegBinding = FlightsResultsItineraryLegBinding.inflate(inflater, layout, true)
                        binding.setViewModel(leg)
                    }
                } else {
                    layout.children.forEachIndexed { index, view ->
                        val binding: FlightsResultsItineraryLegBinding? = androidx.databinding.DataBindingUtil.getBinding(view)
                        binding?.setViewModel(legs[index])
                    }
                }
            }
        }

        @JvmStatic
        fun setTransitLegData(textView: TextView, leg: TransitLeg?) {
            if (leg === null) return

            // Both timestamps are read as UTC, so the date comparison and day count use UTC
            // calendar dates.
            val departureTime = leg.firstSegment.departureTimestamp.toLocalDateTime()
            val arrivalTime = leg.lastSegment.arrivalTimestamp.toLocalDateTime()
            val formattedTime = TimeFormatter.formatTimeComponent(textView.context, arrivalTime)
            var formattedTimeWithDay: CharSequence = formattedTime

            // If the flag is set, the whole time gets the highlight style. Otherwise "%s %+d"
            // appends a signed day count. For example, "10:30" with 1 day gives "10:30 +1", and
            // the span starts at index 6 (length 5 plus the space), covering "+1".
            if (departureTime.toLocalDate() != arrivalTime.toLocalDate()) {
                if (org.koin.java.KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java).isMomondo) {
                    formattedTimeWithDay = SpannableString(formattedTime)
                    formattedTimeWithDay.setSpan(
                        TextAppearanceSpan(textView.context, R.style.FlightLegNextDayArrivalTimeHighlight),
                        0,
                        formattedTime.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    val daysBetween = TimeFormatter.daysBetween(departureTime.toLocalDate(), arrivalTime.toLocalDate())
                    formattedTimeWithDay = String.format(Locale.getDefault(), ARRIVAL_TIME_DAYS_BETWEEN_FORMAT, formattedTime, daysBetween)
                    formattedTimeWithDay = SpannableString(formattedTimeWithDay)
                    val startIndex = formattedTime.length + 1
                    formattedTimeWithDay.setSpan(
                        TextAppearanceSpan(textView.context, R.style.FlightLegNextDayAnnotationHighlight),
                        startIndex,
                        formattedTimeWithDay.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            textView.text = formattedTimeWithDay
            // The text colour is reset to the default on every call, whichever branch ran.
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.flightResultsTimeTextColorDefault))
        }

        /**
         * Parses the epoch value with a UTC offset and drops the zone information.
         */
        private fun Long.toLocalDateTime(): LocalDateTime {
            return DateTimeUtils.parseZonedDateTime(this, ZoneOffset.UTC).toLocalDateTime()
        }
    }
}
