/*
 * Wraps the ActionDirections factory in one companion-object facade, so front door code gets
 * NavDirections without calling ActionDirections directly. Each function passes its arguments
 * unchanged and in the same order to the ActionDirections function of the same name. Several
 * functions give trailing arguments Kotlin default values, so callers can leave out the usual
 * flags. The object holds no state, and the calls can be made in any order.
 */
package com.pelratra.android.frontdoor

import android.net.Uri
import com.pelratra.android.ActionDirections
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhoto
import androidx.navigation.NavDirections
import java.util.UUID

/**
 * The private constructor stops instances from being created, so every entry point is reached
 * through the companion object.
 */
class FrontDoorActions private constructor() {
    companion object {
        fun actionSyriVia(): NavDirections =
            ActionDirections.actionSyriVia()

        fun actionAdminCookies(): NavDirections =
            ActionDirections.actionAdminCookies()

        /**
         * The three String parameters share a type and are passed positionally, so swapping
         * hotelName, cityName and hotelId at a call site still compiles.
         */
        fun actionHotelDetailPhotos(
            hotelPhotos: Array<HotelPhoto>,
            hotelName: String,
            cityName: String,
            hotelId: String,
        ): NavDirections =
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
        ): NavDirections =
            ActionDirections.actionCyviTix(
                request,
                trackingSearchId,
                callerActivityInfo,
                isRootDestination,
                isInterstitialRequired,
            )

        fun actionServerFeatures(): NavDirections =
            ActionDirections.actionServerFeatures()

        fun actionPasskeys(): NavDirections =
            ActionDirections.actionPasskeys()

        fun actionExperiments(): NavDirections =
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
        ): NavDirections =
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
         * The defaults, deletedAccount false and isRootDestination true, match
         * FrontDoorMainFragmentArgs, whose readers fall back to the same values when a key is
         * absent.
         */
        fun actionToFrontDoor(
            deletedAccount: Boolean = false,
            isRootDestination: Boolean = true,
        ): NavDirections =
            ActionDirections
                .actionToFrontDoor(deletedAccount, isRootDestination)

        fun actionToShowcase(): NavDirections =
            ActionDirections.actionToShowcase()

        fun actionSearchResultsFilter(): NavDirections =
            ActionDirections.actionSearchResultsFilter()

        fun actionServerSelection(): NavDirections =
            ActionDirections.actionServerSelection()

        fun actionToDeleteAccount(): NavDirections =
            ActionDirections.actionToDeleteAccount()

        /**
         * Both flags default to true, so a call with no arguments requests the session-invalid
         * prompt and a root destination.
         */
        fun actionToTrips(
            showSessionInvalidPrompt: Boolean = true,
            isRootDestination: Boolean = true,
        ): NavDirections =
            ActionDirections
                .actionToTrips(showSessionInvalidPrompt, isRootDestination)

        /**
         * sharedUri has no default here, so callers with no URI must pass null explicitly.
         */
        fun actionToPriceCheck(sharedUri: Uri?): NavDirections =
            ActionDirections.actionToPriceCheck(sharedUri)

        fun actionToAdmin(): NavDirections =
            ActionDirections.actionToAdmin()

        /**
         * filter defaults to null, so the notification center can be opened without an
         * AccountNotificationFilter.
         */
        fun actionToNotificationCenter(filter: AccountNotificationFilter? = null): NavDirections =
            ActionDirections.actionToNotificationCenter(filter)

        /**
         * Has the same parameters and defaults as actionToExploreStateLess and differs only in
         * which ActionDirections function it calls.
         */
        fun actionToExplore(
            exploreRequest: ExploreRequest? = null,
            isRootDestination: Boolean = true,
        ): NavDirections =
            ActionDirections.actionToExplore(exploreRequest, isRootDestination)

        fun actionToExploreStateLess(
            exploreRequest: ExploreRequest? = null,
            isRootDestination: Boolean = true,
        ): NavDirections =
            ActionDirections.actionToExploreStateLess(
                exploreRequest,
                isRootDestination,
            )

        /**
         * isRootDestination defaults to true, like the other root-capable actions in this object.
         */
        fun actionToProfile(isRootDestination: Boolean = true): NavDirections =
            ActionDirections.actionToProfile(isRootDestination)

        fun actionMivaTroProfile(): NavDirections =
            ActionDirections.actionMivaTroProfile()

        fun actionMivaTroSplash(): NavDirections =
            ActionDirections.actionMivaTroSplash()
    }
}
