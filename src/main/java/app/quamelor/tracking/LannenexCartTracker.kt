/*
 * Turns each of the cart tracker's four calls into one Lannenex event named "cart". Each call
 * picks only the action string and whether the event is an EVENT or an ACTION. track builds the
 * rest from the constructor values and the current time. Adding an item is an EVENT, while
 * checkout, moving items and removing all are ACTIONs.
 */
package app.quamelor.tracking

import app.settings.ApplicationSettings
import com.pelratra.android.appbase.tracking.impl.AccountType
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import explore.search.CartTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Sends the cart's events, named "cart", with the page and action in the payload, like the
 * save-to-trips events of [LannenexQuameLorTracker].
 */
class LannenexCartTracker(
    private val applicationSettings: ApplicationSettings,
    private val lannenexTracker: LannenexTracker,
    private val searchType: AccountType,
    private val vertical: String,
    private val pageType: String,
) : CartTracker {

    override fun trackAddItemToCart() = track("additem", LannenexEventType.EVENT)

    override fun trackCheckoutButtonClicked() = track("checkout", LannenexEventType.ACTION)

    override fun trackMoveToAnotherTripClicked() = track("moveitems", LannenexEventType.ACTION)

    override fun trackRemoveAllItemsClicked() = track("removeall", LannenexEventType.ACTION)

    /**
     * The domain and the client context are read on every call, not at construction, so each event
     * reports the settings in effect when it is sent. The timestamp uses the device's default time
     * zone.
     */
    private fun track(action: String, type: LannenexEventType) {
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = type,
                name = "cart",
                payload = QuameLorTrackingData(page = "cart", action = action, searchType = searchType),
                context = LannenexEventContext(
                    reference = LannenexEventReference(vertical = vertical, pageType = pageType),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient(),
                ),
                timestamp = ZonedDateTime.now(),
            )
        )
    }
}
