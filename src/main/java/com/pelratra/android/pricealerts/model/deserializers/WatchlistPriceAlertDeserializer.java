/*
 * Picks the concrete AbsPriceAlert subclass for a JSON alert from its alertType string, then hands
 * the same JSON back to the Gson context for that class. Several flight alert types share one
 * class, the hotel case uses HotelExactDatesPriceAlert.ALERT_TYPE, and any other value ends
 * parsing with a JsonParseException.
 */
package com.pelratra.android.pricealerts.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.pelratra.android.pricealerts.model.AbsPriceAlert;
import com.pelratra.android.pricealerts.model.FlightExactDatesPriceAlert;
import com.pelratra.android.pricealerts.model.FlightLowestFaresPriceAlert;
import com.pelratra.android.pricealerts.model.FlightTopCitiesPriceAlert;
import com.pelratra.android.pricealerts.model.HotelExactDatesPriceAlert;

import java.lang.reflect.Type;

public class WatchlistPriceAlertDeserializer implements JsonDeserializer<AbsPriceAlert> {

    @Override
    public AbsPriceAlert deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // we are relying on the "alertType" attribute for deserialization of the right class extending AbsPriceAlert
        String alertType = json.k().b("alertType").b();
        switch (alertType) {

            // The three period variants share FlightLowestFaresPriceAlert; the three top-cities
            // variants below share FlightTopCitiesPriceAlert in the same way.
            case "FLIGHT_ALERT_ANYTIME":
            case "FLIGHT_ALERT_MONTHLY":
            case "FLIGHT_ALERT_UPCOMING_WEEKEND":
                return context.deserialize(json, FlightLowestFaresPriceAlert.class);

            case "FLIGHT_ALERT_TOP_CITIES_ANYTIME":
            case "FLIGHT_ALERT_TOP_CITIES_MONTHLY":
            case "FLIGHT_ALERT_TOP_CITIES_UPCOMING_WEEKEND":
                return context.deserialize(json, FlightTopCitiesPriceAlert.class);

            case "FLIGHT_ALERT_EXACT_DATES":
                return context.deserialize(json, FlightExactDatesPriceAlert.class);

            case HotelExactDatesPriceAlert.ALERT_TYPE:
                return context.deserialize(json, HotelExactDatesPriceAlert.class);

            default:
                // An unknown type fails the whole parse instead of yielding null, and the message
                // carries the value that was read.
                throw new JsonParseException("unexpected value for alertType: " + alertType);
        }
    }
}
