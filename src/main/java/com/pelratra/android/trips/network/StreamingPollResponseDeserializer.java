/*
 * Picks the concrete poll response class from which marker key the JSON object carries, then hands
 * the same JSON back to Gson's context to bind that class. The keys are tested in a fixed order:
 * car, then trip, then hotel. An object with none of them fails with a JsonParseException.
 */
package com.pelratra.android.trips.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.car.CarPollResponse;
import com.pelratra.android.elvavo.model.flight.FlightPollResponse;

import java.lang.reflect.Type;

public class StreamingPollResponseDeserializer implements JsonDeserializer<StreamingPollResponse> {

    @Override
    public StreamingPollResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // The first matching key wins, so an object holding both "carset" and "tripset" becomes a
        // CarPollResponse.
        if(jsonObject.has("carset")) {
            return context.deserialize(json, CarPollResponse.class);
        }
        else if(jsonObject.has("tripset")) {
            return context.deserialize(json, FlightPollResponse.class);
        }
        else if(jsonObject.has("hotelset")) {
            return context.deserialize(json, HotelPollResponse.class);
        }
        // Reached only when none of the three keys is present; each branch above returns.
        throw new JsonParseException("Unknown response type");
    }
}
