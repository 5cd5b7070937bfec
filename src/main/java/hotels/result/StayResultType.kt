/*
 * Maps lowercase JSON strings to stay result type constants, and each serial name is its
 * constant's name in lowercase, as "hsi" for HSI.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StayResultType {
    @SerialName("core")
    CORE,

    @SerialName("smart")
    SMART,

    @SerialName("inline")
    INLINE,

    @SerialName("display")
    DISPLAY,

    @SerialName("hsi")
    HSI,

    @SerialName("rsi")
    RSI,

    @SerialName("destination")
    DESTINATION,
}
