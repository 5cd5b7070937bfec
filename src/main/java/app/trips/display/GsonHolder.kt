package app.trips.display

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitSegment
import com.pelratra.android.trips.network.deserializers.EventDetailsDeserializer
import com.pelratra.android.trips.network.deserializers.TransitTravelSegmentDeserializer
import com.pelratra.android.trips.network.serializers.EventDetailsSerializer

/** The Gson instances that store trip parts (event details, notes) as JSON text. */
object GsonHolder {

    /** Reads stored JSON back: event details and transit segments become their concrete classes. */
    @JvmField
    val TRIPS_GSON: Gson = GsonBuilder()
        .registerTypeAdapter(EventDetails::class.java, EventDetailsDeserializer())
        .registerTypeAdapter(TransitSegment::class.java, TransitTravelSegmentDeserializer())
        .create()

    /** Writes event details with the fields of their concrete class. */
    @JvmField
    val TRIPS_GSON_SER: Gson = GsonBuilder()
        .registerTypeAdapter(EventDetails::class.java, EventDetailsSerializer())
        .create()
}
