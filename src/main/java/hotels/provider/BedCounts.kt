/*
 * Serializable model with an optional count for each bed type. Every field defaults to null, so a
 * missing key decodes as null rather than failing.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.BedCounts")
data class BedCounts(
    val king: Int? = null,
    val queen: Int? = null,
    val double: Int? = null,
    val triple: Int? = null,
    val twin: Int? = null,
    val single: Int? = null,
    val sofa: Int? = null,
    val bunk: Int? = null,
    val noBedType: Int? = null,
    val murphy: Int? = null
)
