package com.pelratra.android.pricealerts.params.flight;

import com.pelratra.android.R;

/**
 * The kinds of flight price alert the add-alert screen creates, in the order its page type dialog
 * lists them, each with the title that names it.
 */
public enum PriceAlertPageType {
    LOWEST_FARES(R.string.PRICE_ALERTS_PAGE_TYPE_LOWEST_FARES),
    TOP_CITIES(R.string.PRICE_ALERTS_PAGE_TYPE_TOP_CITIES),
    EXACT_DATES_ROUND_TRIP(R.string.PRICE_ALERTS_PAGE_TYPE_EXACT_DATES_ROUND_TRIP),
    EXACT_DATES_ONE_WAY(R.string.PRICE_ALERTS_PAGE_TYPE_EXACT_DATES_ONE_WAY);

    private final int tabTitleId;

    PriceAlertPageType(int tabTitleId) {
        this.tabTitleId = tabTitleId;
    }

    public int getTabTitleId() {
        return tabTitleId;
    }
}
