package apprating

import com.pelratra.android.common.data.tracking.Vertical

/**
 * Records what counts toward showing the app rating prompt: app launches, screen time, searches
 * per vertical, and the first [AppRatingCondition] the user meets.
 */
interface AppRatingConditionTracker {

    /** Records the condition (with the vertical it was met in) unless one is already recorded. */
    fun triggerUserCondition(condition: AppRatingCondition, vertical: Vertical)

    fun triggerFlightSearchCountUserCondition()

    fun triggerHotelSearchCountUserCondition()

    fun triggerCarSearchCountUserCondition()

    fun incrementAppLaunchCounter()

    fun addScreenTimeUsage(screenTimeInSeconds: Int)

    fun incrementFlightSearchCount()

    fun incrementCyviTixCount()

    fun incrementCarSearchCount()
}
