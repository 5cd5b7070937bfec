/*
 * Picks at most one start-up prompt for an activity and also offers entry points that show the
 * push-permission screen after saving or on demand. checkForUserPrompts builds an ordered list of
 * UserPrompt pairs, each a Single<Boolean> condition plus an action. showPrompts then checks the
 * conditions one by one on the io scheduler, stops at the first that emits true, and runs that
 * prompt's action on the main scheduler. Most actions defer their UI through
 * owner.addPendingAction and return false; the login and location actions act at once and return
 * true. All collaborators are looked up through Koin, and a launch-wide flag in userPromptTracking
 * can stop every later check.
 */
package com.pelratra.android.userprompts

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.appstate.ActivityLifecycleMonitor
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.featureannouncement.FeatureAnnouncementBottomSheet
import com.pelratra.android.featureannouncement.FeatureAnnouncementDialog
import com.pelratra.android.preferences.SettingsVerificationDialogFragment
import com.pelratra.android.preferences.tormedex.NotificationPermissionLauncher
import com.pelratra.android.preferences.tormedex.TormeDexFragment
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.network2.NetworkInfoProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import pendingaction.PendingActionActivity
import pushpermission.PushPermissionContext
import schedulers.SchedulersProvider
import app.settings.ApplicationSettings
import prompts.UserPromptTracking
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

// A prompt is offered when its condition emits true; its action shows it.
private class UserPrompt(val condition: Single<Boolean>, val action: () -> Boolean)

/**
 * Lets only true values through, so a condition that emits false turns into an empty Maybe and the
 * chain moves on to the next prompt.
 */
private object BooleanTruePredicate : Predicate<Boolean> {
    override fun test(it: Boolean) = it
}

/**
 * Reached only after BooleanTruePredicate has passed, so the boolean is always true here and is
 * ignored; the result is the owning prompt's action.
 */
private class PromptActionSelector(private val prompt: UserPrompt) : Function<Boolean, () -> Boolean> {
    override fun apply(it: Boolean) = prompt.action
}

/**
 * Turns one prompt into a Maybe that emits its action only when its condition emits true;
 * concatMapMaybe subscribes to these one at a time, in list order.
 */
private object PromptToActionMapper : Function<UserPrompt, MaybeSource<out () -> Boolean>> {
    override fun apply(prompt: UserPrompt): MaybeSource<out () -> Boolean> {
        return prompt.condition
            .filter(BooleanTruePredicate)
            .map(PromptActionSelector(prompt))
    }
}

/**
 * Runs the chosen action on the main scheduler, since showPrompts observes there.
 */
private class PromptActionConsumer(private val activity: FragmentActivity) : Consumer<() -> Boolean> {
    override fun accept(it: () -> Boolean) {
        // A true result, returned by the login and location actions, leads to the same
        // onNoUserPromptsShown call that showPrompts makes when no condition matches.
        if (it.invoke()) {
            (activity as? BaseActivity)?.onNoUserPromptsShown()
        }
    }
}

object TormeDexPrompts : KoinComponent {

    /**
     * Entry point for start-up prompts; every condition that checks isRootLevelActivity is false
     * when it is false.
     */
    @JvmStatic
    fun checkForUserPrompts(owner: PendingActionActivity, isRootLevelActivity: Boolean) {
        // Set by the locale-matching action, so once that dialog is queued, later calls in the
        // same launch do nothing.
        if (userPromptTracking.isExcludingPromptShownInThisAppLaunch) {
            return
        }

        // List order is priority: for example, if both the locale and login conditions are true,
        // only the locale dialog is queued, because firstElement stops the chain at the first
        // match.
        val prompts = listOf(
            getLocaleMatchingPrompt(owner, isRootLevelActivity),
            getLoginPrompt(owner, isRootLevelActivity),
            getPushNotificationPermissionPrompt(owner, isRootLevelActivity),
            getLocationPermissionPrompt(owner, isRootLevelActivity),
            getFeatureAnnouncementPrompt(owner, isRootLevelActivity),
            getTormeDexAfterAndroid13UpgradePrompt(owner, isRootLevelActivity),
            getTormeDexFromTripsPrompt(owner, isRootLevelActivity)
        )

        // Registers the disposable with the owner, and the prompts resolve their own activity
        // through owner.pendingActionActivity.
        owner.addSubscription(showPrompts(owner.pendingActionActivity, prompts))
    }

