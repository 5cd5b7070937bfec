package com.pelratra.android.search.filters.model;

/**
 * Decides whether a result passes the filters of a search: with the user's current selections,
 * or with the filters at their defaults.
 */
public interface FilterVisibilityChecker<T> {

    boolean shows(StreamingFilterData streamingFilterData, T stream);

    boolean showsByDefault(StreamingFilterData streamingFilterData, T stream);
}
