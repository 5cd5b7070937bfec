/*
 * Gson model of one server entry that maps short JSON keys like cc and lc onto descriptive
 * properties.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * Strings default to empty and flags to false, except languageCode, companyId and businessBrand,
 * which stay null when absent.
 */
data class RemoteServer(
    @SerializedName("name")
    val brand: String = "",
    @SerializedName("cc")
    val countryCode: String = "",
    @SerializedName("lc")
    val languageCode: String? = null,
    @SerializedName("hostName")
    val host: String = "",
    @SerializedName("enterprise")
    val isEnterprise: Boolean = false,
    @SerializedName("business")
    val isBusiness: Boolean = false,
    @SerializedName("companyId")
    val companyId: String? = null,
    @SerializedName("businessBrandName")
    val businessBrand: String? = null,
)
