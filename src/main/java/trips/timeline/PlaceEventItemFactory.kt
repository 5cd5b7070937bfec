/*
 * Turns a place stop on a trip into timeline items: a place title item paired with a divider,
 * ordered by the stop's position. The title combines city and country when both are known, falls
 * back to whichever one exists, and yields no items when neither does.
 */
package trips.timeline

import com.pelratra.android.trips.timeline.DividerItem
import com.pelratra.android.trips.timeline.DividerSize
import timelineitems.PlaceStopItem
import tripstops.StopEdge
import tripstops.StopPosition
import tripstops.TripPlaceStop
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.trips.details.R
import com.pelratra.android.trips.details.TripDetailsAdapterStickyHeader
import com.pelratra.android.trips.details.items.timeline.TimelineItem

internal class PlaceEventItemFactory(
    private val i18NUtils: I18NUtils,
) {
    fun createItems(eventDetail: TripPlaceStop, stickyHeader: TripDetailsAdapterStickyHeader): List<TimelineItem> {
        val eventDetailText: String
        val countryName = eventDetail.place.country
        val cityName = eventDetail.place.city
        if (countryName != null && cityName != null) {
            eventDetailText = i18NUtils.getString(
                R.string.TRIP_DETAILS_PLACE_STOP,
                cityName,
                countryName,
            )
        } else {
            Logger.errorWithExtras(message = "Place names are unavailable") {
                addExtra("eventDetail", eventDetail)
            }
            // Missing names are logged before this check, so even the empty-list case records an
            // error.
            if (cityName == null && countryName == null) {
                return emptyList()
            }
            eventDetailText = cityName ?: countryName!!
        }

        val placeStopItem = PlaceStopItem(
            eventTitle = eventDetailText,
            isTimelineTop = eventDetail.stopEdge != StopEdge.START,
            isTimelineBottom = eventDetail.stopEdge != StopEdge.END,
            stringsProvider = stickyHeader
        )
        val dividerItem = DividerItem(DividerSize.MEDIUM)
        return if (eventDetail.position == StopPosition.BEFORE) {
            listOf(placeStopItem, dividerItem)
        } else {
            listOf(dividerItem, placeStopItem)
        }
    }
}
