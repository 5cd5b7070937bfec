/*
 * Builds the display state for a trip's policy and approval badge, which data binding reads. Each
 * secondary constructor fills every field from a different source: policy data with a restriction
 * and optional approval details, a bare approval state, or a state with a price and a lock flag.
 * The primary constructor only holds the resolved values. At tap time, onClick decides whether the
 * stored click callback runs, using the lock flag and the portrait_only resource.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.R
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy

class ApprovalBadgeState(
    val policyText: CharSequence? = null,
    @ColorRes val policyColor: Int? = null,
    @DrawableRes val policyIcon: Int? = null,
    val policyVisible: Boolean = false,
    @DrawableRes val approvalButtonIcon: Int? = null,
    val approvalButtonText: String? = null,
    @ColorRes val approvalButtonColor: Int? = null,
    val approvalButtonEnabled: Boolean = false,
    val approvalButtonVisible: Boolean = false,
    val gapVisible: Boolean = false,
    @DrawableRes val background: Int? = null,
    private val clickCallback: ((View) -> Unit)? = null,
    val infoClickCallback: View.OnClickListener? = null,
    val badgeVisible: Boolean = true,
    private val isK4BLockedDownApproval: Boolean = false,
    val approvalState: ApprovalState? = null,
) : BaseObservable() {

    /**
     * Runs the callback only when this badge belongs to a locked-down approval or the device's
     * portrait_only flag is false. Otherwise a tap does nothing, even if a callback was supplied.
     */
    fun onClick(view: View) {
        if (isK4BLockedDownApproval || !view.resources.getBoolean(R.bool.portrait_only)) {
            clickCallback?.invoke(view)
        }
    }

    /**
     * The policy counts as in policy only if it exists, is marked in policy and no restriction is
     * disabled. For example, an in-policy policy with no restriction and no approval details gives
     * the positive color, check icon and positive background, a visible policy line, and an
     * enabled active button with the request-approval text. Once approval details exist, the
     * policy line hides, the button is disabled, and its color and background come from the
     * approval state. The button is always visible then; without details it needs a policy that
     * requires approval, a callback and portrait_only false.
     */
    constructor(
        context: Context,
        companyRestriction: CompanyRestriction?,
        travelPolicy: TravelPolicy?,
        approvalDetails: TripApprovalDetails?,
        clickCallback: ((View) -> Unit)?,
        infoClickCallback: View.OnClickListener?,
    ) : this(
        policyText = if (companyRestriction?.isDisabled == true) {
            // A disabled restriction replaces the policy outcome text, even when the policy itself
            // is in policy.
            SpannableTextUtils.makeSubstringBold(context.getString(R.string.NOT_ALLOWED))
        } else {
            travelPolicy?.policyOutcome
        },
        policyColor = if (travelPolicy != null && travelPolicy.isInPolicy
                && (companyRestriction == null || !companyRestriction.isDisabled)) R.color.k4bColorPositive else R.color.k4bColorNegative,
        policyIcon = if (travelPolicy != null && travelPolicy.isInPolicy
                && (companyRestriction == null || !companyRestriction.isDisabled)) R.drawable.ic_brivelio_check_alt else R.drawable.ic_brivelio_info,
        policyVisible = approvalDetails == null,
        approvalButtonIcon = approvalDetails?.let { details ->
            if (details.approvalState.isApproved) {
                // The button icon is null when there are no approval details, so only a state with
                // details gets an icon.
                R.drawable.ic_brivelio_check_alt
            } else {
                R.drawable.ic_brivelio_info
            }
        },
        approvalButtonText = approvalDetails?.approvalMessage ?: context.getString(R.string.SEARCH_RESULTS_TRAVEL_POLICY_REQUEST_APPROVAL),
        approvalButtonColor = if (approvalDetails == null) R.color.k4bColorActive else approvalStateColor[approvalDetails.approvalState],
        approvalButtonEnabled = approvalDetails == null,
        approvalButtonVisible = approvalDetails != null || travelPolicy != null && travelPolicy.requiresApproval
                && clickCallback != null && !context.resources.getBoolean(R.bool.portrait_only),
        gapVisible = approvalDetails == null && clickCallback != null && !context.resources.getBoolean(R.bool.portrait_only),
        background = if (approvalDetails == null) {
            // Without approval details, the background uses the same in-policy test as the color
            // and icon.
            if (travelPolicy != null && travelPolicy.isInPolicy
                    && (companyRestriction == null || !companyRestriction.isDisabled)) R.drawable.bg_business_trip_positive else R.drawable.bg_business_trip_negative
        } else {
            approvalStateBackground[approvalDetails.approvalState]
        },
        badgeVisible = travelPolicy != null || companyRestriction?.isDisabled == true,
        clickCallback = clickCallback,
        infoClickCallback = infoClickCallback,
        approvalState = approvalDetails?.approvalState,
    )

    /**
     * A minimal badge that shows only the approval button. Its label comes from the state, and it
     * falls back to the neutral color when the state has no mapped color. It has no callback, so
     * the button stays disabled and taps do nothing.
     */
    constructor(context: Context, approvalState: ApprovalState) : this(
        approvalButtonText = context.getString(approvalStateLabel(approvalState)),
        approvalButtonColor = approvalStateColor[approvalState] ?: R.color.k4bColorNeutral,
        approvalButtonVisible = true,
        background = approvalStateBackground[approvalState],
        approvalState = approvalState,
    )

    /**
     * The badge text may include the localized price. The button is enabled only when a callback
     * is given, and the lock flag lets onClick run that callback whatever portrait_only says.
     */
    constructor(
        context: Context,
        localizedPrice: String?,
        approvalState: ApprovalState,
        isK4BLockedDownApproval: Boolean,
        clickCallback: ((View) -> Unit)?,
    ) : this(
        approvalButtonIcon = if (approvalState.isApproved) R.drawable.ic_brivelio_check_alt else R.drawable.ic_brivelio_info,
        approvalButtonText = getFormatBadgeTextIfRequired(context, approvalState, localizedPrice),
        approvalButtonColor = approvalStateColor[approvalState] ?: R.color.k4bColorNeutral,
        approvalButtonVisible = true,
        approvalButtonEnabled = clickCallback != null,
        background = approvalStateBackground[approvalState],
        clickCallback = clickCallback,
        isK4BLockedDownApproval = isK4BLockedDownApproval,
        approvalState = approvalState,
    )

}
