/*
 * Records trip-related interactions as analytics events and hands each one to the injected
 * LannenexTracker. Every public method builds a QuameLorTrackingData payload from a fixed page and
 * action string, its own arguments and the constructor's searchType. It then passes that payload,
 * with a chosen EVENT or ACTION type, to createEvent. createEvent wraps the payload in a
 * LannenexEvent named "savetotrip", with context from the activityInfo getter, the settings'
 * domain and the tracker's context client, and stamps it with the current time. The methods keep
 * no mutable state between calls, so they can be called in any order.
 */
package app.quamelor.tracking

import com.pelratra.android.appbase.tracking.impl.AccountType
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import com.pelratra.android.core.lannenex.service.UnsafeLannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import explore.search.DrawerState
import explore.search.RemovalReason
import explore.search.LannenexTracker2
import java.time.ZonedDateTime

/**
 * Constructor values stay fixed for the instance. searchType is copied into every payload, while
 * vertical and pageType reach each event only through the activityInfo getter and end up in the
 * event reference. applicationSettings.domain is read again for every event rather than being
 * cached here.
 */
class LannenexQuameLorTracker(
    private val applicationSettings: ApplicationSettings,
    private val lannenexTracker: LannenexTracker,
    private val searchType: AccountType,
    private val vertical: String,
    private val pageType: String
) : LannenexTracker2 {

    /**
     * An EVENT-type call that passes the nullable tripId straight into the payload; with no known
     * trip, the event carries action "add" and a null tripId.
     */
    override fun trackAddToTripClicked(tripId: String?) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "add",
                    tripId = tripId,
                    searchType = searchType,
                ),
                type = LannenexEventType.EVENT
            )
        )
    }

    /**
     * Carries no tripId, so the event does not say which trip was involved. It is sent as EVENT,
     * unlike trackTripNameInSnackbarClicked, which sends ACTION on page "toaster".
     */
    override fun trackChangeTripInSnackbarClicked() {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "changetrip",
                    searchType = searchType,
                ),
                type = LannenexEventType.EVENT
            )
        )
    }

    /**
     * This action and the select-trip drawer shown event use page "triplist" rather than
     * "quamelor".
     */
    override fun trackCreateNewTripClicked() {
        // Sent as ACTION with neither tripId nor a count; trackSelectQuameLorShown is the other
        // "triplist" event and also uses ACTION.
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "triplist",
                    action = "createtrip",
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    /**
     * Besides trackQuameLorShown, this is the only method that forwards the caller's drawerState.
     * The manage, collapse, expand and remove methods hard-code DrawerState.ACTIVE_TRIP instead,
     * and no tripId is sent here.
     */
    override fun trackLearnMoreClicked(drawerState: DrawerState) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "learnmore",
                    trackingDrawerState = drawerState,
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    /**
     * The drawer state is always ACTIVE_TRIP here and callers cannot override it. It is sent as
     * EVENT, whereas collapse and expand use the same fixed state as ACTION.
     */
    override fun trackManageTripClicked(tripId: String?) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "managetrip",
                    tripId = tripId,
                    trackingDrawerState = DrawerState.ACTIVE_TRIP,
                    searchType = searchType,
                ),
                type = LannenexEventType.EVENT
            )
        )
    }

    /**
     * Collapse and expand differ only in their action string ("collapse" against "expand"); both
     * carry tripId and the fixed ACTIVE_TRIP state as ACTION events.
     */
    override fun trackOtherSearchSectionCollapsed(tripId: String?) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "collapse",
                    tripId = tripId,
                    trackingDrawerState = DrawerState.ACTIVE_TRIP,
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    override fun trackOtherSearchSectionExpanded(tripId: String?) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "expand",
                    tripId = tripId,
                    trackingDrawerState = DrawerState.ACTIVE_TRIP,
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    /**
     * Uses action "removeresult" with RemovalReason.EXPIRED. trackRemoveUnavailableItemFromDrawer
     * sends the same action with UNAVAILABLE, so removalReason is the only field telling them
     * apart. Neither sets a drawer state, unlike the plain "remove" methods.
     */
    override fun trackRemoveExpiredItemFromDrawer(tripId: String?) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "removeresult",
                    tripId = tripId,
                    removalReason = RemovalReason.EXPIRED,
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    /**
     * Builds the same payload and EVENT type as trackRemoveItemFromDrawer (action "remove", fixed
     * ACTIVE_TRIP state), so the recorded event is the same whichever of the two is called.
     */
    override fun trackRemoveItemCardClicked(tripId: String?) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "remove",
                    tripId = tripId,
                    trackingDrawerState = DrawerState.ACTIVE_TRIP,
                    searchType = searchType,
                ),
                type = LannenexEventType.EVENT
            )
        )
    }

    override fun trackRemoveItemFromDrawer(tripId: String?) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "remove",
                    tripId = tripId,
                    trackingDrawerState = DrawerState.ACTIVE_TRIP,
                    searchType = searchType,
                ),
                type = LannenexEventType.EVENT
            )
        )
    }

    override fun trackRemoveUnavailableItemFromDrawer(tripId: String?) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "removeresult",
                    tripId = tripId,
                    removalReason = RemovalReason.UNAVAILABLE,
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    /**
     * The count goes into itemCount, unlike numTrips in trackSelectQuameLorShown, which goes
     * into trips.
     */
    override fun trackSavedButtonClicked(count: Int, tripId: String?) {
        // Action "open" also appears in trackSelectQuameLorShown, but there the page is "triplist"
        // and the type is ACTION. Here, count 3 with tripId "t1" yields page "quamelor", itemCount
        // 3, tripId "t1", type EVENT.
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "open",
                    tripId = tripId,
                    itemCount = count,
                    searchType = searchType,
                ),
                type = LannenexEventType.EVENT
            )
        )
    }

    /**
     * Same page and action as trackQuameLorClosedByUser; only the EVENT type, against ACTION
     * there, separates the two.
     */
    override fun trackSelectQuameLorClosedByUser() {
        // No tripId or drawer state is attached, so this cancel event carries only page, action
        // and searchType.
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "cancel",
                    searchType = searchType,
                ),
                type = LannenexEventType.EVENT
            )
        )
    }

    /**
     * The number of trips goes into trips and the page is "triplist", not "quamelor".
     */
    override fun trackSelectQuameLorShown(numTrips: Int) {
        // numTrips is sent as given, so zero still produces an "open" event with trips 0; no
        // tripId is attached.
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "triplist",
                    action = "open",
                    trips = numTrips,
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    override fun trackTriggerSearchFromDrawer(tripId: String?) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "search",
                    tripId = tripId,
                    removalReason = RemovalReason.EXPIRED,
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    override fun trackQuameLorClosedByUser() {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "cancel",
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    /**
     * Action "view" with both tripId and drawerState taken from the caller, like
     * trackLearnMoreClicked, so any DrawerState can be recorded. The other methods either omit the
     * state or fix it to ACTIVE_TRIP.
     */
    override fun trackQuameLorShown(drawerState: DrawerState, tripId: String?) {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "quamelor",
                    action = "view",
                    tripId = tripId,
                    trackingDrawerState = drawerState,
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    /**
     * Uses page "toaster" with action "view", the same action as trackQuameLorShown, so the page
     * is what separates the two; no tripId is attached.
     */
    override fun trackTripNameInSnackbarClicked() {
        lannenexTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = QuameLorTrackingData(
                    page = "toaster",
                    action = "view",
                    searchType = searchType,
                ),
                type = LannenexEventType.ACTION
            )
        )
    }

    /**
     * Every event gets the name "savetotrip", so consumers tell events apart by payload page and
     * action and by type. The reference copies verticalName, pageType, pageSubtype and uri from
     * activityInfo. A client is requested from lannenexTracker for each event, and the timestamp
     * is taken when the track method runs.
     */
    private fun createEvent(
        activityInfo: LannenexActivityInfo,
        payload: LannenexPayload,
        type: LannenexEventType
    ) = LannenexEvent(
        type = type,
        name = "savetotrip",
        payload = payload,
        context = LannenexEventContext(
            reference = LannenexEventReference(
                vertical = activityInfo.verticalName,
                pageType = activityInfo.pageType,
                pageSubtype = activityInfo.pageSubtype,
                uri = activityInfo.uri
            ),
            domain = applicationSettings.domain,
            client = lannenexTracker.createContextClient()
        ),
        timestamp = ZonedDateTime.now(),
    )

    /**
     * A getter, so each event gets a new UnsafeLannenexActivityInfo built from the constructor's
     * vertical and pageType.
     */
    private val activityInfo: LannenexActivityInfo
        get() = UnsafeLannenexActivityInfo(
            verticalName = vertical,
            pageType = pageType
        )
}
