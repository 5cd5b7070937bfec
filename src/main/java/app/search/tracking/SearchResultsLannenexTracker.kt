/*
 * Reports search lifecycle moments on the results page as Lannenex action events named vs. Each
 * public method fixes the event object, and for pagination also the more_results value. It then
 * delegates to one private builder, which adds the search id payload, the vertical's tracking
 * name, a fixed results page type, the app domain, a fresh client context and the current time.
 */
package app.search.tracking

import app.search.tracking.SearchTrackingNames.ComparisonNames
import app.search.tracking.SearchTrackingNames.PaginationNames
import app.search.tracking.SearchTrackingNames.SearchEventNames
import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Track search results page events in Lannenex.
 */
class SearchResultsLannenexTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) {

    /**
     * The event value is null here, so the payload JSON carries only eventObject search_started
     * and the search id.
     */
    fun trackSearchStarted(
        vertical: Vertical,
        searchId: String
    ) {
        trackSearchResults(
            vertical = vertical,
            eventObject = SearchEventNames.SEARCH_STARTED,
            eventValue = null,
            searchId = searchId
        )
    }

    /**
     * Same shape as the start event, with search_complete as the event object.
     */
    fun trackSearchCompleted(
        vertical: Vertical,
        searchId: String
    ) {
        trackSearchResults(
            vertical = vertical,
            eventObject = SearchEventNames.SEARCH_COMPLETE,
            eventValue = null,
            searchId = searchId
        )
    }

    /**
     * The only event with a value: eventObject paginated_search with eventValue more_results.
     */
    fun trackSearchNextPage(
        vertical: Vertical,
        searchId: String
    ) {
        trackSearchResults(
            vertical = vertical,
            eventObject = SearchEventNames.SEARCH_PAGINATED_SEARCH,
            eventValue = PaginationNames.SEARCH_MORE_RESULTS,
            searchId = searchId
        )
    }

    private fun trackSearchResults(
        vertical: Vertical,
        eventObject: String,
        eventValue: String?,
        searchId: String
    ) {
        // Page type is the literal results for every event from this class, unlike the inline form
        // tracker, which takes it from the activity info.
        lannenexTracker.trackEvent(
            event = LannenexEvent(
                type = LannenexEventType.ACTION,
                name = ComparisonNames.VS,
                payload = LannenexSearchPayload(
                    eventObject = eventObject,
                    eventValue = eventValue,
                    searchId = searchId,
                ),
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        vertical = vertical.trackingName,
                        pageType = "results"
                    ),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

}
