package app.iris.filter

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx.serialization both read and write these as lowercase "union" and "intersection".
 */
@Serializable
enum class SetOperator {
    @SerialName("union") @SerializedName("union") UNION,
    @SerialName("intersection") @SerializedName("intersection") INTERSECTION
}
