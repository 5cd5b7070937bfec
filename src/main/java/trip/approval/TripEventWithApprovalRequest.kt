/*
 * Defines a Gson request body that pairs an approver uid and an optional message with trip event
 * approval data. The property businessShoppingCartAddEventRequest is serialized under the JSON key
 * businessShoppingCartAddEventsRequest.
 */
package trip.approval

import approvalrequest.TripEventApprovalData
import com.google.gson.annotations.SerializedName

data class TripEventWithApprovalRequest(
        @SerializedName("approvalMessage")
        val approvalMessage: String?,
        @SerializedName("approverEncodedUid")
        val approverEncodedUid: String,
        @SerializedName("businessShoppingCartAddEventsRequest")
        val businessShoppingCartAddEventRequest: TripEventApprovalData
)
