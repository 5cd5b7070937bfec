package currency3

import com.google.gson.annotations.SerializedName

/**
 * This data class entity represents the response from the GET currency endpoint.
 */
internal data class IrisCurrencyResponse(

    @SerializedName("currencyCode")
    val currencyCode: String? = null

)
