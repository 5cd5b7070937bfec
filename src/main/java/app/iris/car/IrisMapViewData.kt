/*
 * Map view payload: an IrisUrl plus three fields kept as untyped Gson JsonElement trees rather
 * than parsed into classes.
 */
package app.iris.car

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class IrisMapViewData(
    @SerializedName("mapViewUrl")
    val mapViewUrl: IrisUrl? = null,
    @SerializedName("mapUserLocations")
    val mapUserLocations: JsonElement? = null,
    @SerializedName("mapResults")
    val mapResults: JsonElement? = null,
    @SerializedName("shortestDipslayDistance")
    val shortestDisplayDistance: JsonElement? = null,
)
