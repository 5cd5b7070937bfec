package com.pelratra.android.elvavo

import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest

/**
 * Interface for the handling of the persistence before a flight search.
 */
interface FlightRequestPersister : RequestPersister<StreamingFlightSearchRequest>
