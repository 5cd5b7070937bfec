/*
 * Holds optional parameters for a private rate promotion read from JSON, including a subscription
 * key, a query string flag and a check-in and check-out date.
 */
package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.core.network.jsonadapters.LocalDateTypeAdapter
import java.time.LocalDate

data class CarPrivateRatePromoParams(@SerializedName("subscriptionKey") val subscriptionKey: String? = null,
                                     @SerializedName("preserveQueryString") val preserveQueryString: Boolean? = null,
                                     @JsonAdapter(LocalDateTypeAdapter::class)
                                     @SerializedName("checkin") val checkin: LocalDate? = null,
                                     @JsonAdapter(LocalDateTypeAdapter::class)
                                     @SerializedName("checkout") val checkout: LocalDate? = null)
