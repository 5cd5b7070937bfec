/*
 * Shows or hides a business trip approval badge. The badge view is passed in through
 * setBusinessBadgeView, and that call must come before populateBusinessBadge. Application settings
 * are resolved from Koin when the presenter is built.
 */
package app.trips.pricing

import android.view.View
import app.settings.ApplicationSettings
import com.pelratra.android.businesstrip.ApprovalBadgeState
import com.pelratra.android.businesstrip.BusinessTripBadge
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class BusinessTripBadgePresenter : BusinessTripBadgeView, KoinComponent {
    private var businessBadge: BusinessTripBadge? = null
    private val applicationSettings: ApplicationSettings = get()

    override fun setBusinessBadgeView(businessBadge: BusinessTripBadge) {
        this.businessBadge = businessBadge
    }

    override fun populateBusinessBadge(approvalState: TripApprovalDetails.ApprovalState?) {
        val badgeView = businessBadge
        checkNotNull(badgeView) { "Please set business badge view before populating it" }
        // The badge is visible only when business mode is supported and a state is present.
        // checkNotNull throws IllegalStateException if no view was set, and a null state hides the
        // badge without changing its earlier view model.
        badgeView.visibility = if (applicationSettings.isBusinessModeSupported && approvalState != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The view model is still built when business mode is off, so the hidden badge holds the
        // current state.
        if (approvalState != null) {
            badgeView.setViewModel(ApprovalBadgeState(badgeView.context, approvalState))
        }
    }
}
