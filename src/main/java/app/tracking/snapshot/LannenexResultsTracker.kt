/*
 * Turns one results-page snapshot into a single ACTION tracking event and hands it to the injected
 * tracker. trackResultsSnapshot converts each visible result, ad and applied filter into its
 * tracking-data form and wraps them in a ResultsSnapshotPayload. track then builds the event
 * envelope with domain, client context and the current time before sending it. The vertical is
 * used in three places: it picks the key for result ids, sets hasMapScreen for hotels, and becomes
 * the reference vertical. No state is held between calls beyond the settings and tracker passed to
 * the constructor.
 */
package app.tracking.snapshot

import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class LannenexResultsTracker(private val applicationSettings: ApplicationSettings, private val tracker: LannenexTracker) :
    ResultsSnapshotTracker {

    /**
     * Builds an ACTION event named result_snapshot. The vertical's tracking name is the reference's vertical,
     * screen is its page type, and the timestamp is taken when the event is built.
     */
    private fun getLannenexEvent(payload: LannenexPayload, screen: String?, vertical: Vertical): LannenexEvent =
        LannenexEvent(
            type = LannenexEventType.ACTION,
            name = EVENT_NAME_SNAPSHOT,
            payload = payload,
            context = LannenexEventContext(
                reference = LannenexEventReference(
                    vertical = vertical.trackingName,
                    pageType = screen
                ),
                domain = applicationSettings.domain,
                client = tracker.createContextClient()
            ),
            timestamp = ZonedDateTime.now()
        )

    private fun AdResult.toAdResultTrackingData() = AdTrackingData(
        site,
        index,
        pageOrigin,
        placementId
    )

    private fun AppliedFilter.toFilterTrackingData() = FilterTrackingData(filterName, values)

    /**
     * Copies every price option field, including its position index, so the payload can list each
     * provider offer under its result.
     */
    private fun PriceOption.toProviderTrackingData() = with(this) {
        ProviderTrackingData(
            bookingOptionId,
            featured,
            providerName,
            price,
            currency,
            aboveFold,
            fareFamily,
            paymentType,
            index
        )
    }

    /**
     * The JSON key for the result id depends on the vertical: a HOTELS result with id "123" is
     * written as property_id "123", while any other vertical writes result_id "123".
     */
    private fun ResultDetailsSnapshot.toResultTrackingData(vertical: Vertical) = SnapshotResultTrackingData(
        when (vertical) {
            Vertical.HOTELS -> PROP_PROPERTY_ID
            else -> PROP_RESULT_ID
        },
        resultId,
        index,
        hackerFare,
        priceOptions.map { it.toProviderTrackingData() }
    )

    private fun track(payload: LannenexPayload, screen: String?, vertical: Vertical) {
        tracker.trackEvent(getLannenexEvent(payload, screen, vertical))
    }

    @Suppress("LongParameterList")
    override fun trackResultsSnapshot(
        visibleResults: List<ResultDetailsSnapshot>,
        visibleAds: List<AdResult>?,
        availableFilters: List<String>,
        sorting: String?,
        filtersApplied: List<AppliedFilter>,
        screen: String,
        vertical: Vertical,
        pageOptionsUnrolled: Boolean?,
        pageView: String?
    ) {
        // The same screen value goes both into the payload and into the event reference as the
        // page type.
        track(
            ResultsSnapshotPayload(
                visibleResults.map { it.toResultTrackingData(vertical) },
                visibleAds?.map { it.toAdResultTrackingData() },
                availableFilters,
                sorting,
                filtersApplied.map { it.toFilterTrackingData() },
                screen,
                vertical == Vertical.HOTELS,
                pageOptionsUnrolled,
                pageView
            ),
            screen,
            vertical
        )
    }

    /**
     * EVENT_NAME_SNAPSHOT is public so other code can refer to the event name, while the two id
     * keys stay private to this class.
     */
    companion object {
        const val EVENT_NAME_SNAPSHOT = "result_snapshot"
        private const val PROP_PROPERTY_ID = "property_id"
        private const val PROP_RESULT_ID = "result_id"
    }
}