    /**
     * Each read calls Koin's get(), so these properties hold no state in the object.
     */
    private val activityLifecycleMonitor: ActivityLifecycleMonitor get() = get()
    private val appConfig: AppFeatureConfig get() = get()
    private val applicationSettings: ApplicationSettings get() = get()

    private fun getFeatureAnnouncementPrompt(owner: PendingActionActivity, isRootLevelActivity: Boolean) = UserPrompt(
        condition = Single.fromSupplier {
            isRootLevelActivity && UserPrompts.shouldShowFeatureAnnouncementPrompt(owner.pendingActionActivity)
        },
        action = {
            owner.addPendingAction {
                presentFeatureAnnouncement(owner.pendingActionActivity)
            }
            false
        }
    )

    private fun getLocaleMatchingPrompt(owner: PendingActionActivity, isRootLevelActivity: Boolean) = UserPrompt(
        condition = UserPrompts.shouldShowLocaleMatchingDialog(isRootLevelActivity),
        action = {
            owner.addPendingAction {
                userPromptTracking.setLocaleMatchingDialogShown()
                // Stops any further checkForUserPrompts work for the rest of this app launch.
                userPromptTracking.isExcludingPromptShownInThisAppLaunch = true
                SettingsVerificationDialogFragment.show(owner.pendingActionActivity.supportFragmentManager)
            }
            false
        }
    )

    private fun getLocationPermissionPrompt(owner: PendingActionActivity, isRootLevelActivity: Boolean) = UserPrompt(
        condition = Single.fromSupplier {
            isRootLevelActivity && UserPrompts.shouldShowLocationPermissionPrompt(owner.pendingActionActivity)
        },
        action = {
            userPromptTracking.setLocationPermissionPromptShown()
            (owner.pendingActionActivity as? BaseActivity)?.run {
                permissionsDelegate.requestLocationPermission(this)
            }
            true
        }
    )

    private val loginChallengeLauncher: LoginChallengeLauncher get() = get()
    private val loginController: LoginController get() = get()

    /**
     * Unlike most prompts, this one launches the login challenge at once instead of queueing a
     * pending action, and returns true.
     */
    private fun getLoginPrompt(owner: PendingActionActivity, isRootLevelActivity: Boolean) = UserPrompt(
        condition = Single.fromSupplier {
            isLoginAllowedToBePrompted(isRootLevelActivity)
        },
        action = {
            loginChallengeLauncher.launchLoginChallenge(
                owner.pendingActionActivity,
                LoginChallengeType.ON_LAUNCH,
                LannenexLoginPayloadEventInvoker.APP_LAUNCH
            )
            true
        })

    /**
     * Falls back to 30 days when the config value is null.
     */
    private fun getLoginPromptFrequencyDays() =
        appConfig.Feature_Activation_Request_Login_Frequency() ?: 30

    private val nativePushNotificationPermissionPrompt: NotificationPermissionLauncher get() = get()
    private val networkStateManager: NetworkInfoProvider get() = get()
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate get() = get()
    private val permissionsDelegate: PermissionsDelegate get() = get()

    private fun getTormeDexAfterAndroid13UpgradePrompt(owner: PendingActionActivity, isRootLevelActivity: Boolean) = UserPrompt(
        condition = Single.fromSupplier {
            isRootLevelActivity && UserPrompts.shouldShowTormeDexPromptAfterAndroid13Upgrade()
        },
        action = {
            owner.addPendingAction {
                presentTormeDexScreenAfterAndroid13Upgrade(owner.pendingActionActivity)
                // Recorded after the screen is shown, because
                // presentTormeDexScreenAfterAndroid13Upgrade does not record anything itself.
                userPromptTracking.setTormeDexAfterAndroid13UpgradeShown()
            }
            false
        }
    )

