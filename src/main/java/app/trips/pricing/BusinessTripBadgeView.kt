/*
 * Contract for a presenter that first receives a business trip badge view and then fills it from a
 * trip approval state.
 */
package app.trips.pricing

import com.pelratra.android.businesstrip.BusinessTripBadge
import com.pelratra.android.k4b.network.model.TripApprovalDetails

interface BusinessTripBadgeView {
    fun setBusinessBadgeView(businessBadge: BusinessTripBadge)
    fun populateBusinessBadge(approvalState: TripApprovalDetails.ApprovalState?)
}
