/*
 * Builds and sends wishlist click analytics through LannenexTracker. Each public method maps its
 * enum or string input to constants from WishlistEvents and wraps them in a payload:
 * LannenexSaveWishlistPayload when a destination name is sent, LannenexObjectValuePayload
 * otherwise. It then builds an event context from a vertical tracking name, a page name, the
 * domain from ApplicationSettings and a client from createContextClient. Finally it passes
 * trackEvent an ACTION event named click, stamped with the current time. The class keeps no state
 * of its own, so its methods may be called in any order.
 */
package app.wishlist.tracking

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import java.time.ZonedDateTime
import tracking.lannenex.LannenexTracker

/**
 * Both dependencies are read on every call, and createContextClient is invoked once per tracked
 * event.
 */
class WishlistLannenexTracker(
        private val lannenexTracker: LannenexTracker,
        private val applicationSettings: ApplicationSettings,
) {
    /**
     * Records a save or unsave of an explore destination. For example, saveType UNSAVE with
     * explorerSource CITY_DETAILS sends the value unsave, object id explore-city, source
     * exploreLargeCard and the destination name, under the explore vertical on page explorer.
     */
    fun trackDestinationOnExplorerDetailsClicked(data: ExplorerDetails) {
        val saveTrackingType = when (data.saveType) {
            SaveType.SAVE -> WishlistEvents.ExploreEvents.EVENT_VALUE_SAVE
            SaveType.UNSAVE -> WishlistEvents.ExploreEvents.EVENT_VALUE_UNSAVE
        }
        // objectId and source are picked by two switches over the same input. Both whens are
        // exhaustive expressions, so a new ExplorerSource case will not compile until it is added
        // to each.
        val objectId = when (data.explorerSource) {
            ExplorerSource.LIST_ITEM -> WishlistEvents
                .ExploreEvents
                .ExploreSmallCardEvents
                .EVENT_OBJECT_ID
            ExplorerSource.CITY_DETAILS -> WishlistEvents
                .ExploreEvents
                .ExploreLargeCardEvents
                .EVENT_OBJECT_ID
        }

        val source = when (data.explorerSource) {
            ExplorerSource.LIST_ITEM -> WishlistEvents.ExploreEvents.ExploreSmallCardEvents.EVENT_SOURCE
            ExplorerSource.CITY_DETAILS -> WishlistEvents.ExploreEvents.ExploreLargeCardEvents.EVENT_SOURCE
        }

        val payload =
                LannenexSaveWishlistPayload(
                        eventObject = WishlistEvents.ExploreEvents.EVENT_OBJECT,
                        eventValue = saveTrackingType,
                        eventObjectId = objectId,
                        eventSource = source,
                        destination = data.destinationName,
                )
        // The page name explorer is hard-coded here, matching what trackWishlistViewClicked sends
        // for the EXPLORE source.
        val lannenexEventContext =
                LannenexEventContext(
                        LannenexEventReference(Vertical.EXPLORE.trackingName, "explorer"),
                        applicationSettings.domain,
                        lannenexTracker.createContextClient(),
                )
        lannenexTracker.trackEvent(
                LannenexEvent(
                        LannenexEventType.ACTION,
                        WishlistEvents.EVENT_NAME_CLICK,
                        payload,
                        lannenexEventContext,
                        ZonedDateTime.now(),
                )
        )
    }

    /**
     * Records a click on a MyWishlistAction. For example, DELETE sends the value delete with
     * object and source myWishlist, under the trips vertical on page trips_summary.
     */
    fun trackTripsActionClicked(actionItem: MyWishlistAction) {
        val valueName = when (actionItem) {
            MyWishlistAction.EXPLORE_DESTINATION -> WishlistEvents.MyWishlistEvents.EVENT_VALUE_DESTINATION
            MyWishlistAction.SIGN_IN -> WishlistEvents.MyWishlistEvents.EVENT_VALUE_SIGN_IN
            MyWishlistAction.START_PLANNING -> WishlistEvents.MyWishlistEvents.EVENT_VALUE_START_PLANNING
            MyWishlistAction.DELETE -> WishlistEvents.MyWishlistEvents.EVENT_VALUE_DELETE
        }

        // Built from object, value and source alone, because no destination name is sent for these
        // actions.
        val payload =
                LannenexObjectValuePayload(
                        eventObject = WishlistEvents.MyWishlistEvents.EVENT_OBJECT,
                        eventValue = valueName,
                        eventSource = WishlistEvents.MyWishlistEvents.EVENT_SOURCE,
                )

        val lannenexEventContext =
                LannenexEventContext(
                        LannenexEventReference(Vertical.TRIPS.trackingName, "trips_summary"),
                        applicationSettings.domain,
                        lannenexTracker.createContextClient(),
                )

        lannenexTracker.trackEvent(
                LannenexEvent(
                        LannenexEventType.ACTION,
                        WishlistEvents.EVENT_NAME_CLICK,
                        payload,
                        lannenexEventContext,
                        ZonedDateTime.now(),
                )
        )
    }

    /**
     * Records navigation from the wishlist to a destination's details. It mixes groups: object and
     * source come from MyWishlistEvents, while the value destinationDetails comes from
     * ExploreEvents. eventObjectId is left null, so its key is omitted from the JSON.
     */
    fun trackWishlistToExploreNavigation(destinationName: String) {
        val payload =
                LannenexSaveWishlistPayload(
                        eventObject = WishlistEvents.MyWishlistEvents.EVENT_OBJECT,
                        eventValue =
                                WishlistEvents.ExploreEvents.EVENT_VALUE_DESTINATION_DETAILS,
                        eventSource = WishlistEvents.MyWishlistEvents.EVENT_SOURCE,
                        destination = destinationName,
                )
        val lannenexEventContext =
                LannenexEventContext(
                        LannenexEventReference(Vertical.TRIPS.trackingName, "trips_summary"),
                        applicationSettings.domain,
                        lannenexTracker.createContextClient(),
                )
        lannenexTracker.trackEvent(
                LannenexEvent(
                        LannenexEventType.ACTION,
                        WishlistEvents.EVENT_NAME_CLICK,
                        payload,
                        lannenexEventContext,
                        ZonedDateTime.now(),
                )
        )
    }

    /**
     * Records a click on the wishlist toast for the surface it appeared on. Three parallel whens
     * derive the payload source, the vertical and the page name. For example, FRONT_DOOR gives
     * source front-door, the UNKNOWN vertical and page frontdoor, while EXPLORE gives explore,
     * EXPLORE and explorer.
     */
    fun trackWishlistViewClicked(source: WishlistSource) {
        val sourceValue = when (source) {
            WishlistSource.EXPLORE -> WishlistEvents.WishlistToastEvents
                .WishlistToastSource
                .EXPLORE
            WishlistSource.FRONT_DOOR -> WishlistEvents.WishlistToastEvents
                .WishlistToastSource
                .FONT_DOOR
            WishlistSource.FLEXI_PAGE -> WishlistEvents.WishlistToastEvents
                .WishlistToastSource
                .FLEXI_PAGE
        }
        // Holds a Vertical rather than a string, and its trackingName is read when the event
        // reference is built.
        val valueName = when (source) {
            WishlistSource.EXPLORE -> Vertical.EXPLORE
            WishlistSource.FRONT_DOOR -> Vertical.UNKNOWN
            WishlistSource.FLEXI_PAGE -> Vertical.UNKNOWN
        }
        val sourceName = when (source) {
            WishlistSource.EXPLORE -> "explorer"
            WishlistSource.FRONT_DOOR -> "frontdoor"
            WishlistSource.FLEXI_PAGE -> "flexi-page"
        }
        val payload =
                LannenexObjectValuePayload(
                        eventObject = WishlistEvents.WishlistToastEvents.EVENT_OBJECT,
                        eventValue = WishlistEvents.WishlistToastEvents.EVENT_VALUE,
                        eventSource = sourceValue,
                )

        val lannenexEventContext =
                LannenexEventContext(
                        LannenexEventReference(valueName.trackingName, sourceName),
                        applicationSettings.domain,
                        lannenexTracker.createContextClient(),
                )

        lannenexTracker.trackEvent(
                LannenexEvent(
                        LannenexEventType.ACTION,
                        WishlistEvents.EVENT_NAME_CLICK,
                        payload,
                        lannenexEventContext,
                        ZonedDateTime.now(),
                )
        )
    }
}
