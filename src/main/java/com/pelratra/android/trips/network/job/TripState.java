package com.pelratra.android.trips.network.job;

import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.trips.model.responses.PriceUpdateResponse;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The price update state of one trip: whether its update is running, complete or failed, the saved
 * results it re-prices by search, the searches still running, and the fresh poll responses by trip
 * event. Immutable: every change returns a new state.
 */
public final class TripState {

    public enum Status {
        ACTIVE,
        COMPLETE,
        ERROR
    }

    /** A finished update older than this is done again, even without a skip-cache request. */
    private static final long MAX_AGE_MILLIS = TimeUnit.MINUTES.toMillis(15);

    private final String tripId;
    private final Status status;
    private final Map<String, List<String>> resultIdsBySearchId;
    private final Set<String> runningSearchIds;
    private final Map<Integer, StreamingPollResponse> pollResponseByTripEventId;
    private final Throwable error;
    private final long updatedAtMillis;

    private TripState(String tripId, Status status, Map<String, List<String>> resultIdsBySearchId, Set<String> runningSearchIds,
                      Map<Integer, StreamingPollResponse> pollResponseByTripEventId, Throwable error) {
        this.tripId = tripId;
        this.status = status;
        this.resultIdsBySearchId = Collections.unmodifiableMap(resultIdsBySearchId);
        this.runningSearchIds = Collections.unmodifiableSet(runningSearchIds);
        this.pollResponseByTripEventId = Collections.unmodifiableMap(pollResponseByTripEventId);
        this.error = error;
        this.updatedAtMillis = System.currentTimeMillis();
    }

    /** A trip whose update has just been asked for: active, with nothing known yet. */
    static TripState started(String tripId) {
        return new TripState(tripId, Status.ACTIVE, Collections.emptyMap(), Collections.emptySet(), Collections.emptyMap(), null);
    }

    /**
     * This state with an answer of the service added. The start call's answer names the trip's
     * searches, all of them running; each poll's answer names the searches still running. The fresh
     * responses are merged by trip event, later ones replacing earlier ones. The update is complete
     * once none of the trip's searches is running.
     */
    TripState withResponse(PriceUpdateResponse response, boolean isStart) {
        Map<String, List<String>> searches = isStart ? response.getSearchIdsToResultIds() : resultIdsBySearchId;
        Set<String> running = new HashSet<>(isStart ? searches.keySet() : response.getRunningSearches());
        running.retainAll(searches.keySet());
        Map<Integer, StreamingPollResponse> responses = new LinkedHashMap<>(isStart ? Collections.emptyMap() : pollResponseByTripEventId);
        if (response.results != null) {
            for (StreamingPollResponse pollResponse : response.results) {
                responses.put(pollResponse.getTripEventId(), pollResponse);
            }
        }
        Status newStatus = running.isEmpty() ? Status.COMPLETE : Status.ACTIVE;
        return new TripState(tripId, newStatus, new LinkedHashMap<>(searches), running, responses, null);
    }

    /** This state failed with {@code throwable}; the responses received so far are kept. */
    TripState withError(Throwable throwable) {
        return new TripState(tripId, Status.ERROR, resultIdsBySearchId, Collections.emptySet(), pollResponseByTripEventId, throwable);
    }

    public String getTripId() {
        return tripId;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isComplete() {
        return status == Status.COMPLETE;
    }

    /** Whether this state was set longer ago than a price stays fresh. */
    public boolean isOld() {
        return System.currentTimeMillis() - updatedAtMillis > MAX_AGE_MILLIS;
    }

    /** The error the update failed with, or null. */
    public Throwable getError() {
        return error;
    }

    public Map<Integer, StreamingPollResponse> getPollResponseByTripEventId() {
        return pollResponseByTripEventId;
    }

    /** The result ids to poll for, by search id, of the searches still running. */
    public Map<String, List<String>> getResultIdsBySearchIdForRunningSearches() {
        Map<String, List<String>> running = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : resultIdsBySearchId.entrySet()) {
            if (runningSearchIds.contains(entry.getKey())) {
                running.put(entry.getKey(), entry.getValue());
            }
        }
        return running;
    }

    /**
     * Whether the trip event has a fresh poll response that can price it: the poll succeeded and
     * found at least one result.
     */
    public boolean isPollResponseValid(int tripEventId) {
        StreamingPollResponse response = pollResponseByTripEventId.get(tripEventId);
        return response != null && response.isSuccessful() && response.getRawResultsCount() > 0;
    }
}
