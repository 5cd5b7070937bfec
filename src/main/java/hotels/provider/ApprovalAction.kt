/*
 * Decoded approval entry pairing an ApprovalState with a user-action flag; absent keys decode to
 * null.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.ApprovalAction")
data class ApprovalAction(
    val action: ApprovalState? = null,
    val userAction: Boolean? = null,
)
