/*
 * Scope levels in ordinal order from a single location up to global, with JSON names matching the
 * constant names.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class LocationScope {
    @SerializedName("LOCATION")
    LOCATION,

    @SerializedName("CITY")
    CITY,

    @SerializedName("REGION")
    REGION,

    @SerializedName("COUNTRY")
    COUNTRY,

    @SerializedName("GLOBAL")
    GLOBAL
}
