/*
 * Writes one booking option of a snapshot's result as a JSON object, with the key names held in
 * the companion.
 */
package app.tracking.snapshot

import org.json.JSONObject

/** A booking option of a snapshot's result as it is sent; options left unknown are left out. */
data class ProviderTrackingData(
    val bookingOptionId: String?,
    val featured: Int,
    val providerName: String,
    val price: String?,
    val currency: String?,
    val aboveFold: Int,
    val fareFamily: String?,
    val paymentType: String?,
    val index: Int?,
) : JsonConvertible {

    /**
     * Featured, provider name and above fold are always written with put; every other field goes
     * through putOpt, which leaves the key out when the value is null, so a missing index or fare
     * family is absent from the JSON rather than sent as null.
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        putOpt(PROP_BOOKING_OPTION_ID, bookingOptionId)
        put(PROP_FEATURED, featured)
        put(PROP_PROVIDER_NAME, providerName)
        putOpt(PROP_PRICE, price)
        putOpt(PROP_CURRENCY, currency)
        put(PROP_ABOVE_FOLD, aboveFold)
        putOpt(PROP_FARE_FAMILY, fareFamily)
        putOpt(PROP_PAYMENT_TYPE, paymentType)
        putOpt(PROP_INDEX, index)
    }

    companion object {
        private const val PROP_BOOKING_OPTION_ID = "booking_option_id"
        private const val PROP_FEATURED = "featured"
        private const val PROP_PROVIDER_NAME = "provider_name"
        private const val PROP_PRICE = "price"
        private const val PROP_CURRENCY = "currency"
        private const val PROP_ABOVE_FOLD = "above_fold"
        private const val PROP_FARE_FAMILY = "fare_family"
        private const val PROP_PAYMENT_TYPE = "payment_type"
        private const val PROP_INDEX = "index"
    }
}
