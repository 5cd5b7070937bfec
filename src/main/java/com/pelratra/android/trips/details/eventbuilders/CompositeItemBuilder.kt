/*
 * Routes each timeline event to the builder that turns it into timeline items. A fixed map from
 * event type to builder is filled once at construction, with several types sharing one builder,
 * and build reads it on every call. A transit event with a layover subtype is sent to the separate
 * layover builder before the map is consulted.
 */
package com.pelratra.android.trips.details.eventbuilders

import com.pelratra.android.trips.models.details.events.EventSubtype
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.details.items.timeline.TimelineItem

/**
 * Builds an item for passed data depending on the event type.
 */
class CompositeItemBuilder(flightBuilder: FlightEventBuilder,
                           transitBuilder: TransitEventBuilder,
                           staysBuilder: HotelEventBuilder,
                           carBuilder: CarRentalEventBuilder,
                           transportationBuilder: TransportationEventBuilder,
                           parkingBuilder: ParkingEventBuilder,
                           customBuilder: CustomEventBuilder,
                           cruiseBuilder: CruiseEventBuilder,
                           cartGroupBuilder: SavedEventsItemBuilder,
                           savedGroupBuilder: SavedGroupItemBuilder,
                           private val layoverBuilder: LayoverEventBuilder) : EventBuilder {

    /**
     * Any EventType missing from this map makes build throw, so a new event type needs an entry
     * here; the map is not changed after construction.
     */
    private val typeToBuilderMap = mapOf(
            EventType.FLIGHT to flightBuilder,
            EventType.TRAIN to transitBuilder,
            EventType.BUS to transitBuilder,
            EventType.FERRY to transitBuilder,
            EventType.HOTEL to staysBuilder,
            EventType.CAR_RENTAL to carBuilder,
            EventType.DIRECTIONS to transportationBuilder,
            EventType.TAXI_LIMO to transportationBuilder,
            EventType.TRANSFER to transportationBuilder,
            EventType.PARKING to parkingBuilder,
            EventType.CUSTOM_EVENT to customBuilder,
            EventType.CONCERT to customBuilder,
            EventType.SPORTING_EVENT to customBuilder,
            EventType.TOUR to customBuilder,
            EventType.MEETING to customBuilder,
            EventType.RESTAURANT to customBuilder,
            EventType.CRUISE to cruiseBuilder,
            EventType.CART_GROUP to cartGroupBuilder,
            EventType.SAVED_GROUP to savedGroupBuilder)

    override fun build(context: TimelineItemCreationContext): List<TimelineItem> {
        val eventType = context.eventType
        val eventSubtype = context.eventSubtype

        // The layover check must come first, since a transit-type event with the LAYOVER subtype
        // would otherwise be built by its type's mapped builder.
        if (eventType.isTransitEvent && eventSubtype == EventSubtype.LAYOVER) {
            return layoverBuilder.build(context)
        } else {
            // Throws IllegalStateException instead of returning an empty list, so an unmapped type
            // shows up as a crash rather than as a silently missing item.
            return typeToBuilderMap[eventType]?.build(context) ?: throw IllegalStateException("No item builder found for type: $eventType")
        }
    }
}
