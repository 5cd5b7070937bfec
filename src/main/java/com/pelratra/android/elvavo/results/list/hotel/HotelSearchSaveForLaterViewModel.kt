/*
 * Saves and unsaves hotel search results as watched stays, and reports each outcome through
 * one-shot live events and snackbars. Every entry point first checks that price alerts are
 * allowed, then needs a signed-in user or the freemium-saving feature; otherwise it starts a login
 * challenge and remembers the hotel and position until the login result comes back. With
 * save-to-trips on, a save is split in two: the UI is asked to pick a trip, then
 * `onTripToSaveSelected` finishes the save from a stored token. Network calls run on the io
 * scheduler and are observed on main. They are held in one `CompositeDisposable` that is disposed
 * when the ViewModel is cleared, and each failure offers a retry snackbar that runs the same call
 * again.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.AndroidViewModel
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.search.hotels.service.WatchResultType
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.userprompts.TormeDexPrompts
import explore.search.SavedResultTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider

/**
 * Dependencies come from Koin through `KoinComponent`, and each is resolved lazily on first use.
 * The public methods are thin wrappers that route list (Rp), detail (Dp) and toggle callers into a
 * few private flows.
 */
class HotelSearchSaveForLaterViewModel(application: Application) :
    AndroidViewModel(application),
    KoinComponent {

    companion object {
        /**
         * This key and the next one keep the pending login-challenge hotel and position in a
         * `Bundle`, so a save can resume after the activity is recreated.
         */
        private const val KEY_LOGIN_CHALLENGE_HOTEL_ID = "HotelSearchSaveForLaterViewModel.KEY_LOGIN_CHALLENGE_HOTEL_ID"
        private const val KEY_LOGIN_CHALLENGE_RESULT_POSITION = "HotelSearchSaveForLaterViewModel.KEY_LOGIN_CHALLENGE_RESULT_POSITION"
    }

    /**
     * Every Rx call is added here. After `onCleared` disposes it, any new subscription added to it
     * is disposed at once.
     */
    private val subscriptions: CompositeDisposable by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val schedulersProvider: SchedulersProvider by inject()
    /**
     * Gives the current results, to read a hotel's watch state, and the current search id.
     */
    private val searchResultsRepository: HotelSearchStateHolder by inject()
    private val loginController: LoginController by inject()
    private val hotelSearchController: StaysSearchService by inject()
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor by inject()
    private val lannenexWatchlistTracker: SavedResultTracker by inject()
    private val appConfig: AppFeatureConfig by inject()
    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder by inject()

    /**
     * The UI must set this. It is passed as the anchor to every snackbar, including the retry
     * ones.
     */
    var snackbarRootView: View? = null

    /**
     * Set just before a login challenge starts and read once by `loginChallengeFinished`, which
     * clears it.
     */
    private var hotelIdOnLoginChallenge: String? = null
    private var resultPositionOnLoginChallenge: Int? = null
    /**
     * Set only on the save-to-trips path when a search id exists. It holds what
     * `onTripToSaveSelected` needs, and it stays set after that call.
     */
    private var postponedSaveForLater: PostponedSaveForLater? = null

    /**
     * Carries the hotel id of a save or forget that did not succeed, or that was stopped by a
     * failed or declined login.
     */
    val onSflError = SingleLiveEvent<String>()

    /**
     * Holds the search id, the hotel id and the result position. The UI answers it by calling
     * `onTripToSaveSelected`.
     */
    val onSaveItemAction = SingleLiveEvent<Triple<String, String, Int?>>()
    /**
     * Carries a hotel id, or, from the trip-event forget, the trip event id as a string.
     */
    val onUnsaveItemAction = SingleLiveEvent<String>()

    /**
     * Emits the search id and hotel id when the change action of a save snackbar is clicked.
     */
    val onChangeSavedTripAction = SingleLiveEvent<Pair<String, String>>()

    val onTripNameClickedAction = SingleLiveEvent<String>()

    /**
     * The trip id of the latest successful save to a trip.
     */
    val activeTripId = SingleLiveEvent<String>()

    /**
     * Clears the pending fields before anything else, so a second call finds no hotel and does
     * nothing. The save resumes only if login succeeded and the user is now signed in with price
     * alerts allowed; otherwise the hotel is reported as an error.
     */
    private fun loginChallengeFinished(
            isLoginOk: Boolean,
            activityInfo: LannenexActivityInfo,
            isSaveToTripsEnabled: Boolean,
            activity: Activity?
    ) {
        val hotelToSave = hotelIdOnLoginChallenge
        val hotelResultPosition = resultPositionOnLoginChallenge
        hotelIdOnLoginChallenge = null
        resultPositionOnLoginChallenge = null
        if (hotelToSave != null && isLoginOk && applicationSettings.isPriceAlertsAllowed && loginController.isUserSignedIn()) {
            performSaveOrForget(hotelToSave, activityInfo, isSaveToTripsEnabled, hotelResultPosition, activity)
        } else if (hotelToSave != null) {
            // `postValue` is used here, unlike the `setValue` calls elsewhere, so it also works
            // when this is reached off the main thread.
            onSflError.postValue(hotelToSave)
        }
    }

    /**
     * The position is stored next to the id so that tracking after login still gets the original
     * result position.
     */
    private fun loginForSFLChallenge(hotelId: String, resultPosition: Int?, activityForLoginChallenge: Activity) {
        hotelIdOnLoginChallenge = hotelId
        resultPositionOnLoginChallenge = resultPosition
        loginChallengeLauncher.launchLoginChallenge(
            activityForLoginChallenge,
            LoginChallengeType.WATCH_LIST,
            LannenexLoginPayloadEventInvoker.SAVING
        )
    }

    /**
     * Picks the action from the result's current watch state: watched means forget, not watched
     * means save.
     */
    private fun performSaveOrForget(
        hotelId: String,
        activityInfo: LannenexActivityInfo,
        isSaveToTripsEnabled: Boolean,
        resultPosition: Int?,
        activity: Activity?
    ) {
        // The search state must be a CyviTixState, or the cast throws. A hotel id that is not
        // among the current results is ignored silently.
        val hotelResult = searchResultsRepository.searchState.allResults
            .firstOrNull { it.hotelId == hotelId } ?: return
        val hotelWatchState = hotelResult.watchState
        when (hotelWatchState) {
            WatchState.WATCHED -> {
                // The unsave event fires before the request is made, not after it succeeds.
                if (isSaveToTripsEnabled) onUnsaveItemAction.setValue(hotelId)
                performForget(hotelId, activityInfo, isSaveToTripsEnabled, resultPosition)
            }
            WatchState.NOT_WATCHED -> {
                if (isSaveToTripsEnabled) {
                    // If there is no search id, nothing is stored or emitted, and the tap has no
                    // effect.
                    searchResultsRepository.searchState.searchId?.let {
                        postponedSaveForLater = PostponedSaveForLater(hotelId, resultPosition, activityInfo)
                        onSaveItemAction.setValue(Triple(it, hotelId, resultPosition))
                    }
                } else {
                    // Without save-to-trips, the save goes straight to the service with no trip.
                    performSave(hotelId, activityInfo, activity)
                }
            }
            // An undetermined state is only logged, and the user sees no feedback.
            WatchState.UNDETERMINED -> {
                Logger.errorWithExtras(message = "Attempt to save or forget an alert in an unknown state") {
                    addExtra("watchState", hotelResult.watchState)
                }
            }
        }
    }

    /**
     * Save without a trip. The activity is optional and is used only for the post-save prompt.
     */
    private fun performSave(
        hotelId: String,
        activityInfo: LannenexActivityInfo,
        activity: Activity?
    ) {
        // Handlers run on the main scheduler, which is why they can use `setValue` on the live
        // events.
        subscriptions.add(
            hotelSearchController.watchStay(hotelId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    if (WatchResultType.SUCCESS == it.type) {
                        // No result position is known on this path, so tracking gets null.
                        lannenexWatchlistTracker.trackSavedResultToggled(activityInfo, true, hotelId, null)
                        PriceAlertSnackbar.SAVE_PROPERTY_OK.show(
                            snackbarRootView, it.tripName, it.tripId,
                            tripDetailsIntentBuilder
                        )
                        activity?.let { a ->
                            TormeDexPrompts.showTormeDexPromptFromSavingResultIfNeeded(a)
                        }
                    } else {
                        // A non-success result and a thrown error are handled the same way: a
                        // retry snackbar plus an error event.
                        requestSaveRetry(hotelId, activityInfo, activity)
                        onSflError.setValue(hotelId)
                    }
                }, {
                    requestSaveRetry(hotelId, activityInfo, activity)
                    onSflError.setValue(hotelId)
                })
        )
    }

    /**
     * Save into a chosen trip. A null `tripId` is passed through unchanged to the service together
     * with `tripName`.
     */
    private fun performSave(
        tripId: String?,
        tripName: String,
        hotelId: String,
        resultPosition: Int?,
        activityInfo: LannenexActivityInfo,
        shouldShowChangeAction: Boolean,
    ) {
        subscriptions.add(
            hotelSearchController.watchStay(hotelId, tripId, tripName)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    if (WatchResultType.SUCCESS == it.type) {
                        // The active trip changes only when the successful response carries a trip
                        // id.
                        it.tripId?.let { id -> activeTripId.value = id }
                        lannenexWatchlistTracker.trackSavedResultToggled(activityInfo, true, hotelId, resultPosition)
                        // With the change action shown, the search id is read when the action is
                        // clicked, not when the save succeeded. If it is null by then, the click
                        // emits nothing.
                        if (shouldShowChangeAction)
                            {
                            PriceAlertSnackbar.SAVE_PROPERTY_OK.show(
                                snackbarRootView, it.tripName, it.tripId
                            ) {
                                searchResultsRepository.searchState.searchId?.let {
                                        searchId ->
                                    onChangeSavedTripAction.value = Pair(searchId, hotelId)
                                }
                            }
                        } else {
                            PriceAlertSnackbar.SAVE_PROPERTY_OK.show(
                                snackbarRootView, it.tripName, it.tripId,
                                tripDetailsIntentBuilder
                            )
                        }
                    } else {
                        // The retry re-runs the trip-less `performSave`. For example, a failed
                        // save into trip "t1" retries as a plain watch of the same hotel with a
                        // null activity.
                        requestSaveRetry(hotelId, activityInfo, null)
                        onSflError.setValue(hotelId)
                    }
                }, {
                    requestSaveRetry(hotelId, activityInfo, null)
                    onSflError.setValue(hotelId)
                })
        )
    }

    // Used for RP and DP.
    private fun performForget(
        tripId: String,
        tripEventId: Int,
        resultPosition: Int?,
        activityInfo: LannenexActivityInfo
    ) {
        subscriptions.add(
            hotelSearchController.stopWatchingStay(tripId, tripEventId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    if (WatchResultType.SUCCESS == it.type) {
                        lannenexWatchlistTracker.trackSavedResultToggled(
                            activityInfo,
                            false,
                            tripEventId.toString(),
                            resultPosition
                        )
                        onUnsaveItemAction.setValue(tripEventId.toString())
                        showForgetSnackbar(it.tripId, it.tripName)
                    } else {
                        // This path shows only a retry snackbar and never emits `onSflError`.
                        requestForgetRetry(tripId, tripEventId, activityInfo)
                    }
                }, {
                    requestForgetRetry(tripId, tripEventId, activityInfo)
                })
        )
    }

    /**
     * Forget by hotel id. It emits no unsave event on success, because `performSaveOrForget` has
     * already sent one when save-to-trips is on.
     */
    private fun performForget(
        hotelId: String,
        activityInfo: LannenexActivityInfo,
        isSaveToTripsEnabled: Boolean,
        resultPosition: Int?
    ) {
        subscriptions.add(
            hotelSearchController.stopWatchingStay(hotelId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    val wasForgetSuccessful = WatchResultType.SUCCESS == it.type
                    if (wasForgetSuccessful) {
                        lannenexWatchlistTracker.trackSavedResultToggled(
                            activityInfo,
                            false,
                            hotelId,
                            resultPosition
                        )
                        showForgetSnackbar(it.tripId, it.tripName)
                    } else {
                        // `isSaveToTripsEnabled` is used only to carry the flag into the retry.
                        requestForgetRetry(hotelId, activityInfo, isSaveToTripsEnabled)
                        onSflError.setValue(hotelId)
                    }
                }, {
                    requestForgetRetry(hotelId, activityInfo, isSaveToTripsEnabled)
                    onSflError.setValue(hotelId)
                })
        )
    }

    /**
     * The trip-linked snackbar needs both values to be non-empty. For example, tripId "t1" with an
     * empty name falls back to the plain `FORGET_OK`.
     */
    private fun showForgetSnackbar(tripId: String?, tripName: String?) {
        if (tripName.isNullOrEmpty() || tripId.isNullOrEmpty()) {
            PriceAlertSnackbar.FORGET_OK.show(snackbarRootView)
        } else {
            PriceAlertSnackbar.FORGET_PROPERTY_RESULT_OK.show(
                snackbarRootView,
                tripName, tripId, tripDetailsIntentBuilder
            )
        }
    }

    /**
     * The closure captures the original arguments, so the retry repeats the same call. A retry
     * that fails again shows another retry snackbar.
     */
    private fun requestSaveRetry(hotelId: String, activityInfo: LannenexActivityInfo, activity: Activity?) {
        HotelSaveRetryAction.RETRY_SAVE.show(snackbarRootView) {
            performSave(hotelId, activityInfo, activity)
        }
    }

    /**
     * The retry drops the result position, so tracking after a retry gets null.
     */
    private fun requestForgetRetry(hotelId: String, activityInfo: LannenexActivityInfo, isSaveToTripsEnabled: Boolean) {
        HotelSaveRetryAction.RETRY_FORGET.show(snackbarRootView) {
            performForget(hotelId, activityInfo, isSaveToTripsEnabled, null)
        }
    }

    private fun requestForgetRetry(tripId: String, tripEventId: Int, activityInfo: LannenexActivityInfo) {
        HotelSaveRetryAction.RETRY_FORGET.show(snackbarRootView) {
            performForget(tripId, tripEventId, null, activityInfo)
        }
    }

    /**
     * If price alerts are not allowed, the call returns silently. The freemium feature lets a
     * signed-out user save without the login challenge.
     */
    private fun saveOrForgetHotelResult(hotelId: String, activityForLoginChallenge: Activity, isSaveToTripsEnabled: Boolean, resultPosition: Int?) {
        if (applicationSettings.isPriceAlertsAllowed) {
            if (loginController.isUserSignedIn() || appConfig.Feature_Freemium_Saving()) {
                performSaveOrForget(
                        hotelId,
                        lannenexActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge),
                        isSaveToTripsEnabled,
                        resultPosition,
                        activityForLoginChallenge
                )
            } else {
                loginForSFLChallenge(hotelId, resultPosition, activityForLoginChallenge)
            }
        }
    }

    /**
     * Disposing stops callbacks from in-flight requests from touching the events and views after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    /**
     * A null bundle gives -1, which becomes a null position. `getInt` gives 0 for a missing key,
     * so a bundle without the key restores position 0.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        hotelIdOnLoginChallenge = savedInstanceState?.getString(KEY_LOGIN_CHALLENGE_HOTEL_ID)
        val savedResultPosition = savedInstanceState?.getInt(KEY_LOGIN_CHALLENGE_RESULT_POSITION) ?: -1
        resultPositionOnLoginChallenge = savedResultPosition.takeIf { savedResultPosition >= 0 }
    }

    /**
     * A `Bundle` cannot hold a null Int, so -1 stands for no position. For example, null is stored
     * as -1 and restored as null, while 3 round-trips as 3.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_LOGIN_CHALLENGE_HOTEL_ID, hotelIdOnLoginChallenge)
        outState.putInt(KEY_LOGIN_CHALLENGE_RESULT_POSITION, resultPositionOnLoginChallenge ?: -1)
    }

    /**
     * Must follow a `performSaveOrForget` that took the save-to-trips branch. Otherwise the token
     * is null and this throws.
     */
    fun onTripToSaveSelected(tripId: String?, tripName: String, shouldShowChangeAction: Boolean) {
        val token = postponedSaveForLater
                ?: throw NullPointerException("property postponedSavedForLater shouldn't be null at this point. Check HotelSearchSaveForLaterViewModel#performSaveOrForget")
        performSave(
            tripId,
            tripName,
            token.hotelId,
            token.resultPosition,
            token.activityInfo,
            shouldShowChangeAction
        )
    }

    /**
     * Toggle and detail callers have no list position, so both pass null.
     */
    fun saveOrForgetHotelResultToggle(
        hotelId: String,
        activityForLoginChallenge: Activity,
        isSaveToTripsEnabled: Boolean
    ) = saveOrForgetHotelResult(hotelId, activityForLoginChallenge, isSaveToTripsEnabled, null)

    fun saveOrForgetResultDp(
        hotelId: String,
        activityForLoginChallenge: Activity,
        isSaveToTripsEnabled: Boolean
    ) = saveOrForgetHotelResult(hotelId, activityForLoginChallenge, isSaveToTripsEnabled, null)

    /**
     * Only the list entry point forwards a result position.
     */
    fun saveOrForgetResultRp(
        hotelId: String,
        activityForLoginChallenge: Activity,
        isSaveToTripsEnabled: Boolean,
        resultPosition: Int?
    ) = saveOrForgetHotelResult(
        hotelId,
        activityForLoginChallenge,
        isSaveToTripsEnabled,
        resultPosition
    )

    /**
     * This and `loginChallengeFinishedRp` delegate identically. The position comes from the stored
     * challenge state, not from the caller.
     */
    fun loginChallengeFinishedDp(
        isLoginOk: Boolean,
        activityInfo: LannenexActivityInfo,
        isSaveToTripsEnabled: Boolean,
        activity: Activity?
    ) = loginChallengeFinished(isLoginOk, activityInfo, isSaveToTripsEnabled, activity)

    fun loginChallengeFinishedRp(
        isLoginOk: Boolean,
        activityInfo: LannenexActivityInfo,
        isSaveToTripsEnabled: Boolean,
        activity: Activity?
    ) = loginChallengeFinished(isLoginOk, activityInfo, isSaveToTripsEnabled, activity)

    /**
     * Forget by trip id and trip event id. The Int second parameter selects this overload over the
     * search-id one.
     */
    fun forgetResultDp(tripId: String, tripEventId: Int, resultPosition: Int?, activityForLoginChallenge: Activity) {
        performForget(
            tripId,
            tripEventId,
            resultPosition,
            lannenexActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge)
        )
    }

    fun forgetResultRp(tripId: String, tripEventId: Int, resultPosition: Int?, activityForLoginChallenge: Activity) {
        performForget(
            tripId,
            tripEventId,
            resultPosition,
            lannenexActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge)
        )
    }

    /**
     * With a String second parameter, the call resolves to the search-id and hotel-id forget.
     */
    fun forgetResultDp(
        searchId: String,
        hotelId: String,
        resultPosition: Int?,
        activityForLoginChallenge: Activity
    ) {
        performForget(
            searchId, hotelId, resultPosition,
            lannenexActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge)
        )
    }

    fun forgetResultRp(
        searchId: String,
        hotelId: String,
        resultPosition: Int?,
        activityForLoginChallenge: Activity
    ) {
        performForget(
            searchId, hotelId, resultPosition,
            lannenexActivityInfoExtractor.extractActivityInfo(activityForLoginChallenge)
        )
    }

    /**
     * Unlike the hotel-id forget, this overload emits the unsave event only after the service
     * reports success.
     */
    private fun performForget(
        searchId: String,
        hotelId: String,
        resultPosition: Int?,
        activityInfo: LannenexActivityInfo
    ) {
        subscriptions.add(
            hotelSearchController.stopWatchingStay(searchId, hotelId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    val wasForgetSuccessful = WatchResultType.SUCCESS == it.type
                    if (wasForgetSuccessful) {
                        lannenexWatchlistTracker.trackSavedResultToggled(
                            activityInfo,
                            false,
                            hotelId,
                            resultPosition
                        )
                        onUnsaveItemAction.setValue(hotelId)
                        showForgetSnackbar(it.tripId, it.tripName)
                    } else {
                        // A failure shows only a retry snackbar, with no error event.
                        requestForgetRetry(searchId, hotelId, activityInfo)
                    }
                }, {
                    requestForgetRetry(searchId, hotelId, activityInfo)
                })
        )
    }

    /**
     * The retry keeps the search id and hotel id but passes a null position.
     */
    private fun requestForgetRetry(searchId: String, hotelId: String, activityInfo: LannenexActivityInfo) {
        HotelSaveRetryAction.RETRY_FORGET.show(snackbarRootView) {
            performForget(searchId, hotelId, null, activityInfo)
        }
    }
}
