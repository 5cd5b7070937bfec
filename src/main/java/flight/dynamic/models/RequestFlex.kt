/*
 * Enum of date-flexibility options for a flight request; each constant is serialized as the
 * lowercase token in its SerialName, not its Kotlin name.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.RequestFlex")
enum class RequestFlex {
    /**
     * By default, decoding accepts only these six tokens, and any other value fails.
     */
    @SerialName(value = "exact")
    EXACT,

    @SerialName(value = "plusone")
    PLUS_ONE,

    @SerialName(value = "minusone")
    MINUS_ONE,

    /**
     * Renaming these constants is safe for serialized data, but changing a token breaks it.
     */
    @SerialName(value = "plusminusone")
    PLUS_MINUS_ONE,

    @SerialName(value = "plusminustwo")
    PLUS_MINUS_TWO,

    @SerialName(value = "plusminusthree")
    PLUS_MINUS_THREE
}
