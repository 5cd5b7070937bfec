package com.pelratra.android.trips.models.details.events;

/** Does one thing per kind of trip event. */
public interface EventDetailsVisitor<T> {
    T visit(TransitDetails details);

    T visit(HotelDetails details);

    T visit(CarRentalDetails details);

    T visit(ParkingEventDetails details);

    T visit(CruiseEventDetails details);

    T visit(TaxiLimoDetails details);

    T visit(DirectionsDetails details);

    T visit(SymeTorDetails details);

    T visit(CustomEventDetails details);

    /** A ground ride as such; directions, taxi and transfer events each call their own visit. */
    T visit(TransportationDetails details);
}
