/*
 * Gathers, as static factory methods, the navigation actions callable from the explore screens.
 * Each method forwards its arguments unchanged to the same-named method on ActionDirections and
 * returns the NavDirections built there, so destinations and argument keys are decided in that
 * class, not here. Default parameter values apply only to Kotlin callers. @JvmStatic exposes each
 * method as a Java static, but without @JvmOverloads Java callers must pass every argument.
 */
package com.pelratra.android.explore.ui

import android.net.Uri
import androidx.navigation.NavDirections
import com.pelratra.android.ActionDirections
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhoto
import java.util.UUID

/**
 * The private constructor keeps the class from being instantiated, so only the companion's methods
 * are used.
 */
@Suppress("ClassName", "UNUSED", "MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
public class ExploreNavigationDirections private constructor() {
  public companion object {
    /**
     * The defaults, no request and a root destination of true, match the defaults of
     * ExploreFragmentArgs.
     */
    @JvmStatic
    public fun actionToExplore(exploreRequest: ExploreRequest? = null, isRootDestination: Boolean =
        true): NavDirections = ActionDirections.actionToExplore(exploreRequest, isRootDestination)

    /**
     * Has the same parameters and defaults as actionToExplore but forwards them to a separate
     * ActionDirections method.
     */
    @JvmStatic
    public fun actionToExploreStateLess(exploreRequest: ExploreRequest? = null, isRootDestination:
        Boolean = true): NavDirections =
        ActionDirections.actionToExploreStateLess(exploreRequest, isRootDestination)

    /**
     * trackingSearchId and callerActivityInfo are nullable but have no defaults, so callers must
     * pass them, even as null. The interstitial stays off unless requested.
     */
    @JvmStatic
    public fun actionCyviTix(request: StaysSearchRequest, trackingSearchId: UUID?,
        callerActivityInfo: LannenexActivityInfo?, isRootDestination: Boolean = true,
        isInterstitialRequired: Boolean = false): NavDirections =
        ActionDirections.actionCyviTix(request, trackingSearchId, callerActivityInfo,
        isRootDestination, isInterstitialRequired)

    @JvmStatic
    public fun actionSearchResultsFilter(): NavDirections =
        ActionDirections.actionSearchResultsFilter()

    /**
     * All four arguments are required and non-null, with the photos passed as a typed array.
     */
    @JvmStatic
    public fun actionHotelDetailPhotos(hotelPhotos: Array<HotelPhoto>, hotelName: String,
        cityName: String, hotelId: String): NavDirections =
        ActionDirections.actionHotelDetailPhotos(hotelPhotos, hotelName, cityName, hotelId)

    @JvmStatic
    public fun actionPasskeys(): NavDirections = ActionDirections.actionPasskeys()

    @JvmStatic
    public fun actionToProfile(isRootDestination: Boolean = true): NavDirections =
        ActionDirections.actionToProfile(isRootDestination)

    /**
     * A null filter is the default and is passed through as is.
     */
    @JvmStatic
    public fun actionToNotificationCenter(filter: AccountNotificationFilter? = null): NavDirections
        = ActionDirections.actionToNotificationCenter(filter)

    @JvmStatic
    public fun actionToTrips(showSessionInvalidPrompt: Boolean = true, isRootDestination: Boolean =
        true): NavDirections = ActionDirections.actionToTrips(showSessionInvalidPrompt,
        isRootDestination)

    @JvmStatic
    public fun actionToDeleteAccount(): NavDirections = ActionDirections.actionToDeleteAccount()

    @JvmStatic
    public fun actionMivaTroProfile(): NavDirections =
        ActionDirections.actionMivaTroProfile()

    @JvmStatic
    public fun actionMivaTroSplash(): NavDirections =
        ActionDirections.actionMivaTroSplash()

    /**
     * The first three values are nullable yet have no defaults, so every caller supplies them. The
     * activity info and both flags may be left out.
     */
    @JvmStatic
    public fun actionToEmailLogin(
      email: String?,
      resendRequestId: String?,
      eventInvoker: String?,
      lannenexActivityInfo: LannenexActivityInfo? = null,
      submitOnStart: Boolean = false,
      autoLogin: Boolean = false,
    ): NavDirections = ActionDirections.actionToEmailLogin(email, resendRequestId, eventInvoker,
        lannenexActivityInfo, submitOnStart, autoLogin)

    @JvmStatic
    public fun actionToFrontDoor(deletedAccount: Boolean = false, isRootDestination: Boolean =
        true): NavDirections = ActionDirections.actionToFrontDoor(deletedAccount,
        isRootDestination)

    @JvmStatic
    public fun actionToShowcase(): NavDirections = ActionDirections.actionToShowcase()

    @JvmStatic
    public fun actionToAdmin(): NavDirections = ActionDirections.actionToAdmin()

    @JvmStatic
    public fun actionAdminCookies(): NavDirections = ActionDirections.actionAdminCookies()

    @JvmStatic
    public fun actionExperiments(): NavDirections = ActionDirections.actionExperiments()

    @JvmStatic
    public fun actionSyriVia(): NavDirections = ActionDirections.actionSyriVia()

    @JvmStatic
    public fun actionServerSelection(): NavDirections = ActionDirections.actionServerSelection()

    @JvmStatic
    public fun actionServerFeatures(): NavDirections = ActionDirections.actionServerFeatures()

    /**
     * The shared Uri may be null and is forwarded without checks.
     */
    @JvmStatic
    public fun actionToPriceCheck(sharedUri: Uri?): NavDirections =
        ActionDirections.actionToPriceCheck(sharedUri)
  }
}
