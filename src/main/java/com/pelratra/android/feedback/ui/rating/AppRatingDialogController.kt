/*
 * Chooses how to ask for an app rating when showRatingDialog is called. The in-app review flow is
 * used when the feature flag is on, Play Services is available and the trigger repository agrees.
 * Otherwise a two-second delayed check is scheduled. That check launches a user-experience prompt
 * only for eligible, non-deep-linked activities. The delayed subscription is added to the shared
 * CompositeDisposable, and the repository is told the dialog was shown before either kind of
 * prompt appears.
 */
package com.pelratra.android.feedback.ui.rating

import app.feedback.RatingTriggerListener
import app.feedback.prompt.PromptStartType
import app.feedback.prompt.CarEmergencyWarning as UserExperiencePromptStarter
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.feedback.ui.userprompt.LannenexUserPromptData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import playservices.PlayServicesAvailability
import rating.RatingDialogHandler
import schedulers.SchedulersProvider
import userfeedback.UserFeedbackPromptCapable

class AppRatingDialogController(
    private val appRatingConditionRepository: RatingTriggerListener,
    private val schedulersProvider: SchedulersProvider,
    private val appConfig: AppFeatureConfig,
    private val applicationSettings: ApplicationSettings,
    private val compositeDisposable: CompositeDisposable,
    private val inAppReviewDialog: InAppReviewDialog,
    private val playServicesController: PlayServicesAvailability,
) : RatingDialogHandler {

    /**
     * The && chain short-circuits, so the availability check and the blocking repository read run
     * only when the flag is on. The blockingGet waits on the calling thread.
     */
    private val shouldDisplayInAppReview: Boolean
        get() = appConfig.Feature_Google_In_App_Review_API() &&
                isGooglePlayServicesAvailable &&
                appRatingConditionRepository.shouldShowAppRating().blockingGet()

    /**
     * True when the launching intent carries either the deep-link or the notification flag. A null
     * intent counts as not deep-linked.
     */
    private val BaseActivity.isDeeplink: Boolean
        get() {
            val activityIntent = intent
            return activityIntent != null &&
                    (activityIntent.getBooleanExtra("com.pelratra.android.linking.KEY_LAUNCHED_FROM_DEEP_LINK", false) ||
                            activityIntent.getBooleanExtra("GATrackerUtils.KEY_LAUNCHED_FROM_NOTIFICATION", false))
        }

    // Re-checks availability before reading the stored result.
    private val isGooglePlayServicesAvailable: Boolean
        get() {
            playServicesController.checkAvailability()
            return playServicesController.isGooglePlayServicesAvailable()
        }

    /**
     * All five conditions must hold. The is check comes before the cast, so the cast runs only on
     * UserFeedbackPromptCapable activities.
     */
    private fun shouldPromptDialog(shouldShowAppRating: Boolean, activity: BaseActivity): Boolean {
        return shouldShowAppRating &&
                !activity.isDeeplink &&
                activity is UserFeedbackPromptCapable &&
                (activity as UserFeedbackPromptCapable).shouldHandleUserPrompts() &&
                !applicationSettings.isPwC
    }

    /**
     * The repository result is delayed 2 seconds on the computation scheduler, then handled on
     * main. Errors are only logged. The returned Disposable is owned by the caller.
     */
    fun promptRatingDialogIfReady(activity: BaseActivity): Disposable {
        return appRatingConditionRepository.shouldShowAppRating()
            .delay(2, TimeUnit.SECONDS, schedulersProvider.computation())
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({ shouldShowAppRating ->
                if (shouldPromptDialog(shouldShowAppRating, activity)) {
                    val condition = appRatingConditionRepository.getUserTriggerCondition()
                    val conditionVertical = appRatingConditionRepository.getUserTriggerConditionVertical()

                    // Records the dialog as shown before the prompt is started.
                    appRatingConditionRepository.dialogShown()

                    // The prompt id comes from the activity's page type. triggerActionName is null
                    // when there is no trigger condition.
                    val lannenexUserPromptData = LannenexUserPromptData(
                        vertical = Vertical.of(conditionVertical),
                        promptId = (activity as UserFeedbackPromptCapable).pageType,
                        triggerActionName = condition?.eventName
                    )

                    UserExperiencePromptStarter(
                        PromptStartType.PENDING_ACTION,
                        lannenexUserPromptData
                    ).execute(activity, null)
                }
            }, RxErrorHandlers.rx3LogExceptions())
    }

    override fun showRatingDialog(activity: BaseActivity) {
        if (shouldDisplayInAppReview) {
            inAppReviewDialog.startAppReviewFlow(activity)
        } else {
            // Adding the subscription to the shared CompositeDisposable ties the delayed prompt to
            // that container's lifetime.
            compositeDisposable.add(promptRatingDialogIfReady(activity))
        }
    }
}
