/*
 * Approval states in serialized data; each constant maps to the wire string in its SerialName, not
 * its Kotlin name.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.Action")
enum class ApprovalState {
    @SerialName("created") CREATED,
    @SerialName("pending") PENDING,
    @SerialName("approved") APPROVED,
    @SerialName("rejected") REJECTED,
    @SerialName("deleted") DELETED,
    @SerialName("approvalInvalid") APPROVAL_INVALID,
}
