/*
 * Returns the logo for a result's agency code from the poll response's agencyLogos map, or null
 * when anything is missing.
 */
package com.pelratra.android.elvavo.results.details.car

import com.pelratra.android.common.car.search.model.business.CarSearchResult
import search.results.PollResponseDetails

internal fun PollResponseDetails?.getLogoByResult(result: CarSearchResult?): String? {
    if (result == null || this == null) {
        return null
    }
    return agencyLogos?.get(result.agency.agencyCode)
}
