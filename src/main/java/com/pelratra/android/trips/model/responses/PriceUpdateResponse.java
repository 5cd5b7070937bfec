package com.pelratra.android.trips.model.responses;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.trips.models.base.TripsResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An answer of the trip price update calls (start and poll): the saved results of the trip, by the
 * search that re-prices them, the searches still running, and the fresh poll responses so far, each
 * tagged with the trip event it re-prices.
 */
public class PriceUpdateResponse extends TripsResponse {

    /** The fresh poll responses of this answer; may be null when the service sent none. */
    @SerializedName("results")
    public List<StreamingPollResponse> results;

    @SerializedName("searchIdsToResultIds")
    private Map<String, List<String>> searchIdsToResultIds;

    @SerializedName("runningSearches")
    private List<String> runningSearches;

    public PriceUpdateResponse() {
    }

    /** The result ids of the trip's saved items, by the search id that re-prices them; never null. */
    public Map<String, List<String>> getSearchIdsToResultIds() {
        return searchIdsToResultIds == null ? Collections.emptyMap() : searchIdsToResultIds;
    }

    /** The ids of the searches that have not finished yet; never null. */
    public List<String> getRunningSearches() {
        return runningSearches == null ? Collections.emptyList() : runningSearches;
    }
}
