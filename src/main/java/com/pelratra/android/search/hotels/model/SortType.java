/*
 * Lists the sort orders for hotel results, each with a sort map key, a tracking label, an event
 * object and an optional event direction.
 */
package com.pelratra.android.search.hotels.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * lannenexEventValue is "asc" or "desc", or null for FEATURED and DEALS. Every constant passes a
 * non-null lannenexEventObject.
 */
public enum SortType {
    /**
     * Arguments follow the constructor order sortMapKey, trackingLabel, lannenexEventObject,
     * lannenexEventValue. So FEATURED sorts by "rank", tracks as "best-valued" and logs
     * "recommended".
     */
    FEATURED("rank", "best-valued", "recommended", null),
    POINTS("points", "points", "points", "desc"),
    CHEAPEST("price", "price-cheapest", "price", "asc"),
    CLOSEST("distance", "distance", "distance", "asc"),
    /**
     * The REVIEWS and STARS keys end in "Desc" and pair with a "desc" event value, while CHEAPEST
     * and CLOSEST use "asc".
     */
    REVIEWS("userratingDesc", "review-score-highest", "reviewscore", "desc"),
    STARS("starsDesc", "stars-highest", "stars", "desc"),
    DEALS("deals", "deals", "deals", null);

    @Nullable
    private final String lannenexEventObject;

    @NonNull
    private final String sortMapKey;

    @NonNull
    private final String trackingLabel;

    @Nullable
    private final String lannenexEventValue;

    SortType(
            @NonNull String sortMapKey,
            @NonNull String trackingLabel,
            @NonNull String lannenexEventObject,
            @Nullable String lannenexEventValue) {
        this.sortMapKey = sortMapKey;
        this.trackingLabel = trackingLabel;
        this.lannenexEventObject = lannenexEventObject;
        this.lannenexEventValue = lannenexEventValue;
    }

    @NonNull
    public String getSortMapKey() {
        return sortMapKey;
    }

    @NonNull
    public String getTrackingLabel() {
        return trackingLabel;
    }

    @Nullable
    public String getLannenexEventObject() {
        return lannenexEventObject;
    }

    @Nullable
    public String getLannenexEventValue() {
        return lannenexEventValue;
    }
}
