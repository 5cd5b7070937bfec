package com.pelratra.android.trips.models.details.events;

/**
 * Where the trips service stands with an event it is still handling for the traveller, as the event's
 * "processingState" gives it; null on an event that is settled. CANCELED: the booking is being
 * cancelled, so the flight's live status card is not shown.
 */
public enum ProcessingState {
    CANCELED;

    /**
     * The party doing the processing. The service's state is a bare name that carries none, so
     * this is null and the row's explanation names no provider.
     */
    public String getProviderName() {
        return null;
    }
}
