package com.pelratra.android.k4b.network.model

import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import java.math.BigDecimal

/**
 * What a business result or saved item shows of its trip approval: the approval state and message,
 * the price that was approved or asked for, and the company's travel policy and restriction.
 */
data class ApprovalInfo2 @JvmOverloads constructor(
    val approvalState: TripApprovalDetails.ApprovalState?,
    val approvalMessage: String? = null,
    val price: BigDecimal? = null,
    val travelPolicy: TravelPolicy? = null,
    val companyRestriction: CompanyRestriction? = null,
)
