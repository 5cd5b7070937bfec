/*
 * Handles the two choices on the flexible-dates onboarding sheet. Each choice records a tracker
 * event and then dispatches CancelAction. Only the use-flexible-dates choice also posts true to
 * the delegate's isFlexibleDatesUseClicked value, and it does so before the cancel is dispatched.
 */
package com.pelratra.android.details.flexdates

import onboarding.VestigoFlexibleOnboardingTracker as LannenexFlexibleOnboardingTracker
import actions.CancelAction
import android.app.Application
import com.pelratra.android.appbase.ComposeViewModel

class FlexibleDatesOnboardingViewModel(
    app: Application,
    private val flexibleDatesDelegate: FlexibleDatesDelegate,
    private val lannenexFlexibleOnboardingTracker: LannenexFlexibleOnboardingTracker,
) : ComposeViewModel(app) {
    fun dismiss() {
        lannenexFlexibleOnboardingTracker.trackFlexibleDatesOnboardingDismiss()
        dispatchAction(CancelAction)
    }
    
    fun onUseFlexibleDatesClicked() {
        lannenexFlexibleOnboardingTracker.trackFlexibleDatesOnboardingUseFlexibleDatesClicked()
        flexibleDatesDelegate.isFlexibleDatesUseClicked().postValue(true)
        dispatchAction(CancelAction)
    }
}
