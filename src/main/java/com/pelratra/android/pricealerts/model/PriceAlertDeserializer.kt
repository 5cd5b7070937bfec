/*
 * PriceAlertDeserializer turns one alert object from the service's JSON into a PriceAlert. It
 * first resolves the alert type and id; if either is missing, it returns null instead of an alert.
 * Other fields get defaults when absent: now for creation time, false for the flags, and the
 * user's selected currency from CurrencyRepository, which is looked up through Koin. Frequency and
 * the type-specific details are handed back to Gson's context. The details class is chosen from
 * the resolved type and read from the same whole JSON object.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelratra.android.preferences.currency.CurrencyRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.lang.reflect.Type
import java.time.Instant

/**
 * Deserializes a [PriceAlert] object extracting each data and handling
 * deserialization of nested classes.
 */
class PriceAlertDeserializer : JsonDeserializer<PriceAlert>, KoinComponent {

    companion object {
        private const val SERIALIZED_NAME_TYPE = "alertType"
        private const val SERIALIZED_NAME_ID = "alertId"
        private const val SERIALIZED_NAME_CREATION = "createDate"
        private const val SERIALIZED_NAME_EXPIRED = "expired"
        private const val SERIALIZED_NAME_CURRENCY_CODE = "currencyCode"

        private const val SERIALIZED_NAME_BEST_PRICE = "bestPrice"
        private const val SERIALIZED_NAME_PREVIOUS_PRICE = "prevPrice"
        private const val SERIALIZED_NAME_PRICE_LIMIT = "maxPrice"

        private const val SERIALIZED_NAME_FREQUENCY = "frequency"

        private const val SERIALIZED_NAME_PAUSED = "paused"
        private const val SERIALIZED_NAME_DELIVERY_TYPE = "deliveryType"

        /**
         * Maps the service's alertType strings to enum values. A string not listed here resolves
         * to null, so deserialize returns null and the alert is dropped.
         */
        private val ALERT_TYPES_MAP: Map<String, PriceAlertType> = mapOf(
                "FLIGHT_ALERT_EXACT_DATES" to PriceAlertType.FLIGHTS_EXACT_DATES,
                "FLIGHT_ALERT_ANYTIME" to PriceAlertType.FLIGHTS_ANY_TIME,
                "FLIGHT_ALERT_MONTHLY" to PriceAlertType.FLIGHTS_MONTHLY,
                "FLIGHT_ALERT_UPCOMING_WEEKEND" to PriceAlertType.FLIGHTS_UPCOMING_WEEKEND,
                "FLIGHT_ALERT_TOP_CITIES_ANYTIME" to PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME,
                "FLIGHT_ALERT_TOP_CITIES_MONTHLY" to PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
                "FLIGHT_ALERT_TOP_CITIES_UPCOMING_WEEKEND" to PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND,
                "HOTEL_ALERT_EXACT_DATES" to PriceAlertType.HOTELS_EXACT_DATES,
                "CAR_ALERT_EXACT_DATES" to PriceAlertType.CAR_ALERT_EXACT_DATES,
                "WISHLIST_ALERT" to PriceAlertType.WISHLIST_ALERT
        )
    }

    /**
     * asJsonObject throws if the element is not a JSON object, for example an array.
     */
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): PriceAlert? {
        if (jsonElement == null) return null
        val model = jsonElement.asJsonObject

        val type = model[SERIALIZED_NAME_TYPE]?.asString?.let { ALERT_TYPES_MAP[it] }
        val id = model[SERIALIZED_NAME_ID]?.asString
        // Callers must expect null here, not an exception, when the type is unknown or alertId is
        // absent.
        if (type == null || id == null) return null

        // createDate is read as whole seconds since the epoch, so 60 becomes one minute past the
        // epoch. A missing field falls back to the current instant, which makes the creation time
        // differ on every parse.
        val creationTime = model[SERIALIZED_NAME_CREATION]?.let { Instant.ofEpochSecond(it.asLong) } ?: Instant.now()

        val isExpired = model[SERIALIZED_NAME_EXPIRED]?.asBoolean ?: false

        val deliveryType = model.getPriceAlertDeliveryType()

        val isPaused = model[SERIALIZED_NAME_PAUSED]?.asBoolean ?: false
        // The repository is consulted only when currencyCode is missing, so the fallback reflects
        // the user's currency at parse time.
        val currencyCode = model[SERIALIZED_NAME_CURRENCY_CODE]?.asString ?: getDefaultCurrencyCode()
        // The prices stay null when absent. PriceAlert.priceChangeSign then reports 0.
        val bestPrice = model[SERIALIZED_NAME_BEST_PRICE]?.asInt
        val previousPrice = model[SERIALIZED_NAME_PREVIOUS_PRICE]?.asInt
        val maxPrice = model[SERIALIZED_NAME_PRICE_LIMIT]?.asInt

        val frequency = context.deserialize<PriceAlertFrequency>(
                model[SERIALIZED_NAME_FREQUENCY],
                PriceAlertFrequency::class.java
        )

        // The details are parsed from the whole alert object, not a nested field, so their fields
        // sit beside alertId and alertType in the JSON.
        val details = getPriceAlertDetails(type, context, jsonElement)

        return PriceAlert(id, type, creationTime, isExpired, isPaused, currencyCode, bestPrice, previousPrice, maxPrice, frequency, details, deliveryType)
    }

    private fun getDefaultCurrencyCode(): String {
        // The repository is resolved from Koin on each call, not cached.
        val currencyRepository: CurrencyRepository = get()
        return currencyRepository.selectedCurrencyCode
    }

    /**
     * Only the exact string EMAIL maps to email; every other entry, including unknown ones,
     * becomes push. A missing deliveryType field yields an empty list.
     */
    private fun JsonObject.getPriceAlertDeliveryType(): List<NotificationType> {
        return this[SERIALIZED_NAME_DELIVERY_TYPE]?.asJsonArray?.map {
            when (it.asString) {
                "EMAIL" -> NotificationType.EMAIL
                else -> NotificationType.PUSH_NOTIFICATION
            }
        } ?: emptyList()
    }

    /**
     * The when covers every PriceAlertType without an else branch, so adding an enum value forces
     * a choice here. WISHLIST_ALERT is parsed with the top-cities details class.
     */
    private fun getPriceAlertDetails(type: PriceAlertType, context: JsonDeserializationContext, jsonElement: JsonElement?): PriceAlertDetails {
        return when (type) {
            PriceAlertType.FLIGHTS_EXACT_DATES -> context.deserialize(jsonElement, FlightsExactDatesPriceAlertDetails::class.java)
            PriceAlertType.FLIGHTS_ANY_TIME,
            PriceAlertType.FLIGHTS_MONTHLY,
            PriceAlertType.FLIGHTS_UPCOMING_WEEKEND
            -> context.deserialize(jsonElement, FlightsLowestFaresPriceAlertDetails::class.java)
            PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME,
            PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
            PriceAlertType.WISHLIST_ALERT,
            PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND
            -> context.deserialize(jsonElement, FlightsTopCitiesPriceAlertDetails::class.java)
            PriceAlertType.HOTELS_EXACT_DATES -> context.deserialize(jsonElement, HotelsExactDatesPriceAlertDetails::class.java)
            PriceAlertType.CAR_ALERT_EXACT_DATES -> context.deserialize(jsonElement, CarsExactDatesPriceAlertDetails::class.java)
        }
    }
}
