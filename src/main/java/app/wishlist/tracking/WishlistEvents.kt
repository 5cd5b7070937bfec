/*
 * Groups the constant strings used as tracking event names, objects, values, ids and sources for
 * wishlist events, nested by the surface they describe. WishlistLannenexTracker chooses among them
 * on each call, and several separate constants share the same text.
 */
package app.wishlist.tracking

object WishlistEvents {
    /**
     * Every tracking method in WishlistLannenexTracker uses this as the event name.
     */
    const val EVENT_NAME_CLICK = "click"

    object WishlistToastEvents {
        object WishlistToastSource {
            const val FONT_DOOR = "front-door"
            const val FLEXI_PAGE = "flexi-page"
            const val EXPLORE = "explore"
        }

        const val EVENT_NAME = "click"
        const val EVENT_VALUE = "view"
        const val EVENT_OBJECT = "wishlistToast"
    }

    object MyWishlistEvents {
        const val EVENT_VALUE_DESTINATION = "exploreDestinations"
        const val EVENT_VALUE_SIGN_IN = "signIn"
        const val EVENT_VALUE_START_PLANNING = "startPlanning"
        const val EVENT_VALUE_DELETE = "delete"
        /**
         * EVENT_OBJECT and EVENT_SOURCE hold the same text but are separate fields, so either can
         * change without the other.
         */
        const val EVENT_OBJECT = "myWishlist"
        const val EVENT_SOURCE = "myWishlist"
    }

    object ExploreEvents {
        const val EVENT_OBJECT = "destination"
        const val EVENT_VALUE_SAVE = "save"
        const val EVENT_VALUE_UNSAVE = "unsave"
        const val EVENT_VALUE_DESTINATION_DETAILS = "destinationDetails"
        const val EVENT_NAME_CLICK = "click"

        /**
         * The small-card group supplies the object id and source for ExplorerSource.LIST_ITEM, and
         * the large-card group supplies them for CITY_DETAILS.
         */
        object ExploreSmallCardEvents {
            const val EVENT_OBJECT_ID = "explore-discovery"
            const val EVENT_SOURCE = "exploreSmallCard"
        }

        object ExploreLargeCardEvents {
            const val EVENT_OBJECT_ID = "explore-city"
            const val EVENT_SOURCE = "exploreLargeCard"
        }
    }
}
