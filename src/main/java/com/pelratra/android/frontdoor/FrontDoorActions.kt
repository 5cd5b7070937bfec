package com.pelratra.android.frontdoor

import android.net.Uri
import com.pelratra.android.ActionDirections
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhoto
import androidx.navigation.NavDirections as l_2
import java.util.UUID

/**
 * Cannot be instantiated. Each companion function forwards its arguments unchanged and in order to
 * ActionDirections, so the defaults declared here are what callers get when they omit an argument.
 */
class FrontDoorActions private constructor() {
    companion object {
        fun actionSyriVia(): l_2 =
            ActionDirections.actionSyriVia()

        fun actionAdminCookies(): l_2 =
            ActionDirections.actionAdminCookies()

        fun actionHotelDetailPhotos(
            hotelPhotos: Array<HotelPhoto>,
            hotelName: String,
            cityName: String,
            hotelId: String,
        ): l_2 =
            ActionDirections
                .actionHotelDetailPhotos(hotelPhotos, hotelName, cityName, hotelId)

        /**
         * Defaults are isRootDestination true and isInterstitialRequired false. The arguments are
         * passed positionally, so their order must match ActionDirections.actionCyviTix.
         */
        fun actionCyviTix(
            request: StaysSearchRequest,
            trackingSearchId: UUID?,
            callerActivityInfo: LannenexActivityInfo?,
            isRootDestination: Boolean = true,
            isInterstitialRequired: Boolean = false,
        ): l_2 =
            ActionDirections.actionCyviTix(
                request,
                trackingSearchId,
                callerActivityInfo,
                isRootDestination,
                isInterstitialRequired,
            )

        fun actionServerFeatures(): l_2 =
            ActionDirections.actionServerFeatures()

        fun actionPasskeys(): l_2 =
            ActionDirections.actionPasskeys()

        fun actionExperiments(): l_2 =
            ActionDirections.actionExperiments()

        /**
         * The three leading nullable Strings share a type, so swapping them still compiles.
         * lannenexActivityInfo defaults to null, and submitOnStart and autoLogin default to false.
         */
        fun actionToEmailLogin(
            email: String?,
            resendRequestId: String?,
            eventInvoker: String?,
            lannenexActivityInfo: LannenexActivityInfo? = null,
            submitOnStart: Boolean = false,
            autoLogin: Boolean = false,
        ): l_2 =
            ActionDirections
                .actionToEmailLogin(
                    email,
                    resendRequestId,
                    eventInvoker,
                    lannenexActivityInfo,
                    submitOnStart,
                    autoLogin,
                )

        /**
         * These defaults match the FrontDoorMainFragmentArgs defaults of false and true.
         */
        fun actionToFrontDoor(
            deletedAccount: Boolean = false,
            isRootDestination: Boolean = true,
        ): l_2 =
            ActionDirections
                .actionToFrontDoor(deletedAccount, isRootDestination)

        fun actionToShowcase(): l_2 =
            ActionDirections.actionToShowcase()

        fun actionSearchResultsFilter(): l_2 =
            ActionDirections.actionSearchResultsFilter()

        fun actionServerSelection(): l_2 =
            ActionDirections.actionServerSelection()

        fun actionToDeleteAccount(): l_2 =
            ActionDirections.actionToDeleteAccount()

        /**
         * showSessionInvalidPrompt defaults to true, unlike most boolean flags in this class.
         */
        fun actionToTrips(
            showSessionInvalidPrompt: Boolean = true,
            isRootDestination: Boolean = true,
        ): l_2 =
            ActionDirections
                .actionToTrips(showSessionInvalidPrompt, isRootDestination)

        fun actionToPriceCheck(sharedUri: Uri?): l_2 =
            ActionDirections.actionToPriceCheck(sharedUri)

        fun actionToAdmin(): l_2 =
            ActionDirections.actionToAdmin()

        fun actionToNotificationCenter(filter: AccountNotificationFilter? = null): l_2 =
            ActionDirections.actionToNotificationCenter(filter)

        fun actionToExplore(
            exploreRequest: ExploreRequest? = null,
            isRootDestination: Boolean = true,
        ): l_2 =
            ActionDirections.actionToExplore(exploreRequest, isRootDestination)

        /**
         * Same parameters and defaults as actionToExplore, but it forwards to a different
         * ActionDirections destination.
         */
        fun actionToExploreStateLess(
            exploreRequest: ExploreRequest? = null,
            isRootDestination: Boolean = true,
        ): l_2 =
            ActionDirections.actionToExploreStateLess(
                exploreRequest,
                isRootDestination,
            )

        fun actionToProfile(isRootDestination: Boolean = true): l_2 =
            ActionDirections.actionToProfile(isRootDestination)

        fun actionMivaTroProfile(): l_2 =
            ActionDirections.actionMivaTroProfile()

        fun actionMivaTroSplash(): l_2 =
            ActionDirections.actionMivaTroSplash()
    }
}
