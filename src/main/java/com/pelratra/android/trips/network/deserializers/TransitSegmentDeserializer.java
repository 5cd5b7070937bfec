/*
 * Abstract Gson deserializer for transit segments that picks the concrete class from the boolean
 * "layover" field. True binds a TransitLayoverSegment and false a TransitTravelSegment, both
 * through Gson's context. Subclasses must supply parseNonLayoverSegment, which takes the context
 * and the JSON.
 */
package com.pelratra.android.trips.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelratra.android.trips.models.details.events.TransitLayoverSegment;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

import java.lang.reflect.Type;

public abstract class TransitSegmentDeserializer implements JsonDeserializer<TransitSegment> {

    @Override
    public TransitSegment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // The "layover" key must be present, or get returns null and this call throws.
        if(jsonObject.get("layover").getAsBoolean()) {
            return context.deserialize(json, TransitLayoverSegment.class);
        }
        return context.deserialize(json, TransitTravelSegment.class);
    }

    public abstract TransitSegment parseNonLayoverSegment(JsonDeserializationContext context, JsonElement json);
}
