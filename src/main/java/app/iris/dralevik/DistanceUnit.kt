/*
 * Maps the JSON strings "km" and "mi" to distance units through Gson.
 */
package app.iris.dralevik

import com.google.gson.annotations.SerializedName

enum class DistanceUnit {
    @SerializedName("km")
    KILOMETERS,
    @SerializedName("mi")
    MILES
}
