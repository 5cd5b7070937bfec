/*
 * Gathers navigation actions as companion functions. Each forwards its arguments unchanged and in
 * order to the ActionDirections factory of the same name, and returns its NavDirections. The
 * private constructor blocks instances, so callers go through the companion, as in
 * SearchResultFilterActions.actionToAdmin(). Several functions declare default argument values.
 * Since every argument is passed explicitly, these defaults, not any in ActionDirections, decide
 * what omitted arguments become.
 */
package com.pelratra.android.preferences.searchresultfilter

import android.net.Uri
import androidx.navigation.NavDirections
import com.pelratra.android.ActionDirections
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhoto
import java.util.UUID

class SearchResultFilterActions private constructor() {

    companion object {
        fun actionAdminCookies(): NavDirections {
            return ActionDirections.actionAdminCookies()
        }

        fun actionSyriVia(): NavDirections {
            return ActionDirections.actionSyriVia()
        }

        fun actionExperiments(): NavDirections {
            return ActionDirections.actionExperiments()
        }

        /**
         * All four arguments are required here and none has a default.
         */
        fun actionHotelDetailPhotos(hotelPhotos: Array<HotelPhoto>, hotelName: String, cityName: String, hotelId: String): NavDirections {
            return ActionDirections.actionHotelDetailPhotos(hotelPhotos, hotelName, cityName, hotelId)
        }

        fun actionMivaTroProfile(): NavDirections {
            return ActionDirections.actionMivaTroProfile()
        }

        fun actionMivaTroSplash(): NavDirections {
            return ActionDirections.actionMivaTroSplash()
        }

        fun actionPasskeys(): NavDirections {
            return ActionDirections.actionPasskeys()
        }

        fun actionSearchResultsFilter(): NavDirections {
            return ActionDirections.actionSearchResultsFilter()
        }

        fun actionServerFeatures(): NavDirections {
            return ActionDirections.actionServerFeatures()
        }

        fun actionServerSelection(): NavDirections {
            return ActionDirections.actionServerSelection()
        }

        /**
         * trackingSearchId and callerActivityInfo are nullable but have no default, so callers
         * must pass null explicitly. Omitting the last two arguments gives isRootDestination true
         * and isInterstitialRequired false.
         */
        fun actionCyviTix(request: StaysSearchRequest, trackingSearchId: UUID?, callerActivityInfo: LannenexActivityInfo?, isRootDestination: Boolean = true, isInterstitialRequired: Boolean = false): NavDirections {
            return ActionDirections.actionCyviTix(request, trackingSearchId, callerActivityInfo, isRootDestination, isInterstitialRequired)
        }

        fun actionToAdmin(): NavDirections {
            return ActionDirections.actionToAdmin()
        }

        fun actionToDeleteAccount(): NavDirections {
            return ActionDirections.actionToDeleteAccount()
        }

        /**
         * email, resendRequestId and eventInvoker are nullable yet required. Omitting the rest
         * gives null activity info and false for both submitOnStart and autoLogin.
         */
        fun actionToEmailLogin(email: String?, resendRequestId: String?, eventInvoker: String?, lannenexActivityInfo: LannenexActivityInfo? = null, submitOnStart: Boolean = false, autoLogin: Boolean = false): NavDirections {
            return ActionDirections.actionToEmailLogin(email, resendRequestId, eventInvoker, lannenexActivityInfo, submitOnStart, autoLogin)
        }

        /**
         * Called with no arguments, it forwards a null request and true for isRootDestination.
         */
        fun actionToExplore(exploreRequest: ExploreRequest? = null, isRootDestination: Boolean = true): NavDirections {
            return ActionDirections.actionToExplore(exploreRequest, isRootDestination)
        }

        /**
         * Has the same parameters and defaults as actionToExplore but forwards to a separate
         * factory.
         */
        fun actionToExploreStateLess(exploreRequest: ExploreRequest? = null, isRootDestination: Boolean = true): NavDirections {
            return ActionDirections.actionToExploreStateLess(exploreRequest, isRootDestination)
        }

        /**
         * Called with no arguments, deletedAccount is false and isRootDestination is true.
         */
        fun actionToFrontDoor(deletedAccount: Boolean = false, isRootDestination: Boolean = true): NavDirections {
            return ActionDirections.actionToFrontDoor(deletedAccount, isRootDestination)
        }

        /**
         * The default null filter is forwarded as null.
         */
        fun actionToNotificationCenter(filter: AccountNotificationFilter? = null): NavDirections {
            return ActionDirections.actionToNotificationCenter(filter)
        }

        /**
         * sharedUri has no default, so a caller without a URI must pass null.
         */
        fun actionToPriceCheck(sharedUri: Uri?): NavDirections {
            return ActionDirections.actionToPriceCheck(sharedUri)
        }

        fun actionToProfile(isRootDestination: Boolean = true): NavDirections {
            return ActionDirections.actionToProfile(isRootDestination)
        }

        fun actionToShowcase(): NavDirections {
            return ActionDirections.actionToShowcase()
        }

        /**
         * Both flags default to true, so a no-argument call shows the prompt and marks a root
         * destination.
         */
        fun actionToTrips(showSessionInvalidPrompt: Boolean = true, isRootDestination: Boolean = true): NavDirections {
            return ActionDirections.actionToTrips(showSessionInvalidPrompt, isRootDestination)
        }
    }

}
