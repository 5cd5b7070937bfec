/*
 * Result row contract: search parameters plus result and search ids.
 */
package com.pelratra.android.search.flight.ui.results

import com.pelratra.android.search.flight.data.model.SearchParametersBase

interface FlightResultItem : SearchParametersBase {
    val resultId: String
    val searchId: String
}
