/*
 * Gson model of a rental agency's code, name and logo, each null when its JSON key is absent.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class CarRentalAgency(

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("logoUrl")
    val logoUrl: IrisUrl? = null,

    )
