/*
 * Gson-mapped string lists for cars, flights, hotels and packages, each nullable and null by
 * default.
 */
package polling

import com.google.gson.annotations.SerializedName

data class UnitIndexMap(
        @SerializedName("cars") val cars: List<String>? = null,
        @SerializedName("flights") val flights: List<String>? = null,
        @SerializedName("hotels") val hotels: List<String>? = null,
        @SerializedName("packages") val packages: List<String>? = null
)