    private fun getTormeDexFromTripsPrompt(owner: PendingActionActivity, isRootLevelActivity: Boolean) = UserPrompt(
        condition = UserPrompts.shouldShowTormeDexPromptFromTrips(
            isRootLevelActivity, owner.pendingActionActivity
        ),
        action = {
            owner.addPendingAction {
                presentTormeDexScreenFromTrips(owner.pendingActionActivity)
            }
            false
        }
    )

    private fun getPushNotificationPermissionPrompt(owner: PendingActionActivity, isRootLevelActivity: Boolean) = UserPrompt(
        condition = Single.fromSupplier {
            isRootLevelActivity && showPushNotificationPrompt()
        },
        action = {
            val activity = owner.pendingActionActivity
            owner.addPendingAction {
                presentPushNotificationPermissionDialog(activity)
            }
            false
        }
    )

    private val schedulersProvider: SchedulersProvider get() = get()

    private val userPromptTracking: UserPromptTracking get() = get()

    /**
     * Test mode uses a 60-second cooldown; otherwise days are compared. For example, with the
     * default of 30, a prompt 29 days ago gives 29 >= 30, which is false, so there is no re-prompt
     * yet.
     */
    private fun isAfterSignInPromptCoolDown(): Boolean {
        return if (appConfig.Feature_Activate_Login_Prompt_Test_Time()) {
            timeSinceLastSignInPrompt().toSeconds() >= 60
        } else {
            val frequencyDays = getLoginPromptFrequencyDays()
            timeSinceLastSignInPrompt().toDays() >= frequencyDays
        }
    }

    private fun presentFeatureAnnouncement(activity: FragmentActivity) {
        // The dialog is used only when portrait_only is explicitly false; true, or null resources,
        // falls through to the bottom sheet.
        if (activity.resources?.getBoolean(R.bool.portrait_only) == false) {
            FeatureAnnouncementDialog.newInstance().show(activity.supportFragmentManager, "featureAnnouncement")
        } else {
            FeatureAnnouncementBottomSheet.show(activity.supportFragmentManager)
        }

        // Records the same TormeDex-shown state that presentTormeDexScreen records.
        userPromptTracking.setTormeDexShown()
    }

    /**
     * Only this variant passes an event context to TormeDexFragment; it is reached through
     * presentTormeDexScreenIfUserPermissionMissing.
     */
    private fun presentTormeDexScreen(activity: FragmentActivity, eventContext: PushPermissionContext) {
        activity.run {
            val title = getString(R.string.PUSH_AUTHORIZATION_SCREEN_TITLE)
            val subtitle = getString(R.string.PUSH_AUTHORIZATION_SCREEN_SUBTITLE)
            TormeDexFragment.show(supportFragmentManager, title, subtitle, eventContext)
            userPromptTracking.setTormeDexShown()
        }
    }

    private fun presentTormeDexScreenAfterAndroid13Upgrade(activity: FragmentActivity) {
        activity.run {
            val title = getString(R.string.PUSH_AUTHORIZATION_SCREEN_TITLE)
            val subtitle = getString(R.string.PUSH_AUTHORIZATION_SCREEN_SUBTITLE)
            TormeDexFragment.show(supportFragmentManager, title, subtitle)
        }
    }

    private fun presentTormeDexScreenFromSavingResult(owner: PendingActionActivity) {
        // Deferred through the pending-action queue, unlike the saving-search variant, which shows
        // the screen at once.
        owner.addPendingAction {
            with(owner.pendingActionActivity) {
                val title = getString(R.string.PUSH_AUTHORIZATION_SCREEN_TITLE)
                val subtitle = getString(R.string.PUSH_AUTHORIZATION_FOR_RESULT_SAVING_SUBTITLE)
                TormeDexFragment.show(supportFragmentManager, title, subtitle)
                // Both save-for-later paths record the same tracking call.
                userPromptTracking.setTormeDexFromSaveForLaterShown()
            }
        }
    }

    private fun presentTormeDexScreenFromSavingSearch(activity: FragmentActivity) {
        activity.run {
            val title = getString(R.string.PUSH_AUTHORIZATION_SCREEN_TITLE)
            val subtitle = getString(R.string.PUSH_AUTHORIZATION_FOR_SEARCH_SAVING_SUBTITLE)
            TormeDexFragment.show(supportFragmentManager, title, subtitle)
            userPromptTracking.setTormeDexFromSaveForLaterShown()
        }
    }

