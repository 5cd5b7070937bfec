package com.pelratra.android.elvavo.results.details.common

import android.content.Context
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.results.SearchVertical

/**
 * A details fragment whose rate rows carry business-trip policy: a row asks it for the trip's
 * approval or to explain the row's policy.
 */
interface TravelPolicyInfoFragment {
    fun onTripApprovalRequested(bookingId: String, roomTypeCode: String?, shouldShowApprovalDialog: Boolean)

    fun showTravelPolicyInfo(
        context: Context,
        travelPolicy: TravelPolicy?,
        companyRestriction: CompanyRestriction?,
        vertical: SearchVertical,
        isLockedDownApprovalXPEnabled: Boolean,
    )
}
