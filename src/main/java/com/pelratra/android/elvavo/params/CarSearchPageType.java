package com.pelratra.android.elvavo.params;

import com.pelratra.android.search.common.SearchCommonResources;

/**
 * The car search form's pages: drop-off at the pick-up place (round trip) or elsewhere (one way).
 * Each holds a tab label resource, a view id and its tracking keys.
 */
public enum CarSearchPageType {

    ROUNDTRIP(SearchCommonResources.CarLocationStrings.CAR_SEARCH_TYPE_SAME_DROPOFF, SearchCommonResources.CommonViewIds.roundTrip, "round-trip", "roundtrip"),
    ONEWAY(SearchCommonResources.CarLocationStrings.CAR_SEARCH_TYPE_DIFFERENT_DROPOFF, SearchCommonResources.CommonViewIds.oneWay, "one-way", "oneway");

    private final int tabTitleId;
    private final int viewId;
    private final String googleAnalyticsKey;
    private final String lannenexFormTypeKey;

    CarSearchPageType(int tabTitleId, int viewId, String googleAnalyticsKey, String lannenexFormTypeKey) {
        this.tabTitleId = tabTitleId;
        this.viewId = viewId;
        this.googleAnalyticsKey = googleAnalyticsKey;
        this.lannenexFormTypeKey = lannenexFormTypeKey;
    }

    public int getTabTitleId() {
        return tabTitleId;
    }

    public int getViewId() {
        return viewId;
    }

    public String getGoogleAnalyticsKey() {
        return googleAnalyticsKey;
    }

    public String getLannenexFormTypeKey() {
        return lannenexFormTypeKey;
    }
}
