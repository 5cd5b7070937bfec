package app.iris.model

import com.google.gson.annotations.SerializedName

/**
 * travelPolicy deserializes into the car travel policy; the trip event id has separate encoded and unencoded
 * fields.
 */
data class IrisTravelApproval(
    @SerializedName("travelPolicy") val travelPolicy: app.iris.car.IrisCarTravelPolicy? = null,
    @SerializedName("approvalAction") val approvalAction: IrisApprovalAction? = null,
    @SerializedName("showSendForApproval") val showSendForApproval: Boolean? = null,
    @SerializedName("showBookOnBehalf") val showBookOnBehalf: Boolean? = null,
    @SerializedName("encodedTripEventId") val encodedTripEventId: String? = null,
    @SerializedName("unencodedTripEventId") val unencodedTripEventId: String? = null,
)
