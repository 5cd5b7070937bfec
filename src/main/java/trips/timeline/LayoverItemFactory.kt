/*
 * Builds trip timeline items for a layover: a text item naming the connection city and its
 * duration, and a warning banner for a missing or canceled connecting flight. Durations go through
 * the trip formatter and all text comes from localized string resources, with city, country and
 * airline falling back to empty strings when absent.
 */
package trips.timeline

import styling.TextStyles as HeaderSpans
import timelineitems.LayoverItem
import timelineitems.LayoverWarningBannerItem
import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View
import com.pelratra.android.core.toolkit.text.setSpannablesInDelimiter
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.trips.details.R
import com.pelratra.android.trips.details.TripDetailsAdapterStickyHeader
import com.pelratra.android.trips.details.TripDetailsFormatter
import com.pelratra.android.trips.details.items.timeline.TimelineItem
import com.pelratra.android.trips.models.details.events.Place

internal class LayoverItemFactory(
    private val formatter: TripDetailsFormatter,
    private val i18NUtils: I18NUtils,
) {
    fun createLayoverItem(
        context: Context,
        durationInMinutes: Int,
        actualLayoverTimeMinutes: Int,
        place: Place?,
        stickyHeader: TripDetailsAdapterStickyHeader,
    ): TimelineItem {
        // The actual layover time is formatted only when positive, otherwise null is passed to the
        // message. The scheduled time is kept only when it differs from the actual one: 90
        // scheduled and 75 actual formats both, while 90 and 90 leaves the scheduled value null.
        val formattedLayoverTime = if (actualLayoverTimeMinutes > 0) formatter.formatLayoverDuration(actualLayoverTimeMinutes) else null
        val formattedScheduledLayoverTime = if (durationInMinutes != actualLayoverTimeMinutes) formatter.formatLayoverDuration(durationInMinutes) else null
        val formattedLayoverMessage = i18NUtils.getString(
            R.string.TRIP_DETAILS_LAYOVER_CITY_MESSAGE_WITH_DURATION,
            formattedLayoverTime,
            place?.localizedCity ?: "",
            place?.localizedCountry ?: ""
        )
        // Spans are applied to the delimited parts of the localized message, giving them an
        // emphasised body style and the app content color.
        val parsedLayoverMessage = formattedLayoverMessage.setSpannablesInDelimiter(
            listOf(HeaderSpans.bodyMediumEmphasis(context), ForegroundColorSpan(context.getColor(R.color.elevation_app_content)))
        )
        return LayoverItem(parsedLayoverMessage, formattedScheduledLayoverTime, stickyHeader)
    }

    fun createLayoverWarningBannerItem(
        nextFlightHasBeenCanceled: Boolean,
        airlineLocalizedName: String?,
        contactAirlineClickListener: View.OnClickListener,
        stickyHeader: TripDetailsAdapterStickyHeader,
    ): TimelineItem {
        val airline = airlineLocalizedName ?: ""
        val warningMsgRes = if (nextFlightHasBeenCanceled) R.string.TRIP_TIMELINE_CANCELED_CONNECTING_FLIGHT_WARNING else R.string.TRIP_TIMELINE_MISSING_CONNECTING_FLIGHT_WARNING
        return LayoverWarningBannerItem(
            i18NUtils.getString(warningMsgRes, airline),
            i18NUtils.getString(R.string.CONTACT_AIRLINE, airline),
            contactAirlineClickListener,
            stickyHeader
        )
    }
}
