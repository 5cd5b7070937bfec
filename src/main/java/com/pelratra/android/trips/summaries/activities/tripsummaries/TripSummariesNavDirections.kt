/*
 * Static entry points that return NavDirections for actions reachable from the trips summaries
 * screen. Each function forwards its arguments, in the same order, to the matching
 * ActionDirections function and returns that result unchanged. The private constructor leaves the
 * companion as the only way in. The default values declared here are the ones that apply when a
 * caller of these wrappers leaves an argument out.
 */
package com.pelratra.android.trips.summaries.activities.tripsummaries

import android.net.Uri
import androidx.navigation.NavDirections
import com.pelratra.android.ActionDirections
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhoto
import java.util.UUID

class TripSummariesNavDirections private constructor() {

    companion object {
        fun actionAdminCookies(): NavDirections = ActionDirections.actionAdminCookies()

        fun actionSyriVia(): NavDirections = ActionDirections.actionSyriVia()

        fun actionExperiments(): NavDirections = ActionDirections.actionExperiments()

        /**
         * All four arguments are required. The photos are passed as an Array, not a List, exactly
         * as ActionDirections.actionHotelDetailPhotos receives them.
         */
        fun actionHotelDetailPhotos(
            hotelPhotos: Array<HotelPhoto>,
            hotelName: String,
            cityName: String,
            hotelId: String
        ): NavDirections = ActionDirections.actionHotelDetailPhotos(hotelPhotos, hotelName, cityName, hotelId)

        fun actionMivaTroProfile(): NavDirections = ActionDirections.actionMivaTroProfile()

        fun actionMivaTroSplash(): NavDirections = ActionDirections.actionMivaTroSplash()

        fun actionPasskeys(): NavDirections = ActionDirections.actionPasskeys()

        fun actionSearchResultsFilter(): NavDirections = ActionDirections.actionSearchResultsFilter()

        fun actionServerFeatures(): NavDirections = ActionDirections.actionServerFeatures()

        fun actionServerSelection(): NavDirections = ActionDirections.actionServerSelection()

        /**
         * Only request is non-null. trackingSearchId and callerActivityInfo accept null but have
         * no default, so they must still be passed, while isRootDestination defaults to true and
         * isInterstitialRequired to false.
         */
        fun actionCyviTix(
            request: StaysSearchRequest,
            trackingSearchId: UUID?,
            callerActivityInfo: LannenexActivityInfo?,
            isRootDestination: Boolean = true,
            isInterstitialRequired: Boolean = false
        ): NavDirections = ActionDirections.actionCyviTix(
                request,
                trackingSearchId,
                callerActivityInfo,
                isRootDestination,
                isInterstitialRequired
                )

        fun actionToAdmin(): NavDirections = ActionDirections.actionToAdmin()

        fun actionToDeleteAccount(): NavDirections = ActionDirections.actionToDeleteAccount()

        /**
         * email, resendRequestId and eventInvoker have no defaults and must be passed, even as
         * null. lannenexActivityInfo defaults to null, and submitOnStart and autoLogin default to
         * false.
         */
        fun actionToEmailLogin(
            email: String?,
            resendRequestId: String?,
            eventInvoker: String?,
            lannenexActivityInfo: LannenexActivityInfo? = null,
            submitOnStart: Boolean = false,
            autoLogin: Boolean = false
        ): NavDirections = ActionDirections.actionToEmailLogin(
                email,
                resendRequestId,
                eventInvoker,
                lannenexActivityInfo,
                submitOnStart,
                autoLogin
                )

        /**
         * Both explore wrappers share one signature, with a null request and isRootDestination
         * true by default, and differ only in which ActionDirections action they call.
         */
        fun actionToExplore(
            exploreRequest: ExploreRequest? = null,
            isRootDestination: Boolean = true
        ): NavDirections = ActionDirections.actionToExplore(exploreRequest, isRootDestination)

        fun actionToExploreStateLess(
            exploreRequest: ExploreRequest? = null,
            isRootDestination: Boolean = true
        ): NavDirections = ActionDirections.actionToExploreStateLess(exploreRequest, isRootDestination)

        /**
         * Calling this with no arguments forwards (false, true), meaning no deleted account and a
         * root destination.
         */
        fun actionToFrontDoor(deletedAccount: Boolean = false, isRootDestination: Boolean = true):
                NavDirections = ActionDirections.actionToFrontDoor(deletedAccount, isRootDestination)

        /**
         * Calling this with no argument forwards a null filter.
         */
        fun actionToNotificationCenter(filter: AccountNotificationFilter? = null):
                NavDirections = ActionDirections.actionToNotificationCenter(filter)

        /**
         * sharedUri may be null but has no default, so callers must pass it explicitly.
         */
        fun actionToPriceCheck(sharedUri: Uri?): NavDirections =
            ActionDirections.actionToPriceCheck(sharedUri)

        fun actionToProfile(isRootDestination: Boolean = true): NavDirections =
            ActionDirections.actionToProfile(isRootDestination)

        fun actionToShowcase(): NavDirections = ActionDirections.actionToShowcase()

        /**
         * The parameter names and default values match the two fields of
         * TripSummariesContainerFragmentArgs, so calling actionToTrips() with no arguments
         * forwards (true, true), the same pair that fromBundle yields for an empty Bundle.
         */
        fun actionToTrips(
            showSessionInvalidPrompt: Boolean = true,
            isRootDestination: Boolean = true
        ): NavDirections = ActionDirections.actionToTrips(showSessionInvalidPrompt,
                isRootDestination)
    }
}
