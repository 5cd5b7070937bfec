package app.feedback

import apprating.AppRatingCondition
import io.reactivex.rxjava3.core.Single

/**
 * Bound in FeedbackModule to the same AppRatingManager singleton that also serves as
 * AppRatingConditionTracker.
 */
interface RatingTriggerListener {
    /**
     * Rating dialog has been shown to user
     */
    fun dialogShown()

    /**
     * Retrieve the value of the user trigger condition
     */
    fun getUserTriggerCondition(): AppRatingCondition?

    /**
     * Retrieve the value of the user trigger condition vertical
     */
    fun getUserTriggerConditionVertical(): String?

    /**
     * Determine whether the user is eligible to see the app rating prompt
     *
     * @return emits true if the rating prompt should be displayed or false if not
     */
    fun shouldShowAppRating(): Single<Boolean>
}
