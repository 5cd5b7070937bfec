package com.pelratra.android.trips.events.editing.views

/** The travelers of an event as edited: one name, ticket number and loyalty number a traveler, in order. */
class TravelersEditRequest(
    var eventId: String,
    val names: List<String>,
    val ticketNumbers: List<String>,
    val loyaltyNumbers: List<String>,
)
