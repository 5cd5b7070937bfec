/*
 * Holds the fixed display values for a trip policy row: text, color, icon and whether the approval
 * button shows, plus its callbacks. The secondary constructors map either a TravelPolicy or an
 * approval state onto these values.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.elvavo.model.TravelPolicy

class TripPolicyViewModel(
    val policyText: String,
    val policyColor: Int,
    val policyIcon: Int,
    val approvalButtonVisible: Boolean,
    private val clickCallback: (() -> Unit)?,
    val infoClickCallback: View.OnClickListener?
) : BaseObservable() {

    /**
     * In-policy trips get the positive color and the check icon, and other trips the negative
     * color and the info icon. The button shows only if it is enabled and the policy requires
     * approval. For example, enabled, out of policy and requiring approval gives a visible button.
     */
    constructor(
        travelPolicy: TravelPolicy,
        approvalButtonEnabled: Boolean,
        clickCallback: (() -> Unit)?,
        infoClickCallback: View.OnClickListener?
    ) : this(
        policyText = travelPolicy.policyOutcome,
        policyColor = if (travelPolicy.isInPolicy) AppResources.ColorRes.foreground_positive_default else AppResources.ColorRes.foreground_negative_default,
        policyIcon = if (travelPolicy.isInPolicy) AppResources.DrawableRes.ic_brivelio_check_alt else AppResources.DrawableRes.ic_brivelio_info,
        approvalButtonVisible = approvalButtonEnabled && travelPolicy.requiresApproval,
        clickCallback = clickCallback,
        infoClickCallback = infoClickCallback
    )

    /**
     * Each state passed in must have an entry in approvalStateColor, or !! throws. The button is
     * always hidden and there is no click callback.
     */
    constructor(
        context: Context,
        approvalState: TripApprovalDetails.ApprovalState,
        infoClickCallback: View.OnClickListener?
    ) : this(
        policyText = context.getString(approvalStateLabel(approvalState)),
        policyColor = approvalStateColor[approvalState]!!,
        policyIcon = if (approvalState.isApproved) AppResources.DrawableRes.ic_brivelio_check_alt else AppResources.DrawableRes.ic_brivelio_info,
        approvalButtonVisible = false,
        clickCallback = null,
        infoClickCallback = infoClickCallback,
    )

    /**
     * Does nothing when clickCallback is null, as it always is for the approval-state constructor.
     */
    fun onClick() = clickCallback?.invoke()

}
