package dralevik

import app.iris.dralevik.LicenseInfo
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The prices an inline ad shows for one rating class, each pointing at a result of the response by
 * its index, with the click URL template and licence of that price.
 */
data class PriceClass(
    @SerializedName("rating") val rating: String = "",
    @SerializedName("prices") val prices: List<Price> = emptyList(),
) {
    data class Price(
        @SerializedName("resultIndex") val resultIndex: Int = 0,
        @SerializedName("price") val price: BigDecimal = BigDecimal.ZERO,
        @SerializedName("name") val name: String? = null,
        @SerializedName("clickUrlTemplate") val clickUrlTemplate: String = "",
        @SerializedName("licenseInfo") val licenseInfo: LicenseInfo? = null,
    )
}
