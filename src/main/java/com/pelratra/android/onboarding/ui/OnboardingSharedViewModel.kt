/*
 * Holds state shared by the onboarding pages within one activity: two one-shot commands, for the
 * next screen and for login, plus tracking calls keyed by pager position. Navigation helpers come
 * from the delegate, which the class implements by delegation.
 */
package com.pelratra.android.onboarding.ui

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.onboarding.OnboardingPage
import tracking.LannenexOnboardingTracker as OnboardingTracker

/**
 * ViewModel shared across the onboarding screens, holding navigation commands and tracking.
 */
class OnboardingSharedViewModel(
    app: Application,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val tracker: OnboardingTracker,
) : BaseViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Neither command carries data; the emission itself is the signal.
     */
    val nextScreenCommand = SingleLiveEvent<Unit>()
    val loginScreenCommand = SingleLiveEvent<Unit>()

    /**
     * Maps pager position to page: 0 is PROPOSITION, 1 is AHA_MOMENT, and anything else throws.
     * Each tracking method below therefore throws for a position outside 0..1.
     */
    private fun getContent(position: Int) = when (position) {
        0 -> OnboardingPage.PROPOSITION
        1 -> OnboardingPage.AHA_MOMENT
        else -> throw IllegalArgumentException("Invalid position: $position")
    }

    // Tracking methods
    fun trackBackwardSwipeEvent(position: Int) {
        when (getContent(position)) {
            // No backward-swipe event is tracked for the first page.
            OnboardingPage.PROPOSITION -> {}
            OnboardingPage.AHA_MOMENT -> tracker.trackAhaMomentScreenSwipeForBackward()
        }
    }

    fun trackForwardSwipeEvent(position: Int) {
        when (getContent(position)) {
            OnboardingPage.PROPOSITION -> tracker.trackPropositionScreenSwipeForForward()
            OnboardingPage.AHA_MOMENT -> tracker.trackAhaMomentScreenSwipeForForward()
        }
    }

    fun trackScreenViewEvent(position: Int) {
        when (getContent(position)) {
            OnboardingPage.PROPOSITION -> tracker.trackPropositionScreenView()
            OnboardingPage.AHA_MOMENT -> tracker.trackAhaMomentScreenView()
        }
    }
}
