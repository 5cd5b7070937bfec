/*
 * Acts as a Gson deserializer for polymorphic alerts. It reads the "alertType" string from the
 * JSON object, turns it into a PriceAlertType through a fixed table, and then hands the same JSON
 * back to the Gson context to build the concrete model class for that type. The companion's map is
 * the only link between wire strings and enum values. A new alert type therefore needs both a map
 * entry and a branch in the when. A missing or unrecognised tag ends in a JsonParseException.
 */
package com.pelratra.android.pricealerts.ui.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.pelratra.android.pricealerts.model.CarExactAlert
import com.pelratra.android.pricealerts.model.FlightAlert
import com.pelratra.android.pricealerts.model.FlightExactAlert
import com.pelratra.android.pricealerts.model.IrisBaseAlert
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.StayExactAlert
import java.lang.reflect.Type

/**
 * Deserializes an Iris alert into one of the following models, based on its tag ([ALERT_TYPE]):
 *
 * - [PriceAlertType.FLIGHTS_EXACT_DATES] -> [FlightExactAlert]
 * - [PriceAlertType.FLIGHTS_ANY_TIME] -> [FlightAlert]
 * - [PriceAlertType.FLIGHTS_MONTHLY] -> [FlightAlert]
 * - [PriceAlertType.FLIGHTS_UPCOMING_WEEKEND] -> [FlightAlert]
 * - [PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME] -> [FlightAlert]
 * - [PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY] -> [FlightAlert]
 * - [PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND] -> [FlightAlert]
 * - [PriceAlertType.WISHLIST_ALERT] -> [FlightAlert]
 * - [PriceAlertType.HOTELS_EXACT_DATES] -> [StayExactAlert]
 * - [PriceAlertType.CAR_ALERT_EXACT_DATES] -> [CarExactAlert]
 */
class IrisBaseAlertDeserializer : JsonDeserializer<IrisBaseAlert> {

    /**
     * asJsonObject requires the element to be a JSON object. If the alertType key is absent, the
     * lookup yields null and not an exception.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IrisBaseAlert {
        val priceAlertTypeRaw = json.asJsonObject[ALERT_TYPE]?.asString
        // A tag that is not a key of the map, such as "TRAIN_ALERT", also gives null. So a missing
        // tag and an unknown tag are handled the same way.
        val priceAlertType = priceAlertTypeRaw?.let { ALERT_TYPES_MAP[it] }

        // Each value the map can produce has a branch here, so the else branch is reached only
        // when priceAlertType is null.
        return when (priceAlertType) {
            // Passing the concrete class, and not typeOfT, is what picks the subtype model that
            // Gson fills from the same JSON.
            PriceAlertType.FLIGHTS_EXACT_DATES -> context.deserialize(json, FlightExactAlert::class.java)

            // Seven tags share the FlightAlert model, and that includes the wishlist alert.
            PriceAlertType.FLIGHTS_ANY_TIME, PriceAlertType.FLIGHTS_MONTHLY, PriceAlertType.FLIGHTS_UPCOMING_WEEKEND,
            PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME, PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
            PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND, PriceAlertType.WISHLIST_ALERT -> context.deserialize(json, FlightAlert::class.java)

            PriceAlertType.HOTELS_EXACT_DATES -> context.deserialize(json, StayExactAlert::class.java)

            PriceAlertType.CAR_ALERT_EXACT_DATES -> context.deserialize(json, CarExactAlert::class.java)

            else -> throw JsonParseException("Unknown alert type: $priceAlertType")
        }
    }

    companion object {

        /**
         * Names the discriminator field. It must match the JSON key exactly, including case.
         */
        private const val ALERT_TYPE = "alertType"

        /**
         * The wire strings differ from the enum names, for example "FLIGHT_ALERT_ANYTIME" maps to
         * FLIGHTS_ANY_TIME. The enum's own names therefore cannot be used for parsing, and lookups
         * are exact and case-sensitive.
         */
        private val ALERT_TYPES_MAP = mapOf(
                "FLIGHT_ALERT_EXACT_DATES" to PriceAlertType.FLIGHTS_EXACT_DATES,
                "FLIGHT_ALERT_ANYTIME" to PriceAlertType.FLIGHTS_ANY_TIME,
                "FLIGHT_ALERT_MONTHLY" to PriceAlertType.FLIGHTS_MONTHLY,
                "FLIGHT_ALERT_UPCOMING_WEEKEND" to PriceAlertType.FLIGHTS_UPCOMING_WEEKEND,
                "FLIGHT_ALERT_TOP_CITIES_ANYTIME" to PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME,
                "FLIGHT_ALERT_TOP_CITIES_MONTHLY" to PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
                "FLIGHT_ALERT_TOP_CITIES_UPCOMING_WEEKEND" to PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND,
                "HOTEL_ALERT_EXACT_DATES" to PriceAlertType.HOTELS_EXACT_DATES,
                "CAR_ALERT_EXACT_DATES" to PriceAlertType.CAR_ALERT_EXACT_DATES,
                "WISHLIST_ALERT" to PriceAlertType.WISHLIST_ALERT)
    }
}
