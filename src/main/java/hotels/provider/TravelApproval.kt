/*
 * Serializable model of a travel policy with optional approval and book-on-behalf actions, their
 * display flags, and trip event ids.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only travelPolicy and isTravelManagerBookingOnBehalf lack defaults, so decoding requires them.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.TravelApproval")
data class TravelApproval(
    val travelPolicy: TravelPolicy,
    val approvalAction: ApprovalAction? = null,
    val bookOnBehalfAction: BookOnBehalfAction? = null,
    val isTravelManagerBookingOnBehalf: Boolean,
    val showSendForApproval: Boolean? = null,
    val showBookOnBehalf: Boolean? = null,
    val encodedTripEventId: String? = null,
    val unencodedTripEventId: String? = null,
)
