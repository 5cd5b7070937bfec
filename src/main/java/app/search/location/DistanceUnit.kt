/*
 * Distance units, serialized by Gson as the abbreviations mi and km.
 */
package app.search.location

import com.google.gson.annotations.SerializedName

enum class DistanceUnit {
    @SerializedName("mi")
    MILES,

    @SerializedName("km")
    KILOMETERS,
}
