/*
 * Approval states as Gson reads and writes them, each constant bound to its JSON name.
 */
package app.iris.model

import com.google.gson.annotations.SerializedName

enum class IrisApprovalStatus {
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
     * The JSON name is camelCase, unlike the single-word names above.
     */
    @SerializedName("approvalInvalid")
    APPROVAL_INVALID,
}
