/*
 * Builds the policy row model for a trip, choosing one of two kinds. When locked-down approval is
 * on and the trip already has an approval state, the row shows that state, and tapping info opens
 * a dialog describing it. In every other case the row is built from the travel policy and uses the
 * caller's approval and info callbacks.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.elvavo.model.TravelPolicy

class RequestTripViewModelFactory(
    private val appConfig: AppFeatureConfig,
    private val currencyRepository: CurrencyRepository,
    private val priceFormatter: PriceFormatter,
    private val lockedDownApprovalHelper: LockedDownApprovalHelper
) {
    /**
     * The info dialog text is built inside the click listener, so the selected currency and
     * approval percentage are read when the user taps, not when the model is created.
     */
    fun createRequestTripViewModel(
        context: Context,
        approvalInfo: ApprovalInfo2?,
        travelPolicy: TravelPolicy,
        approvalButtonCallback: () -> Unit,
        infoButtonCallback: View.OnClickListener
    ): TripPolicyViewModel =
        if (lockedDownApprovalHelper.isLockedDownApproval() && approvalInfo?.approvalState != null) {
            TripPolicyViewModel(
                context = context,
                approvalState = approvalInfo.approvalState,
                infoClickCallback = View.OnClickListener {
                    val text = getLockDownApprovalStateDescription(
                        context = context,
                        approvalInfo = approvalInfo,
                        currencyCode = currencyRepository.selectedCurrencyCode,
                        approvalThresholdPercentage = appConfig.Feature_Approval_Percentage(),
                        priceFormatter = priceFormatter
                    )
                    MaterialAlertDialogBuilder(context)
                        .setMessage(text)
                        .setPositiveButton(AppResources.StringRes.OK) { dialog, _ ->
                            dialog.dismiss()
                        }.show()
                }
            )
        } else {
            TripPolicyViewModel(
                travelPolicy = travelPolicy,
                approvalButtonEnabled = approvalInfo?.approvalState == null,
                clickCallback = approvalButtonCallback,
                infoClickCallback = infoButtonCallback
            )
        }
}
