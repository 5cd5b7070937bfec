/*
 * Gson deserializer that chooses the concrete OrderInfo subclass from the WhiskyType given at
 * construction, not from anything inside the JSON. One instance therefore only decodes orders of a
 * single type, and the whole element is handed back to Gson to map onto that subclass.
 */
package com.pelratra.android.whisky.common.model.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.pelratra.android.whisky.car.model.api.CarInfo;
import com.pelratra.android.whisky.common.model.WhiskyType;
import com.pelratra.android.whisky.common.model.api.WhiskyBookingResponse;
import com.pelratra.android.whisky.flight.model.api.FlightOrderInfo;
import com.pelratra.android.whisky.hotel.model.api.HotelOrderInfo;

import java.lang.reflect.Type;

public class OrderInfoDeserializer implements JsonDeserializer<WhiskyBookingResponse.OrderInfo> {

    private final WhiskyType whiskyType;

    public OrderInfoDeserializer(WhiskyType whiskyType) {
        this.whiskyType = whiskyType;
    }

    @Override
    public WhiskyBookingResponse.OrderInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Delegating to context lets Gson apply its normal field mapping, and any other adapters
        // it holds, to the chosen class. A null whiskyType throws NullPointerException here,
        // before any case is tried.
        switch (whiskyType) {
            case FLIGHT:
                return context.deserialize(json, FlightOrderInfo.class);
            case HOTEL:
                return context.deserialize(json, HotelOrderInfo.class);
            case CAR:
                return context.deserialize(json, CarInfo.class);
            // Only a WhiskyType constant without a case above reaches this, so the parse fails
            // instead of returning null.
            default:
                throw new IllegalStateException("unknown whiskyType " + whiskyType.name());
        }
    }
}
