/*
 * Declares one operation that sets up a possibly null trip approval view from a provider, its
 * approval details and the search vertical, taking a callback that receives a booking id to start
 * an approval request.
 */
package app.trip.approval

import android.content.Context
import com.pelratra.android.businesstrip.RequestTripApprovalView
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.android.elvavo.results.SearchVertical

interface RequestTripApprovalViewUpdater {
    fun updateRequestTripApprovalView(
        context: Context,
        requestTripApprovalView: RequestTripApprovalView?,
        provider: StreamingProvider,
        approvalDetails: TripApprovalDetails?,
        vertical: SearchVertical,
        initiateApprovalRequest: (bookingId: String) -> Unit,
    )
}
