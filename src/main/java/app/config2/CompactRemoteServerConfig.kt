/*
 * Gson-mapped settings for one host: an optional privacy banner region and an EEA flag.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class CompactRemoteServerConfig(
    @SerializedName("privacyBanner")
    val privacyBanner: ConsentRegion? = null,
    @SerializedName("eeacountry")
    val isEEACountry: Boolean = false,
)
