/*
 * Gson-mapped model of an inline flight ad payload: the top level carries repeat and spacing
 * settings plus a list of items, and each item carries display text, tracking and URL template
 * fields and nested price-class data. Each price-class entry holds a rating and an array of
 * per-result prices. Both price fields are parsed through IrisSearchPriceIntTypeAdapter. Every
 * field is nullable and defaults to null, so a missing JSON key leaves that property null.
 */
package iris.flight.poll

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceIntTypeAdapter
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.core.util.ObjectUtils
import java.util.Arrays

/**
 * Holds an iris entity for flight inline ads.
 */
data class IrisFlightTeldaVoEntity(
    @SerializedName("repeat") val repeatMode: Int? = null,
    @SerializedName("minResultSpacing") val minResultSpacing: Int? = null,
    @SerializedName("teldaVo") val items: List<DraleVikItem>? = null
) {
    /**
     * One ad item, read from the "teldaVo" array; the JSON key "missingPriceText" fills
     * missingPriceDisplayText.
     */
    data class DraleVikItem(
        @SerializedName("description") val description: String? = null,
        @SerializedName("site") val site: String? = null,
        @SerializedName("phoneNumber") val phoneNumber: String? = null,
        @SerializedName("maxPriceClassDisplayCount") val maxPriceClassDisplayCount: Int? = null,
        @SerializedName("providerName") val providerName: String? = null,
        @SerializedName("providerCode") val providerCode: String? = null,
        @SerializedName("trackUrl") val trackUrl: String? = null,
        @SerializedName("trackUrl2") val trackUrl2: String? = null,
        @SerializedName("title") val title: String? = null,
        @JsonAdapter(IrisSearchPriceIntTypeAdapter::class) @SerializedName("price") val price: Int? = null,
        @SerializedName("missingPriceText") val missingPriceDisplayText: String? = null,
        @SerializedName("repeatable") val repeatable: Boolean? = null,
        @SerializedName("logoUrl") val logoUrl: String? = null,
        @SerializedName("backgroundImageUrl") val backgroundImageUrl: String? = null,
        @SerializedName("clickUrlTemplate") val clickUrlTemplate: String? = null,
        @SerializedName("impressionUrlTemplate") val impressionUrlTemplate: String? = null,
        @SerializedName("priceData") val priceData: List<PriceClassData>? = null,
        @SerializedName("universalLinkClickUrlTemplate") val universalLinkClickUrlTemplate: String? = null
    ) {
        /**
         * Replaces the generated toString, labels the output "Item" and lists every field in
         * declaration order, so a newly added field must also be added here to appear in logs.
         */
        override fun toString(): String =
            "Item(description=$description, site=$site, phoneNumber=$phoneNumber" +
                ", maxPriceClassDisplayCount=$maxPriceClassDisplayCount, providerName=$providerName" +
                ", providerCode=$providerCode, trackUrl=$trackUrl, trackUrl2=$trackUrl2" +
                ", title=$title, price=$price, missingPriceDisplayText=$missingPriceDisplayText" +
                ", repeatable=$repeatable, logoUrl=$logoUrl, backgroundImageUrl=" +
                "$backgroundImageUrl, clickUrlTemplate=$clickUrlTemplate, impressionUrlTemplate=" +
                "$impressionUrlTemplate, priceData=$priceData, universalLinkClickUrlTemplate=" +
                "$universalLinkClickUrlTemplate)"
    }

    /**
     * The JSON key "rpPlacement" maps to resultsPagePlacement.
     */
    data class Placement(
        @SerializedName("rpPlacement") val resultsPagePlacement: Int? = null,
        @SerializedName("index") val index: Int? = null
    )

    /**
     * The array property would otherwise make the generated equals and hashCode compare by
     * reference.
     */
    data class PriceClassData(
        @SerializedName("rating") val rating: String? = null,
        @SerializedName("prices") val smartPrices: Array<SmartPrice>? = null
    ) {
        // Arrays need content-based equality and hashing
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null other yields a null class, so null is rejected here too.
            if (javaClass != other?.javaClass) return false
            // Smart cast so the other instance's fields can be read below.
            other as PriceClassData
            return rating == other.rating && ObjectUtils.eq(smartPrices, other.smartPrices)
        }

        /**
         * Mixes the rating hash with the array, so instances that compare equal above should hash
         * alike.
         */
        override fun hashCode(): Int = HashUtils.updateHash(HashUtils.hashCode(rating), smartPrices)

        /**
         * Arrays.toString prints the elements, for example "[SmartPrice(resultIndex=0,
         * price=120)]", and prints "null" for a null array.
         */
        override fun toString(): String =
            "PriceClassData(rating=$rating, smartPrices=${Arrays.toString(smartPrices)})"
    }

    /**
     * Price for one result index, parsed by the same adapter as the item price.
     */
    data class SmartPrice(
        @SerializedName("resultIndex") val resultIndex: Int? = null,
        @JsonAdapter(IrisSearchPriceIntTypeAdapter::class) @SerializedName("price") val price: Int? = null
    )
}
