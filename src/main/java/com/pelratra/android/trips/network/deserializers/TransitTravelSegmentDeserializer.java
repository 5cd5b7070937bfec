/*
 * Concrete transit segment deserializer whose parseNonLayoverSegment binds the JSON as a
 * TransitTravelSegment through Gson's context. It keeps the inherited layover check unchanged.
 */
package com.pelratra.android.trips.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

public class TransitTravelSegmentDeserializer extends TransitSegmentDeserializer {

    @Override
    public TransitSegment parseNonLayoverSegment(JsonDeserializationContext context, JsonElement json) {
        return context.deserialize(json, TransitTravelSegment.class);
    }
}
