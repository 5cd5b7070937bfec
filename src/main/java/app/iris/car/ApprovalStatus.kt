/*
 * Approval lifecycle states, each bound by Gson to a lowercase JSON string rather than to its
 * constant name.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class ApprovalStatus {
    @SerializedName("created")
    CREATED,
    @SerializedName("pending")
    PENDING,
    @SerializedName("approved")
    APPROVED,
    @SerializedName("rejected")
    REJECTED,
    @SerializedName("deleted")
    DELETED,
    /**
     * The JSON name is camel case, so it differs from the constant name.
     */
    @SerializedName("approvalInvalid")
    APPROVAL_INVALID,
    ;
}
