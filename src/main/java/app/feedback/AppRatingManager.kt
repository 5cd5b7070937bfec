/*
 * Decides whether to ask the user for an app rating and records the usage behind that decision,
 * keeping every counter, date and trigger in AppRatingSettings so the state outlives the process.
 * Increment and trigger calls update the stored values, and shouldShowAppRating later compares
 * them with thresholds read from AppFeatureConfig. A trigger condition stays set until dialogShown
 * clears it and stamps the date that delays the next prompt.
 */
package app.feedback

import apprating.AppRatingCondition
import apprating.AppRatingConditionTracker
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.tracking.Vertical
import io.reactivex.rxjava3.core.Single
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * Handles [AppRatingConditionTracker] and [RatingTriggerListener] logic
 */
class AppRatingManager(
    private val appRatingSettings: AppRatingSettings,
    private val appConfig: AppFeatureConfig,
) : AppRatingConditionTracker, RatingTriggerListener {

    override fun shouldShowAppRating(): Single<Boolean> {
        // fromSupplier runs the check again on each subscription, so settings and config are read
        // when subscribed, not when the Single is built. Launches, screen time and the reshow gap
        // must all pass, and then either a stored trigger or any vertical at its search count is
        // enough. Example: 5 launches against a threshold of 5, enough screen time, never shown,
        // no trigger and 3 flight searches with threshold 3 gives true.
        return Single.fromSupplier {
            hasAppLaunches() && hasScreenTime() && eligibleAfterLastShown() && (isUserConditionTriggered() || hasMinimumVerticalSearches())
        }
    }

    private fun isUserConditionTriggered(): Boolean {
        return appRatingSettings.appRatingTriggerCondition != null
    }

    /**
     * The stamped time makes eligibleAfterLastShown hold the prompt back until the reshow days
     * pass, and the vertical is cleared along with the condition so the two stay paired.
     */
    override fun dialogShown() {
        appRatingSettings.dialogLastShownDate = LocalDateTime.now()
        // reset trigger condition once shown
        appRatingSettings.appRatingTriggerCondition = null
        appRatingSettings.appRatingTriggerConditionVertical = null
    }

    override fun getUserTriggerCondition(): AppRatingCondition? {
        return appRatingSettings.appRatingTriggerCondition
    }

    override fun getUserTriggerConditionVertical(): String? {
        return appRatingSettings.appRatingTriggerConditionVertical
    }

    override fun triggerUserCondition(condition: AppRatingCondition, vertical: Vertical) {
        // The first trigger wins: while a condition is stored, later calls return without
        // replacing it or its vertical, until dialogShown clears both.
        if (getUserTriggerCondition() != null) {
            return
        }
        appRatingSettings.appRatingTriggerCondition = condition
        // The vertical is kept as its trackingName string, which getUserTriggerConditionVertical
        // returns unchanged.
        appRatingSettings.appRatingTriggerConditionVertical = vertical.trackingName
    }

    override fun triggerFlightSearchCountUserCondition() {
        val currentSearchCount = appRatingSettings.flightSearchCount
        val searchConditionValue = appConfig.Feature_Vertical_Search_Count()
        // Equality, not >=, so this fires only on a call made while the stored count equals the
        // threshold; with threshold 3 it fires at 3 but not at 2 or 4. The count is only read
        // here, not incremented.
        if (currentSearchCount == searchConditionValue) {
            triggerUserCondition(AppRatingCondition.FLIGHT_SEARCH, Vertical.FLIGHTS)
        }
    }

    override fun triggerHotelSearchCountUserCondition() {
        val currentSearchCount = appRatingSettings.staysSearchCount
        val searchConditionValue = appConfig.Feature_Vertical_Search_Count()
        if (currentSearchCount == searchConditionValue) {
            triggerUserCondition(AppRatingCondition.HOTEL_SEARCH, Vertical.HOTELS)
        }
    }

    override fun triggerCarSearchCountUserCondition() {
        val currentSearchCount = appRatingSettings.carsSearchCount
        val searchConditionValue = appConfig.Feature_Vertical_Search_Count()
        if (currentSearchCount == searchConditionValue) {
            triggerUserCondition(AppRatingCondition.CAR_SEARCH, Vertical.CARS)
        }
    }

    override fun incrementAppLaunchCounter() {
        appRatingSettings.appLaunchCount = (appRatingSettings.appLaunchCount + 1)
    }

    override fun addScreenTimeUsage(screenTimeInSeconds: Int) {
        appRatingSettings.userScreenTimeInSeconds = (appRatingSettings.userScreenTimeInSeconds + screenTimeInSeconds)
    }

    override fun incrementFlightSearchCount() {
        appRatingSettings.flightSearchCount = appRatingSettings.flightSearchCount + 1
    }

    override fun incrementCyviTixCount() {
        appRatingSettings.staysSearchCount = appRatingSettings.staysSearchCount + 1
    }

    override fun incrementCarSearchCount() {
        appRatingSettings.carsSearchCount = appRatingSettings.carsSearchCount + 1
    }

    private fun hasAppLaunches(): Boolean {
        val currentLaunches = appRatingSettings.appLaunchCount
        val launchesCondition = appConfig.Feature_App_Launch_Count()
        return currentLaunches >= launchesCondition
    }

    private fun hasMinimumVerticalSearches(): Boolean {
        return appRatingSettings.flightSearchCount >= appConfig.Feature_Vertical_Search_Count() ||
                appRatingSettings.staysSearchCount >= appConfig.Feature_Vertical_Search_Count() ||
                appRatingSettings.carsSearchCount >= appConfig.Feature_Vertical_Search_Count()
    }

    private fun hasScreenTime(): Boolean {
        val currentScreenTime = appRatingSettings.userScreenTimeInSeconds
        val screenTimeCondition = appConfig.Feature_App_Tracker_Time_Spend()
        // The config value is in minutes and the stored total is in seconds, so 10 becomes 600 and
        // the check passes from 600 seconds on.
        return currentScreenTime >= TimeUnit.MINUTES.toSeconds(screenTimeCondition.toLong())
    }

    private fun eligibleAfterLastShown(): Boolean {
        val lastShownDate = appRatingSettings.dialogLastShownDate
        // A null date means the dialog was never shown, so no waiting period applies.
        if (lastShownDate == null) {
            return true
        }
        val eligibilityConditionDays = appConfig.Feature_Rating_Dialog_Reshow_Days()
        // toDays truncates, so a gap of 6 days 23 hours counts as 6 and fails a threshold of 7.
        val daysInBetween = Duration.between(lastShownDate, LocalDateTime.now()).toDays()
        return daysInBetween >= eligibilityConditionDays
    }
}
