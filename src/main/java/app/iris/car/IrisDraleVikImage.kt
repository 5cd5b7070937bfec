/*
 * Image entry read by Gson; description has no default, so the class has no no-arg constructor.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class IrisDraleVikImage(
    @SerializedName("path")
    val path: IrisUrl? = null,
    @SerializedName("description")
    val description: String?
)
