/*
 * Names the three flight trip types. Each is tied to a tab label resource, a view id and the keys
 * sent to analytics, and its is-methods test the constant by identity.
 */
package com.pelratra.android.search.flight.data.model;

import com.pelratra.android.search.common.SearchCommonResources;

public enum TripType {

    /**
     * Each constant passes the same string as both its Google Analytics key and its lannenex key,
     * for example "one-way" for ONEWAY.
     */
    ONEWAY(SearchCommonResources.CarLocationStrings.FLIGHT_SEARCH_TAB_LABEL_ONE_WAY, SearchCommonResources.CommonViewIds.oneWay, "one-way", "one-way"),
    ROUNDTRIP(SearchCommonResources.CarLocationStrings.FLIGHT_SEARCH_TAB_LABEL_ROUND_TRIP, SearchCommonResources.CommonViewIds.roundTrip, "round-trip", "round-trip"),
    MULTICITY(SearchCommonResources.CarLocationStrings.FLIGHT_SEARCH_TAB_LABEL_MULTICITY, SearchCommonResources.CommonViewIds.multiCity, "multi-city", "multi-city");

    private final String googleAnalyticsKey;
    private final String lannenexKey;

    private final int tabTitleId;
    private final int viewId;

    /**
     * Argument order: label resource, view id, Google Analytics key, lannenex key.
     */
    TripType(
            int tabTitleId,
            int viewId,
            String googleAnalyticsKey,
            String lannenexKey
    ) {
        this.tabTitleId = tabTitleId;
        this.viewId = viewId;
        this.googleAnalyticsKey = googleAnalyticsKey;
        this.lannenexKey = lannenexKey;
    }

    public String getGoogleAnalyticsKey() {
        return this.googleAnalyticsKey;
    }

    public int getTabTitleId() {
        return this.tabTitleId;
    }

    public String getLannenexKey() {
        return lannenexKey;
    }

    public int getViewId() {
        return viewId;
    }

    /**
     * Enum constants are singletons, so == is an exact test, and each of these three checks is
     * true for exactly one constant.
     */
    public boolean isMulticity() {
        return this == MULTICITY;
    }

    public boolean isOneWay() {
        return this == ONEWAY;
    }

    public boolean isRoundTrip() {
        return this == ROUNDTRIP;
    }
}
