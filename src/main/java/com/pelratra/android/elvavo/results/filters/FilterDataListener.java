/*
 * Declares a single no-argument callback that returns nothing.
 */
package com.pelratra.android.elvavo.results.filters;

public interface FilterDataListener {
    void onFilterDataChanged();
}
