package approvalsresponse

import com.google.gson.annotations.SerializedName
import com.pelratra.android.k4b.network.model.TripApprover

/** The colleagues who may approve the user's trips; the default one is offered first. */
data class TripApproversResponse(
    @SerializedName("approvers") val approvers: List<TripApprover> = emptyList(),
    @SerializedName("defaultApproverEncodedUid") val defaultApproverEncodedUid: String? = null,
)
