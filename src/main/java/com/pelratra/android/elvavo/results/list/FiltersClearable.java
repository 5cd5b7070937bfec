/*
 * Contract for a component that can reset the filters it has applied.
 */
package com.pelratra.android.elvavo.results.list;

public interface FiltersClearable {

    void clearFilters();

}
