/*
 * Picks which policy dialog to show for a result and shows it through the fragment manager. The
 * public five-argument execute first tries the approval-required message. If that doesn't apply,
 * it falls back to the restriction's disabled message or the policy's own outcome and explanation.
 * Each call shows at most one dialog.
 */
package com.pelratra.android.elvavo.results

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.pelratra.android.AppResources
import com.pelratra.android.common.uicomponents.SimpleDialog
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy

class PolicyDialogPresenter(private val fm: FragmentManager) {

    fun execute(context: Context, travelPolicy: TravelPolicy?, companyRestriction: CompanyRestriction?, vertical: SearchVertical, isLockedDownApprovalXPEnabled: Boolean) {
        // True when there is no restriction or the restriction is not disabled.
        val isNotDisabled = !(companyRestriction != null && companyRestriction.isDisabled)
        if (isLockedDownApprovalXPEnabled && travelPolicy != null && travelPolicy.requiresApproval && isNotDisabled) {
            val stringId = when (vertical) {
                SearchVertical.FLIGHT -> AppResources.StringIds.APPROVAL_REQUIRED_IN_POLICY_FLIGHT_BADGE_MESSAGE
                SearchVertical.STAY -> AppResources.StringIds.APPROVAL_REQUIRED_IN_POLICY_STAY_BADGE_MESSAGE
                else -> AppResources.StringIds.APPROVAL_REQUIRED_IN_POLICY_CAR_BADGE_MESSAGE
            }
            var dialogMessage = context.getString(stringId)
            if (!travelPolicy.isInPolicy) {
                // Out of policy, the vertical message is wrapped in a second format. The policy
                // explanation fills it, or a generic text when the explanation is null or blank.
                // For example, a blank explanation on a stay gives the generic text followed by
                // the stay approval message.
                dialogMessage = context.getString(AppResources.StringIds.APPROVAL_REQUIRED_OUT_OF_POLICY_BADGE_MESSAGE, if (!travelPolicy.policyExplanation.isNullOrBlank()) travelPolicy.policyExplanation else context.getString(AppResources.StringIds.ITEM_DOES_NOT_COMPLIES_WITH_YOUR_COMPANY_TRAVEL_POLICY), dialogMessage)
            }
            SimpleDialog.showDialog(fm, dialogMessage)
            // Returning here keeps the fallback dialogs below from also showing.
            return
        }

        // A disabled restriction wins over the travel policy when both are present.
        if (companyRestriction != null && companyRestriction.isDisabled) {
            execute(companyRestriction)
        } else {
            execute(travelPolicy)
        }
    }

    /**
     * Shows nothing for a null policy or one without policy info available.
     */
    fun execute(travelPolicy: TravelPolicy?) {
        travelPolicy
                ?.takeIf { it.isTravelPolicyInfoAvailable() }
                ?.let { SimpleDialog.showDialog(fm, it.policyOutcome, it.policyExplanation) }
    }

    private fun execute(companyRestriction: CompanyRestriction?) {
        companyRestriction?.let {
            SimpleDialog.showDialog(fm, it.disabledMessage)
        }
    }

}
