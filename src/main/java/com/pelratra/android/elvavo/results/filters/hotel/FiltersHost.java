package com.pelratra.android.elvavo.results.filters.hotel;

/**
 * Defines functions that the host for the hotel filter navigation fragment can offer.
 */
public interface FiltersHost {

    /**
     * Starts the given filter fragment.
     */
    void openFilterFragment(AbsFilterFragment<?> fragment);

    /**
     * Called whenever the hotel filter navigation fragment is displayed.
     */
    void navigationFragmentDisplayed();

}
