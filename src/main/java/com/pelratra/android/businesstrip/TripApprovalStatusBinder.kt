/*
 * Decides whether a trip approval status view is shown and, if so, binds it to an item built from
 * the approval details. Visibility depends on the details being present and on the business trip
 * mode setting. The item's click callback reads the locked-down state, the selected currency and
 * the approval percentage flag only when clicked. In locked-down mode with details present, it
 * opens an alert describing the approval state.
 */
package com.pelratra.android.businesstrip

import app.settings.ApplicationSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelratra.android.appbase.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.view.setVisibleIfAvailable
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter

class TripApprovalStatusBinder(
    private val appConfig: AppFeatureConfig,
    private val appSettings: ApplicationSettings,
    private val currencyRepository: CurrencyRepository,
    private val priceFormatter: PriceFormatter,
    private val lockedDownApprovalHelper: LockedDownApprovalHelper
) {
    /**
     * Returns a lambda ending in Unit so it fits the item's () -> Unit callback. When approval is
     * not locked down, or there are no details, a click does nothing.
     */
    private fun getApprovalStatusClickCallback(
        approvalStatusView: TripApprovalStatusView,
        approvalDetails: TripApprovalDetails?
    ) = {
        if (lockedDownApprovalHelper.isLockedDownApproval() && approvalDetails != null) {
            val context = approvalStatusView.context
            val lockDownApprovalStateDescription = getLockDownApprovalStateDescription(
                context,
                ApprovalInfo2(approvalDetails.approvalState),
                currencyRepository.selectedCurrencyCode,
                appConfig.Feature_Approval_Percentage(),
                priceFormatter
            )
            // The dialog's only button dismisses it, and the click has no other effect.
            MaterialAlertDialogBuilder(approvalStatusView.context)
                .setMessage(lockDownApprovalStateDescription)
                .setPositiveButton(R.string.OK) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
        Unit
    }

    fun setupTripApprovalStatusView(approvalStatusView: TripApprovalStatusView?, approvalDetails: TripApprovalDetails?) {
        // Shown only with details present and business trip mode on.
        val approvalAvailable =
            approvalDetails != null && appSettings.isBusinessTripMode

        // This is called even when the view is null, which the extension's nullable receiver
        // permits, so a missing view is simply skipped.
        approvalStatusView.setVisibleIfAvailable(approvalAvailable)

        if (approvalAvailable && approvalStatusView != null) {
            val approvalStatusClickCallback = getApprovalStatusClickCallback(approvalStatusView, approvalDetails)
            // The non-null assertion holds because approvalAvailable is true only when
            // approvalDetails is not null.
            val approvalStatusItem = TripApprovalStatusItem(
                approvalDetails!!,
                approvalStatusClickCallback
            )
            approvalStatusView.bind(approvalStatusItem)
        }
    }
}
