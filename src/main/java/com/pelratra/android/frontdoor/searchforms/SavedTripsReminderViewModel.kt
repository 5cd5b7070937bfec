/*
 * Backs a reminder bottom sheet for saved trips. `init()` loads the upcoming trips, picks one
 * whose age falls inside a day window, and publishes its name and the days it has left through two
 * LiveData fields. Cancel and sign-in clicks are sent to observers as one-shot events.
 * `signInButtonClicked` launches a login challenge from the hosting fragment and then dismisses
 * it. The trip lookup is registered with the base class and disposed when the view model is
 * cleared, so LiveData stays empty until `init()` has been called and the lookup has finished.
 */
package com.pelratra.android.frontdoor.searchforms

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.trips.summaries.TripSummariesController as TripsSummariesController
import io.reactivex.rxjava3.core.Observable
import reminder.ReminderTracker
import schedulers.SchedulersProvider
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

internal class SavedTripsReminderViewModel(
    app: Application,
    val loginChallengeLauncher: LoginChallengeLauncher,
    val schedulersProvider: SchedulersProvider,
    val tripsSummariesController: TripsSummariesController,
    val loginController: LoginController,
    val appConfig: AppFeatureConfig,
    val lannenexReminderOnSavedResultsTracker: ReminderTracker,
) : BaseViewModel(app) {

    /**
     * Each `call()` emits one event that tells the observer to close the dialog.
     */
    val cancelDialogCommand = SingleLiveEvent<Unit>()

    val signInCommand = SingleLiveEvent<Unit>()

    var tripNameLiveData: MutableLiveData<String> = MutableLiveData<String>()

    var messageDaysLeft: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Converts epoch millis to a local date-time in the device zone and counts whole elapsed days,
     * truncating any partial day: 4 days 23 hours gives 4, and a future timestamp gives a negative
     * count.
     */
    private fun calculateDayDifference(modificationTimestamp: Long): Int {
        val creationTimeDate: LocalDateTime =
            LocalDateTime.ofInstant(Instant.ofEpochMilli(modificationTimestamp), ZoneId.systemDefault())

        return ChronoUnit.DAYS.between(creationTimeDate, LocalDateTime.now()).toInt()
    }

    // Picks the upcoming trip with the fewest days since modification among those
    // between DAYS_AFTER_CREATION_LIMIT and BACKEND_DAYS_LIFETIME_OF_TRIPS_FOR_ANON_USERS days old.
    private fun fetchUpcomingTripsVerifyTripOlderThanFiveDays() {
        val fetchUpcomingTripSubscription = tripsSummariesController.getUpcomingTrips()
            .flatMapObservable { tripSummary ->
                Observable.fromCallable {
                    // Holds pairs of trip name (nullable) and its age in days, only for trips that
                    // pass the window check.
                    val tripsList = mutableListOf<Pair<String?, Int>>()

                    tripSummary.map { tripsSummary ->
                        val diffDays = calculateDayDifference(tripsSummary.modificationTimestamp)
                        // The lower bound is inclusive and the upper bound exclusive, so with
                        // limits of 5 and 7 only trips aged 5 or 6 days are kept.
                        if (DAYS_AFTER_CREATION_LIMIT <= diffDays && diffDays < BACKEND_DAYS_LIFETIME_OF_TRIPS_FOR_ANON_USERS)
                            tripsList.add(tripsSummary.tripName to diffDays)
                    }
                    // If several trips tie, the first in list order wins. If none qualify, the
                    // callable fails, an error for the log handler, so both LiveData values stay
                    // unset.
                    tripsList.minByOrNull { it.second }!!
                }.subscribeOn(schedulersProvider.computation())
            }
            .observeOn(schedulersProvider.main())
            .subscribe({
                // `LiveData.value` may only be set on the main thread, which is why
                // `observeOn(main)` comes before this subscribe.
                tripNameLiveData.value = it.first
                // Days left is the lifetime minus the age, so a trip modified 5 days ago gives 7 -
                // 5 = 2.
                messageDaysLeft.value = BACKEND_DAYS_LIFETIME_OF_TRIPS_FOR_ANON_USERS - it.second
            }, RxErrorHandlers.rx3LogExceptions())
        // Registers the subscription with the base class so that it can be disposed together with
        // the view model.
        addSubscription(fetchUpcomingTripSubscription)
    }

    fun init() {
        fetchUpcomingTripsVerifyTripOlderThanFiveDays()
    }

    fun onCancelButtonClicked() {
        cancelDialogCommand.call()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a pending lookup from writing LiveData after the view model is
        // gone.
        compositeDisposable.dispose()
    }

    /**
     * A null fragment does nothing. A non-null fragment must be a `BottomSheetDialogFragment`, or
     * the cast below throws. The login challenge is launched before the sheet is dismissed, and
     * `dismissAllowingStateLoss` lets the dismissal go through even after the fragment's state has
     * been saved.
     */
    fun signInButtonClicked(fragment: Fragment? = null) {
        fragment?.let {
            loginChallengeLauncher.launchLoginChallenge(
                fragment,
                LoginChallengeType.TRIPS,
                LannenexLoginPayloadEventInvoker.SAVING
            )

            (it as BottomSheetDialogFragment).dismissAllowingStateLoss()
        }
    }

    /**
     * Records the click with the tracker first, then emits the sign-in event to observers.
     */
    fun signInCommandClicked() {
        lannenexReminderOnSavedResultsTracker.trackClickOnSignInOnModel()
        signInCommand.call()
    }

    /**
     * The brand name is passed as the format argument of the title template.
     */
    fun titleName(context: Context): CharSequence = context.resources.getString(
        AppResources.StringResources.FREEMIUM_NOTIFICATION_BOTTOM_SHEET_TITLE,
        context.getString(AppResources.StringResources.BRAND_NAME)
    )

    companion object {
        const val DAYS_AFTER_CREATION_LIMIT = 5

        // Serves both as the exclusive upper age bound and as the base from which days left are
        // computed.
        const val BACKEND_DAYS_LIFETIME_OF_TRIPS_FOR_ANON_USERS = 7
    }
}
