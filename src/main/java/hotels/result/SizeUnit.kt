/*
 * Serializable enum whose constants are written and read as the lowercase strings "meters" and
 * "feet".
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class SizeUnit {
    @SerialName("meters")
    METERS,

    @SerialName("feet")
    FEET
}
