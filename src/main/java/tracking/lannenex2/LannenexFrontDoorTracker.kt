/*
 * Records front door interactions as tracked events. The click, scroll and in-app update methods
 * build a front door action payload and hand it to the action helper. The view methods pass a
 * fixed vertical to the view helper. Both helpers put the event under a "frontdoor" reference for
 * the vertical, with the application domain and the tracker's client. Scroll events are sent at
 * most once per section and vertical for the life of this instance, checked against a shared set
 * of keys.
 */
package tracking.lannenex2

import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexFrontDoorActionPayload
import com.pelratra.android.frontdoor.FrontDoorTracker
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime
import org.json.JSONObject

class LannenexFrontDoorTracker(private val tracker: LannenexTracker, private val applicationSettings: ApplicationSettings) : FrontDoorTracker {
    /**
     * Holds the keys of scroll events already sent. Entries are never removed, so a repeated
     * scroll of the same section is dropped until a new tracker instance is created.
     */
    private val alreadySentScrollEvents: MutableSet<String> = LinkedHashSet()
    override fun trackBagScannerClickAction(vertical: Vertical?) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withBagScannerObject()
                .withClickAction())
    }

    override fun trackCarsViewEvent() {
        trackViewEvent(Vertical.CARS)
    }

    override fun trackExploreThemesClickAction(vertical: Vertical?, position: Int, theme: String) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withExploreThemesObject()
                .withClickAction()
                .withExploreThemesEventObjectId()
                .withPosition(position)
                .withId(theme))
    }

    override fun trackExploreThemesScrollAction(vertical: Vertical?) {
        // This key uses the vertical's string form, not its tracking name. A null vertical gives
        // "null-explore-themes" and is deduplicated like any other value.
        val scrollEventKey = "$vertical${SCROLL_KEY_EXPLORE_THEMES}"
        if (!alreadySentScrollEvents.contains(scrollEventKey)) {
            trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                    .withExploreThemesObject()
                    .withScrollAction()
                    .withExploreThemesEventObjectId())
            // The key is recorded only after the event is handed to the tracker. If trackEvent
            // throws, the same scroll can be sent again.
            alreadySentScrollEvents.add(scrollEventKey)
        }
    }

    /**
     * Always reported under the flights vertical, with the deal's JSON attached to the payload
     * together with its list position.
     */
    override fun trackFlightDealsClickAction(flightDeal: JSONObject, position: Int) {
        trackActionEvent(Vertical.FLIGHTS, LannenexFrontDoorActionPayload()
                .withFlightDealsObject()
                .withClickAction()
                .withFlightDealsEventObjectId()
                .withPosition(position)
                .withFlightDealObject(flightDeal))
    }

    override fun trackFlightDealsScrollAction() {
        val vertical = Vertical.FLIGHTS
        // Unlike the explore themes key, this one uses the tracking name. The suffixes still keep
        // a flights explore-themes scroll and a flight-deals scroll apart.
        val scrollEventKey = "${vertical.trackingName}$SCROLL_KEY_FLIGHT_DEALS"
        if (!alreadySentScrollEvents.contains(scrollEventKey)) {
            trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                    .withFlightDealsObject()
                    .withScrollAction()
                    .withFlightDealsEventObjectId())
            alreadySentScrollEvents.add(scrollEventKey)
        }
    }

    override fun trackFlightTrackerClickAction(vertical: Vertical?) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withFlightTrackerObject()
                .withClickAction())
    }

    override fun trackFlightsViewEvent() {
        trackViewEvent(Vertical.FLIGHTS)
    }

    /**
     * Ground transfer is the vertical reported for this view event.
     */
    override fun trackSymeTorViewEvent() {
        trackViewEvent(Vertical.GROUND_TRANSFER)
    }

    override fun trackHotelsViewEvent() {
        trackViewEvent(Vertical.HOTELS)
    }

    /**
     * The three in-app update methods require a non-null vertical. They send click actions that
     * differ only in the update object: download accepted, download rejected, or install accepted.
     */
    override fun trackInAppUpdateDownloadAcceptedAction(vertical: Vertical) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withInAppUpdatesDownloadAccepted()
                .withClickAction())
    }

    override fun trackInAppUpdateDownloadDeniedAction(vertical: Vertical) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withInAppUpdatesDownloadRejected()
                .withClickAction())
    }

    override fun trackInAppUpdateInstallAction(vertical: Vertical) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withInAppUpdatesInstallAccepted()
                .withClickAction())
    }

    override fun trackLoginClickAction(vertical: Vertical?) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withLoginObject()
                .withClickAction())
    }

    override fun trackPackagesViewEvent() {
        trackViewEvent(Vertical.PACKAGES)
    }

    override fun trackPriceAlertClickAction(vertical: Vertical?) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withPriceAlertObject()
                .withClickAction())
    }

    override fun trackPriceCheckClickAction(vertical: Vertical?) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withPriceCheckObject()
                .withClickAction())
    }

    override fun trackProfileClickAction(vertical: Vertical?) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withProfileObject()
                .withClickAction())
    }

    /**
     * Recent search and explore theme clicks both carry a list position and an id string: here the
     * search id, there the theme name.
     */
    override fun trackRecentSearchClickAction(vertical: Vertical?, position: Int, searchId: String) {
        trackActionEvent(vertical, LannenexFrontDoorActionPayload()
                .withRecentSearchesObject()
                .withClickAction()
                .withRecentSearchesEventObjectId()
                .withPosition(position)
                .withId(searchId))
    }

    /**
     * A null vertical leaves the reference's vertical name null. Every action event gets the
     * ACTION type, the name "cheddar" and the payload built by the caller.
     */
    private fun trackActionEvent(vertical: Vertical?, payload: LannenexFrontDoorActionPayload) {
        val lannenexReference = LannenexEventReference(vertical?.trackingName, "frontdoor")
        val lannenexContext = LannenexEventContext(lannenexReference, applicationSettings.domain, tracker.createContextClient())
        tracker.trackEvent(
                LannenexEvent(
                        type = LannenexEventType.ACTION,
                        name = EVENT_NAME_CHEDDAR,
                        payload = payload,
                        timestamp = ZonedDateTime.now(),
                        context = lannenexContext
                )
        )
    }

    /**
     * No payload is passed here. View events carry only the "show" name, the VIEW type and a
     * context for a non-null vertical.
     */
    private fun trackViewEvent(vertical: Vertical) {
        val lannenexReference = LannenexEventReference(vertical.trackingName, "frontdoor")
        val lannenexContext = LannenexEventContext(lannenexReference, applicationSettings.domain, tracker.createContextClient())
        tracker.trackEvent(
                LannenexEvent(
                        type = LannenexEventType.VIEW,
                        name = EVENT_NAME_SHOW,
                        timestamp = ZonedDateTime.now(),
                        context = lannenexContext
                )
        )
    }

    companion object {
        private const val EVENT_NAME_CHEDDAR = "cheddar"
        private const val EVENT_NAME_SHOW = "show"
        private const val SCROLL_KEY_EXPLORE_THEMES = "-explore-themes"
        private const val SCROLL_KEY_FLIGHT_DEALS = "-flight-deals"
    }

}
