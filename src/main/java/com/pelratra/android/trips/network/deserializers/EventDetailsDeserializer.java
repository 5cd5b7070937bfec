/*
 * Turns an event JSON object into the matching EventDetails subclass by reading its "type" string.
 * It then lets Gson's context bind the same JSON to that class. Several type strings share one
 * class, for example four transport modes all map to TransitDetails. A type the switch does not
 * list fails with a JsonParseException naming that type.
 */
package com.pelratra.android.trips.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.DirectionsDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.SymeTorDetails;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TaxiLimoDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;

import java.lang.reflect.Type;

public class EventDetailsDeserializer implements JsonDeserializer<EventDetails> {

    @Override
    public EventDetails deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // The object must carry a "type" key; without it get returns null and getAsString throws
        // before the switch is reached.
        String type = jsonObject.get("type").getAsString();
        // String matching is exact and case-sensitive, so "hotel" in lower case matches no case
        // and ends at the throw below.
        switch(type) {
            // These six labels fall through to a single return, so all of them bind as
            // CustomEventDetails.
            case "CUSTOM_EVENT":
            case "RESTAURANT":
            case "CONCERT":
            case "MEETING":
            case "TOUR":
            case "SPORTINT_EVENT":
                return context.deserialize(json, CustomEventDetails.class);
            case "HOTEL":
                return context.deserialize(json, HotelDetails.class);
            case "CAR_RENTAL":
                return context.deserialize(json, CarRentalDetails.class);
            case "TAXI_LIMO":
                return context.deserialize(json, TaxiLimoDetails.class);
            case "TRANSFER":
                return context.deserialize(json, SymeTorDetails.class);
            case "PARKING":
                return context.deserialize(json, ParkingEventDetails.class);
            case "DIRECTIONS":
                return context.deserialize(json, DirectionsDetails.class);
            case "CRUISE":
                return context.deserialize(json, CruiseEventDetails.class);
            // Flight, train, bus and ferry events all share TransitDetails, which holds the
            // segment list handled by the transit segment deserializers.
            case "FLIGHT":
            case "TRAIN":
            case "BUS":
            case "FERRY":
                return context.deserialize(json, TransitDetails.class);
        }

        // Only reached when no case matched, because every case returns; the unmatched type string
        // is put in the message.
        throw new JsonParseException("Unknown event type '" + type + "' encountered");
    }
}
