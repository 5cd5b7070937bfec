/*
 * Builds the approval badge state for a business trip from optional approval info. The badge is
 * shown only when the locked-down approval helper agrees and the info carries an approval state or
 * a travel policy. An approval state takes precedence: the badge gets the price, rounded and
 * formatted in the selected currency, and tapping it opens a dialog with the lock-down description
 * from the TripApproval helpers. Otherwise the badge shows the company restriction and the travel
 * policy, and its info tap opens the policy explanation. Every other case yields a hidden badge.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter

class BusinessBadgeViewModelFactory(
    private val appConfig: AppFeatureConfig,
    private val currencyRepository: CurrencyRepository,
    private val priceFormatter: PriceFormatter,
    private val lockedDownApprovalHelper: LockedDownApprovalHelper
) {
    /**
     * Reads approvalState and travelPolicy through safe calls, so a null approvalInfo leaves both
     * null and falls through to the hidden badge.
     */
    fun createBusinessBadgeViewModel(context: Context, approvalInfo: ApprovalInfo2?): ApprovalBadgeState {
        val approvalState = approvalInfo?.approvalState
        val travelPolicy = approvalInfo?.travelPolicy

        if (lockedDownApprovalHelper.isLockedDownApproval() && (approvalState != null || travelPolicy != null)) {

// <editor-fold desc="With Approval States Badge">
            if (approvalState != null) {
                // A missing price leaves localizedPrice null instead of formatting a value, and
                // that null is passed on as the badge's price text.
                val compareToFilterPrice = approvalInfo?.price
                val localizedPrice = if (compareToFilterPrice != null)
                    priceFormatter.formatPriceRounded(compareToFilterPrice, currencyRepository.selectedCurrencyCode)
                else
                    null

                // The click callback builds the description on each tap, so it reads the selected
                // currency and the configured approval percentage at that moment, not when the
                // badge was created.
                return ApprovalBadgeState(
                    context,
                    localizedPrice,
                    approvalState,
                    true,
                    clickCallback = { view ->
                        val description = getLockDownApprovalStateDescription(view.context, approvalInfo, currencyRepository.selectedCurrencyCode, appConfig.Feature_Approval_Percentage(), priceFormatter)
                        MaterialAlertDialogBuilder(view.context)
                            .setMessage(description)
                            .setPositiveButton(AppResources.StringRes.OK) { dialogInterface: DialogInterface, _: Int ->
                                dialogInterface.dismiss()
                            }.show()
                    }
                )
            }
// </editor-fold>

// <editor-fold desc="With Non-Compliant Travel Policy Badge">
            return ApprovalBadgeState(
                context,
                approvalInfo?.companyRestriction,
                travelPolicy,
                null,
                clickCallback = { _ -> },
                infoClickCallback = { view ->
                    if (travelPolicy != null) {
                        MaterialAlertDialogBuilder(view.context)
                            .setMessage(travelPolicy.policyExplanation)
                            .setPositiveButton(AppResources.StringRes.OK) { dialogInterface: DialogInterface, _: Int ->
                                dialogInterface.dismiss()
                            }.show()
                    }
                }
            )
// </editor-fold>

        } else {
            return ApprovalBadgeState(badgeVisible = false)
        }

    }
}
