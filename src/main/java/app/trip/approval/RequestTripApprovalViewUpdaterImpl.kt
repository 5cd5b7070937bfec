/*
 * Shows or hides the trip approval view for one provider. When business trip mode is on and the
 * provider has a travel policy, it builds an ApprovalInfo2, asks the factory for a view model
 * wired to two callbacks, then shows the view and binds it. Otherwise it hides the view.
 */
package app.trip.approval

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.settings.ApplicationSettings
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.businesstrip.RequestTripApprovalView
import com.pelratra.android.businesstrip.RequestTripViewModelFactory
import com.pelratra.android.k4b.network.model.ApprovalInfo2
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.android.elvavo.results.PolicyDialogPresenter
import com.pelratra.android.elvavo.results.SearchVertical
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RequestTripApprovalViewUpdaterImpl :
    RequestTripApprovalViewUpdater,
    KoinComponent {

    /**
     * These three are resolved from Koin when the object is constructed, so their definitions must
     * be registered before this class is created.
     */
    private val lockedDownApprovalHelper: LockedDownApprovalHelper = get()
    private val appSettings: ApplicationSettings = get()
    private val requestTripApprovalViewModelHelper: RequestTripViewModelFactory = get()

    override fun updateRequestTripApprovalView(
        context: Context,
        requestTripApprovalView: RequestTripApprovalView?,
        provider: StreamingProvider,
        approvalDetails: TripApprovalDetails?,
        vertical: SearchVertical,
        initiateApprovalRequest: (bookingId: String) -> Unit,
    ) {
        // A null view means there is nothing to update, so no callback or factory is touched.
        if (requestTripApprovalView == null) return

        val travelPolicy = provider.travelPolicy

        // Null details leave the approval state null, and it is passed to ApprovalInfo2 as is.
        val approvalState = approvalDetails?.approvalState

        // Both conditions must hold: in business trip mode, a provider without a travel policy
        // still gets a hidden view.
        if (appSettings.isBusinessTripMode && travelPolicy != null) {
            val approvalInfo = ApprovalInfo2(
                approvalState,
                null,
                provider.totalPrice,
                travelPolicy,
                provider.companyRestriction,
            )

            // The first lambda forwards the provider's booking id to the caller's request
            // callback. The trailing lambda opens the policy dialog, using the context of its
            // argument.
            val viewModel = requestTripApprovalViewModelHelper.createRequestTripViewModel(
                context,
                approvalInfo,
                travelPolicy,
                { initiateApprovalRequest(provider.bookingId) },
            ) {
                // A null result skips the dialog, because the presenter needs the activity's
                // fragment manager.
                val fragmentActivity = ContextUtils.castContextTo(it.context, FragmentActivity::class.java)

                // Showing the policy dialog
                if (fragmentActivity != null) {
                    val dialogPresenter = PolicyDialogPresenter(fragmentActivity.supportFragmentManager)
                    dialogPresenter.execute(
                        context,
                        travelPolicy,
                        provider.companyRestriction,
                        vertical,
                        lockedDownApprovalHelper.isLockedDownApproval(),
                    )
                }
            }

            requestTripApprovalView.visibility = View.VISIBLE
            requestTripApprovalView.bind(viewModel)
        } else {
            // This branch hides the view without binding a view model.
            requestTripApprovalView.visibility = View.GONE
        }
    }
}
