/*
 * Turns a JSON flight leg into a FlightLeg by reading each key by hand. origin and destination are
 * mapped to a SearchLocation subclass chosen by their locationType. The info objects and flex are
 * passed through, and date is parsed as yyyy-MM-dd. A plain Gson does the nested parsing, so
 * adapters registered on other Gson instances do not apply here.
 */
package com.pelratra.android.core

import app.syrivia.FlightSearchParameters.FlightLeg
import app.syrivia.SearchLocationInfo
import app.search.location.AirportsSearchLocation
import app.search.location.NearbyAirportsSearchLocation
import app.search.location.RegionSearchLocation
import app.search.location.SearchLocation
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Helper class to deserialize [FlightLeg]s.
 *
 */
class IrisFlightLegJsonDeserializer : JsonDeserializer<FlightLeg> {

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val gson = Gson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FlightLeg {
        with(json.asJsonObject) {
            val origin = get("origin")
            val destination = get("destination")
            // A missing info key makes get return null, and Gson.fromJson returns null for a null
            // element, so the info stays null.
            val originInfo = gson.fromJson(get("originInfo"), SearchLocationInfo::class.java)
            val destinationInfo = gson.fromJson(get("destinationInfo"), SearchLocationInfo::class.java)
            val flex = get("flex")?.asString
            // A missing date gives null. Text that is not a zero-padded year-month-day throws
            // DateTimeParseException.
            val date = get("date")
                ?.asString
                ?.let { LocalDate.parse(it, dateFormatter) }
            return FlightLeg(
                getFlightLocation(origin),
                getFlightLocation(destination),
                originInfo,
                destinationInfo,
                date,
                flex,
            )
        }
    }

    private fun getFlightLocation(locationElement: JsonElement?): SearchLocation? {
        // A missing element, a missing locationType or an unknown value falls through to null. For
        // example, locationType "region" yields a RegionSearchLocation parsed from the whole
        // location object.
        when (locationElement?.asJsonObject?.get("locationType")?.asString) {
            "airports" -> return gson.fromJson(locationElement, AirportsSearchLocation::class.java)
            "nearbyAirports" -> return gson.fromJson(
                locationElement,
                NearbyAirportsSearchLocation::class.java,
            )
            "region" -> return gson.fromJson(locationElement, RegionSearchLocation::class.java)
        }
        return null
    }
}
