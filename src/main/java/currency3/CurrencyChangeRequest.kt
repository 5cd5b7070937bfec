package currency3

import com.google.gson.annotations.SerializedName

/**
 * This data class represents the request data to change the currency setting on the account of a user.
 */
internal data class CurrencyChangeRequest(

    @SerializedName("currencyCode")
    val currencyCode: String,

    @SerializedName("store")
    val store: Boolean = false

)
