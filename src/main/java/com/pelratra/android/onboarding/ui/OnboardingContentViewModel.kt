/*
 * Backs one onboarding page: it resolves the page from a saved index, exposes its title, subtitle,
 * image and flag for display, and turns a positive button press into an OnboardingStep emitted on
 * navigationAction. The page index is fixed in the SavedStateHandle on first creation, so a
 * recreated instance shows the same page. The notification-permission request is offered only
 * while permission is not full and the stored shown flag is unset. Tracking calls record the
 * prompt being shown and the user opting in or out.
 */
package com.pelratra.android.onboarding.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.hasFullPermission
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.AppConfiguration
import com.pelratra.android.onboarding.OnboardingPage
import com.pelratra.android.onboarding.OnboardingStep
import com.pelratra.android.onboarding.OnboardingTextProvider
import com.pelratra.android.preferences.MutablePreferences
import pushpermission.PushPermissionContext
import pushpermission.PushPermissionTracker
import app.settings.ApplicationSettings
import tracking.LannenexOnboardingTracker as OnboardingTracker

class OnboardingContentViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
    index: Int,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val applicationSettings: ApplicationSettings,
    private val applicationSettingsRepository: MutablePreferences,
    private val lannenexPushNotificationPermissionTracker:
    PushPermissionTracker,
    private val tracker: OnboardingTracker,
    private val formatter: OnboardingTextProvider,
    buildConfigHelper: AppConfiguration
) : BaseViewModel(app) {

    // Saved value
    private val savedIndex: Int = savedStateHandle[KEY_INDEX_STATE]
        ?: run {
            // ViewModel init
            savedStateHandle[KEY_INDEX_STATE] = index
            index
        }

    /**
     * Throws IndexOutOfBoundsException when savedIndex falls outside OnboardingPage.entries.
     */
    val content = OnboardingPage.entries[savedIndex]
    val navigationAction = SingleLiveEvent<OnboardingStep>()

    /**
     * Resolved once at construction and never refreshed for this instance.
     */
    val title: CharSequence = formatter.getTitle(content)
    val subtitle: CharSequence = formatter.getSubtitle(content)
    val imageResource: Int = content.imageResource
    val isHC: Boolean = buildConfigHelper.isHotelscombined

    /**
     * Always emits LOGIN_SCREEN, whatever the page or permission state.
     */
    fun checkForNextAction() {
        navigationAction.value = OnboardingStep.LOGIN_SCREEN
    }

    fun getPositiveCTALabel(hasFullPermission: Boolean): String =
        formatter.getPositiveCTALabel(content, hasFullPermission)

    fun onPositiveAction() {
        when (content) {
            OnboardingPage.PROPOSITION -> {
                tracker.trackPropositionScreenContinueClick()
                navigationAction.value = OnboardingStep.NEXT_SCREEN
            }

            OnboardingPage.AHA_MOMENT -> {
                tracker.trackAhaMomentScreenEnablePriceAlertsClick()
                // Both conditions must hold: if full permission is already granted or the prompt
                // was already shown, this is false and the flow goes to login. The check reads
                // applicationSettings, while the flag is written through
                // applicationSettingsRepository.
                val canAskForRequest =
                    !notificationsPermissionsDelegate.hasFullPermission() &&
                        !applicationSettings.hasShownRequestPermission()
                if (canAskForRequest) {
                    // Recorded before navigating, so the request is not offered again once the
                    // stored flag reads as set.
                    applicationSettingsRepository.setHasShownRequestPermission()
                    lannenexPushNotificationPermissionTracker.trackShowEvent(PushPermissionContext.ONBOARDING)
                    navigationAction.value = OnboardingStep.REQUEST_PERMISSION
                } else {
                    // If the user has already been asked or has full permission,
                    // go to the login screen
                    checkForNextAction()
                }
            }
        }
    }

    fun trackOptIn() {
        lannenexPushNotificationPermissionTracker.trackOptInEvent(PushPermissionContext.ONBOARDING)
    }

    fun trackOptOut() {
        lannenexPushNotificationPermissionTracker.trackOptOutEvent(PushPermissionContext.ONBOARDING)
    }

    private companion object {
        @Deprecated("Note that the key might clash with the key used above")
        const val KEY_INDEX_STATE = "index"
    }
}
