/*
 * Chooses the concrete details class that Gson should use to write an event's details, based on
 * the event type each details object reports. Several event types share one class: FLIGHT, TRAIN,
 * BUS and FERRY all go to TransitDetails, and six kinds of event go to CustomEventDetails.
 * Serialization is handed back to the Gson context with that concrete class as the type, so the
 * JSON holds the subclass's fields rather than only those declared on EventDetails.
 */
package com.pelratra.android.trips.network.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.DirectionsDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.SymeTorDetails;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TaxiLimoDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;

import java.lang.reflect.Type;

public class EventDetailsSerializer implements JsonSerializer<EventDetails> {

    @Override
    public JsonElement serialize(EventDetails eventDetails, Type typeOfSrc, JsonSerializationContext context) {
        // getType() must not return null, because switching on a null enum throws
        // NullPointerException before the default branch is reached.
        EventType eventType = eventDetails.getType();
        switch (eventType) {
            case HOTEL:
                // Passing the concrete class as the type, rather than the runtime object's
                // declared type, is what makes the context look up and use that class's
                // serializer.
                return context.serialize(eventDetails, HotelDetails.class);
            case CAR_RENTAL:
                return context.serialize(eventDetails, CarRentalDetails.class);
            case FLIGHT:
            case TRAIN:
            case BUS:
            case FERRY:
                return context.serialize(eventDetails, TransitDetails.class);
            case DIRECTIONS:
                return context.serialize(eventDetails, DirectionsDetails.class);
            case TAXI_LIMO:
                return context.serialize(eventDetails, TaxiLimoDetails.class);
            case TRANSFER:
                return context.serialize(eventDetails, SymeTorDetails.class);
            case PARKING:
                return context.serialize(eventDetails, ParkingEventDetails.class);
            case CRUISE:
                return context.serialize(eventDetails, CruiseEventDetails.class);
            case CUSTOM_EVENT:
            case RESTAURANT:
            case CONCERT:
            case TOUR:
            case SPORTING_EVENT:
            case MEETING:
                return context.serialize(eventDetails, CustomEventDetails.class);
            default:
                // The default branch is reached only by an enum constant that no case handles.
                // Such a type fails loudly instead of being written with a guessed shape.
                throw new JsonParseException("Unknown event type '" + eventType + "' encountered");
        }
    }
}
