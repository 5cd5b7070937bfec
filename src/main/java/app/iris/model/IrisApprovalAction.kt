/*
 * Gson model pairing an approval status with a userAction flag; absent JSON fields stay null.
 */
package app.iris.model

import com.google.gson.annotations.SerializedName

data class IrisApprovalAction(
    @SerializedName("action") val action: IrisApprovalStatus? = null,
    @SerializedName("userAction") val userAction: Boolean? = null,
)
