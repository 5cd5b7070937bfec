package com.pelratra.android.elvavo.model.sblflight;

import com.pelratra.android.elvavo.model.StreamingProvider;

import java.util.List;

/**
 * What the hacker-fares layout reads of a flight details answer.
 */
public interface FlightDetailsSummary<P extends StreamingProvider> {

    List<P> getProviders();

    boolean isSaveForLaterEnabled();

    Integer seatsRemaining();

    boolean isHackerFaresOnly();
}
