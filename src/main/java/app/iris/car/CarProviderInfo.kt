/*
 * Gson model of a provider's name and logo; absent JSON keys leave the fields null.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class CarProviderInfo(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("logoUrl")
    val logoUrl: IrisUrl? = null,

    )
