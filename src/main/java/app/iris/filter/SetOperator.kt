package app.iris.filter

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes these as lowercase "union" and "intersection".
 */
enum class SetOperator {
    @SerializedName("union") UNION,
    @SerializedName("intersection") INTERSECTION
}
