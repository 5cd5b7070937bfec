/*
 * Gives the profile screen a fixed set of navigation actions. Each companion function forwards its
 * arguments unchanged, in the same order, to the like-named function in ActionDirections and
 * returns the NavDirections that function builds. The private constructor leaves the companion as
 * the only entry point. The defaults declared here are what a caller gets when it omits an
 * argument.
 */
package com.pelratra.android.profile

import android.net.Uri
import androidx.navigation.NavDirections
import com.pelratra.android.ActionDirections
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhoto
import java.util.UUID

class ProfileDirections private constructor() {
    companion object {
        /**
         * trackingSearchId and callerActivityInfo have no defaults and must be passed even when
         * they are null. By default the action is a root destination with no interstitial.
         */
        fun actionCyviTix(
            request: StaysSearchRequest,
            trackingSearchId: UUID?,
            callerActivityInfo: LannenexActivityInfo?,
            isRootDestination: Boolean = true,
            isInterstitialRequired: Boolean = false,
        ): NavDirections = ActionDirections.actionCyviTix(request, trackingSearchId, callerActivityInfo,
                isRootDestination, isInterstitialRequired)

        /**
         * Only lannenexActivityInfo, submitOnStart and autoLogin have defaults. The three string
         * arguments must always be passed, though each may be null.
         */
        fun actionToEmailLogin(
            email: String?,
            resendRequestId: String?,
            eventInvoker: String?,
            lannenexActivityInfo: LannenexActivityInfo? = null,
            submitOnStart: Boolean = false,
            autoLogin: Boolean = false,
        ): NavDirections = ActionDirections.actionToEmailLogin(email, resendRequestId, eventInvoker,
                lannenexActivityInfo, submitOnStart, autoLogin)

        /**
         * Takes the same parameters and defaults as actionToExploreStateLess; the two differ only
         * in which ActionDirections action they forward to.
         */
        fun actionToExplore(exploreRequest: ExploreRequest? = null, isRootDestination: Boolean = true): NavDirections =
                ActionDirections.actionToExplore(exploreRequest, isRootDestination)

        fun actionToExploreStateLess(
            exploreRequest: ExploreRequest? = null,
            isRootDestination: Boolean = true,
        ): NavDirections = ActionDirections.actionToExploreStateLess(exploreRequest, isRootDestination)

        /**
         * Both flags are forwarded as given. If they are omitted, deletedAccount is false and the
         * action is a root destination.
         */
        fun actionToFrontDoor(deletedAccount: Boolean = false, isRootDestination: Boolean = true): NavDirections =
                ActionDirections.actionToFrontDoor(deletedAccount, isRootDestination)

        /**
         * A null filter, which is also the default, is forwarded as null and not replaced here.
         */
        fun actionToNotificationCenter(filter: AccountNotificationFilter? = null): NavDirections =
                ActionDirections.actionToNotificationCenter(filter)

        fun actionToProfile(isRootDestination: Boolean = true): NavDirections =
                ActionDirections.actionToProfile(isRootDestination)

        /**
         * Unlike most flags here, showSessionInvalidPrompt defaults to true, so a caller must pass
         * false explicitly to forward false.
         */
        fun actionToTrips(showSessionInvalidPrompt: Boolean = true, isRootDestination: Boolean = true): NavDirections =
                ActionDirections.actionToTrips(showSessionInvalidPrompt, isRootDestination)

        /**
         * This function and the other parameterless ones here only return the matching
         * ActionDirections action; they add no arguments or defaults.
         */
        fun actionAdminCookies(): NavDirections = ActionDirections.actionAdminCookies()

        fun actionSyriVia(): NavDirections = ActionDirections.actionSyriVia()

        fun actionExperiments(): NavDirections = ActionDirections.actionExperiments()

        /**
         * All four values are required and non-null, and the photo array is passed on as the same
         * reference.
         */
        fun actionHotelDetailPhotos(
            hotelPhotos: Array<HotelPhoto>,
            hotelName: String,
            cityName: String,
            hotelId: String,
        ): NavDirections = ActionDirections.actionHotelDetailPhotos(hotelPhotos, hotelName, cityName, hotelId)

        fun actionMivaTroProfile(): NavDirections = ActionDirections.actionMivaTroProfile()

        fun actionMivaTroSplash(): NavDirections = ActionDirections.actionMivaTroSplash()

        fun actionPasskeys(): NavDirections = ActionDirections.actionPasskeys()

        fun actionSearchResultsFilter(): NavDirections = ActionDirections.actionSearchResultsFilter()

        fun actionServerFeatures(): NavDirections = ActionDirections.actionServerFeatures()

        fun actionServerSelection(): NavDirections = ActionDirections.actionServerSelection()

        fun actionToAdmin(): NavDirections = ActionDirections.actionToAdmin()

        fun actionToDeleteAccount(): NavDirections = ActionDirections.actionToDeleteAccount()

        /**
         * sharedUri has no default, so every caller must pass it, though it may be null.
         */
        fun actionToPriceCheck(sharedUri: Uri?): NavDirections = ActionDirections.actionToPriceCheck(sharedUri)

        fun actionToShowcase(): NavDirections = ActionDirections.actionToShowcase()
    }
}
