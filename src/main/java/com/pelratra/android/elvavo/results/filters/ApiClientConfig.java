package com.pelratra.android.elvavo.results.filters;

import androidx.fragment.app.DialogFragment;

/**
 * The screen that hosts a result list's filter screens: it formats prices in the search's
 * currency, opens filter fragments, titles them, and hears when the filter state changes.
 */
public interface ApiClientConfig {

    String getCurrencyCode();

    String getFormattedPrice(int price);

    boolean isDualPane();

    void notifyFragments();

    void onFilterStateChanged();

    void openFragment(DialogFragment fragment);

    void setFilterTitle(int title);

    void updateSearch();
}
