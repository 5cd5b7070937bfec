/*
 * Stores any price alert details model as one string and restores the right concrete type from it.
 * fromDetails finds the model's runtime class in typeMapping, encodes the model through the
 * IrisPriceAlertDetailsUiModel serializer, and wraps that text with the type tag in a
 * SerializedPriceAlertDetails envelope that is itself encoded to JSON. toDetails reverses this: it
 * decodes the envelope, chooses the concrete serializer from the tag, and decodes the inner text.
 * Both directions use the same injected Json instance.
 */
package com.pelratra.android.pricealerts.ui.mapper

import com.pelratra.android.pricealerts.ui.model.CarsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.StaysExactDatesPriceAlertDetailsUiModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

class PriceAlertDetailsConverter(
    private val json: Json
) {

    private companion object {
        const val UNKNOWN_TYPE_ERROR = "Unknown IrisPriceAlertDetailsUiModel type"

        /**
         * Maps each [IrisPriceAlertDetailsUiModel] type -> [DetailsType]
         */
        val typeMapping: Map<KClass<out IrisPriceAlertDetailsUiModel>, DetailsType> = mapOf(
            CarsExactDatesPriceAlertDetailsUiModel::class to DetailsType.CARS_EXACT_DATES,
            FlightsExactDatesPriceAlertDetailsUiModel::class to DetailsType.FLIGHTS_EXACT_DATES,
            StaysExactDatesPriceAlertDetailsUiModel::class to DetailsType.STAYS_EXACT_DATES,
            FlightsLowestFaresPriceAlertDetailsUiModel::class to DetailsType.FLIGHTS_LOWEST_FARES,
            FlightsTopCitiesPriceAlertDetailsUiModel::class to DetailsType.FLIGHTS_TOP_CITIES,
        )

        /**
         * The type string of each constant is what gets written into the envelope, so changing one
         * would leave envelopes already stored under the old tag undecodable by toDetails.
         */
        enum class DetailsType(
            val type: String,
        ) {
            CARS_EXACT_DATES("CARS_EXACT_DATES"),
            FLIGHTS_EXACT_DATES("FLIGHTS_EXACT_DATES"),
            STAYS_EXACT_DATES("STAYS_EXACT_DATES"),
            FLIGHTS_LOWEST_FARES("FLIGHTS_LOWEST_FARES"),
            FLIGHTS_TOP_CITIES("FLIGHTS_TOP_CITIES"),
        }
    }

    /**
     * Throws IllegalArgumentException for any details class not listed in typeMapping, so a new
     * subtype must be added there and to the when in toDetails.
     */
    fun fromDetails(details: IrisPriceAlertDetailsUiModel): String {
        // The lookup is by exact runtime class, so a subclass of a mapped type is not matched and
        // also throws.
        val detailsType = typeMapping[details::class] ?: throw IllegalArgumentException(UNKNOWN_TYPE_ERROR)

        val data = json.encodeToString<IrisPriceAlertDetailsUiModel>(details)

        // The inner JSON is kept as a plain string field, so it ends up escaped inside the outer
        // JSON object.
        return json.encodeToString(SerializedPriceAlertDetails(detailsType.type, data))
    }

    fun toDetails(detailsJson: String) : IrisPriceAlertDetailsUiModel {
        val serializedDetails = json.decodeFromString<SerializedPriceAlertDetails>(detailsJson)
        val type = serializedDetails.type
        val data = serializedDetails.data

        // The tag is matched against each constant's type string; an unknown tag gives null from
        // firstOrNull and reaches the else branch.
        val serializer = when (DetailsType.entries.firstOrNull { it.type == type}) {
            DetailsType.CARS_EXACT_DATES -> CarsExactDatesPriceAlertDetailsUiModel.serializer()
            DetailsType.FLIGHTS_EXACT_DATES -> FlightsExactDatesPriceAlertDetailsUiModel.serializer()
            DetailsType.STAYS_EXACT_DATES -> StaysExactDatesPriceAlertDetailsUiModel.serializer()
            DetailsType.FLIGHTS_LOWEST_FARES -> FlightsLowestFaresPriceAlertDetailsUiModel.serializer()
            DetailsType.FLIGHTS_TOP_CITIES -> FlightsTopCitiesPriceAlertDetailsUiModel.serializer()
            else -> throw IllegalArgumentException("Unknown type: $type")
        }

        return json.decodeFromString(serializer, data)
    }
}
