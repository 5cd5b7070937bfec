package com.pelratra.android.trips.controllers

import android.content.Context
import app.functions.VoidAction
import com.pelratra.android.core.Optional2
import com.pelratra.android.trips.model.SavedResult
import com.pelratra.android.trips.model.UserTravelStatViewModel
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.summaries.adapters.items.CartItem
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate

/**
 * The trips list's controller (SmartyContext implements it): the rows of the trips lists, the
 * user's trips preferences, and the saved stays of the upcoming trips.
 */
interface TripsController {

    /** The row asking to refresh an expired mailbox connection, or null when none is due. */
    fun addRefreshEmailConnectionItemIfNeeded(
        preferencesOverviewResponse: Optional2<PreferencesOverviewResponse>,
        refreshEmailConnectionItemListener: TripsRefreshEmailConnectionView.Listener,
    ): TripSummaryBaseItem?

    /** The banner asking a signed-out user to sign in to keep the wishlist. */
    fun addSignInBannerItem(drawerArrowItem: CartItem): TripSummaryBaseItem

    /** The travel stats card's row. */
    fun addTripsStatsItem(
        tripsStatsListener: TripsStatsAdapterItem.TripsStatsListener,
        userTravelStatViewModel: UserTravelStatViewModel,
    ): TripSummaryBaseItem

    fun canShowTripsScreenFilterToggle(): Single<Boolean>

    fun clearStaleShownCheckInNotifications(): Completable

    fun fetchPastTripSummariesV2(searchQuery: String): Observable<List<TripSummaryBaseItem>>

    fun fetchTripSummariesV2(
        searchQuery: String,
        showConnectYourInbox: Boolean,
        connectYourInboxFRFLightPercent: Boolean,
        isLoadingEmails: Boolean,
        onExploreClicked: VoidAction,
        onTripClicked: (TripSummary) -> Unit,
    ): Observable<List<TripSummaryBaseItem>>

    /** The stays saved to upcoming trips with exactly these check-in and check-out dates. */
    fun getHotelSavedItems(checkinDate: LocalDate, checkoutDate: LocalDate?): Single<List<SavedResult>>

    fun getPreferences(forceRefresh: Boolean): Single<Optional2<PreferencesOverviewResponse>>

    fun getTripDetailsViewModel(encodedTripId: String, tripHash: String?, isForceRefresh: Boolean, context: Context): Single<TripDetailsWrapper>

    fun getTripsAdapterItems(
        searchQuery: String,
        shouldShowConnectYourInbox: Boolean,
        disableConnectYourInbox: Boolean,
        isLoadingEmails: Boolean,
    ): Observable<List<TripSummaryBaseItem>>

    fun refreshUpcomingTripsDetailsForNotLoggedInUser(activityContext: Context): Observable<Boolean>
}