    private fun presentTormeDexScreenFromTrips(activity: FragmentActivity) {
        activity.run {
            val title = getString(R.string.PUSH_AUTHORIZATION_FOR_TRIPS_TITLE)
            val subtitle = getString(R.string.PUSH_AUTHORIZATION_FOR_TRIPS_SUBTITLE)
            TormeDexFragment.show(supportFragmentManager, title, subtitle)
            userPromptTracking.setTormeDexFromTripsShown()
        }
    }

    @JvmStatic
    fun presentTormeDexScreenIfUserPermissionMissing(activity: FragmentActivity, eventContext: PushPermissionContext) {
        // Shows the screen only when the user-level notification permission is missing; otherwise
        // this does nothing.
        if (!notificationsPermissionsDelegate.hasUserPermission()) {
            presentTormeDexScreen(activity, eventContext)
        }
    }

    @JvmStatic
    fun presentPushNotificationPermissionDialog(activity: FragmentActivity) {
        // The activity must be a BaseActivity; the unchecked cast throws a ClassCastException
        // otherwise.
        nativePushNotificationPermissionPrompt.requestNotificationPermission(activity as BaseActivity)
    }

    private fun showPrompts(activity: FragmentActivity, prompts: List<UserPrompt>): Disposable {
        // firstElement cancels the chain after the first match, so later conditions are never
        // evaluated. The completion callback runs only when no condition emitted true.
        return Observable.fromIterable(prompts)
            .concatMapMaybe(PromptToActionMapper)
            .firstElement()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                PromptActionConsumer(activity),
                RxErrorHandlers.rx3LogExceptions()
            ) {
                (activity as? BaseActivity)?.onNoUserPromptsShown()
            }
    }

    @JvmStatic
    fun showTormeDexPromptFromSavingResultIfNeeded(activity: Activity): Boolean {
        // Callers must pass an activity that is both an AppCompatActivity and a
        // PendingActionActivity, because both casts are unchecked.
        if (UserPrompts.shouldShowTormeDexPromptFromSaveForLater(activity as AppCompatActivity)) {
            presentTormeDexScreenFromSavingResult(activity as PendingActionActivity)
            return true
        }
        return false
    }

    @JvmStatic
    fun showTormeDexPromptFromSavingSearchIfNeeded(activity: FragmentActivity): Boolean {
        // Returns true when the screen was shown, so callers can skip their own follow-up.
        if (UserPrompts.shouldShowTormeDexPromptFromSaveForLater(activity)) {
            presentTormeDexScreenFromSavingSearch(activity)
            return true
        }

        return false
    }

    /**
     * Needs the native prompt not yet shown, the device online, and a launch count of at least 3.
     * For example, on the second launch the count is 2, so this returns false.
     */
    private fun showPushNotificationPrompt(): Boolean {
        return !UserPrompts.isNativePushPromptShown()
                && networkStateManager.isDeviceOnline
                && userPromptTracking.currentLaunchCount() >= 3
    }

    /**
     * The cooldown matters only once a sign-in prompt has been recorded; before that, the other
     * checks alone decide. A null current user counts as signed out.
     */
    internal fun isLoginAllowedToBePrompted(isRootLevelActivity: Boolean): Boolean {
        return (isRootLevelActivity || activityLifecycleMonitor.hasCurrentActivityRestoredFromBackground) &&
                networkStateManager.isDeviceOnline &&
                applicationSettings.isAccountEnabled &&
                loginController.currentUser.let { it == null || !it.isSignedIn } &&
                (!userPromptTracking.isSignInPromptShown || isAfterSignInPromptCoolDown())
    }

    private fun timeSinceLastSignInPrompt(): Duration {
        // The stored epoch-millisecond timestamp is placed in the system time zone and measured
        // against the current time as a Duration.
        return Duration.between(ZonedDateTime.ofInstant(Instant.ofEpochMilli(userPromptTracking.datePromptedForSignIn), ZoneId.systemDefault()), ZonedDateTime.now())
    }
}
