/*
 * Gson deserializer for fetch responses whose concrete class is fixed by the WhiskyType passed to
 * the constructor: flight, hotel or car. The JSON is not inspected to pick the class, so the
 * caller must build a deserializer matching the response it expects; the element is then decoded
 * as that class through the same Gson context.
 */
package com.pelratra.android.whisky.common.model.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.pelratra.android.whisky.car.model.api.CarWhiskyFetchResponse;
import com.pelratra.android.whisky.common.model.WhiskyType;
import com.pelratra.android.whisky.common.model.api.WhiskyFetchResponse;
import com.pelratra.android.whisky.flight.model.api.FlightWhiskyFetchResponse;
import com.pelratra.android.whisky.hotel.model.api.HotelWhiskyFetchResponse;

import java.lang.reflect.Type;

public class WhiskyFetchResponseDeserializer implements JsonDeserializer<WhiskyFetchResponse> {

    private final WhiskyType whiskyType;

    public WhiskyFetchResponseDeserializer(WhiskyType whiskyType) {
        this.whiskyType = whiskyType;
    }

    @Override
    public WhiskyFetchResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Each case re-enters Gson through context, so the subclass is deserialized with the same
        // configuration as the outer call. A null whiskyType fails at this switch with
        // NullPointerException.
        switch (whiskyType) {
            case FLIGHT:
                return context.deserialize(json, FlightWhiskyFetchResponse.class);
            case HOTEL:
                return context.deserialize(json, HotelWhiskyFetchResponse.class);
            case CAR:
                return context.deserialize(json, CarWhiskyFetchResponse.class);
            // Any WhiskyType value not handled above fails the parse here rather than yielding
            // null.
            default:
                throw new IllegalStateException("unknown whiskyType " + whiskyType.name());
        }
    }
}
