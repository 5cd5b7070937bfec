/*
 * Sets whether the French ranking-criteria disclaimer and the hacker-stay explanation are visible,
 * and skips either view while it is null.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.core.view.isVisible
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse

internal fun HotelResultDetailsSummaryFragment.disclaimerVisibilityCoroutine(
    applyFrenchRankingCriteriaDisclaimer: Boolean,
    response: HotelDetailsResponse,
    hideHackerStay: Boolean,
) {
    frenchTermsDisclaimerHeader?.root?.isVisible = applyFrenchRankingCriteriaDisclaimer
    // Visible only when the response reports a hacker stay and the caller did not ask to hide it.
    hackerStayExplanation?.root?.isVisible = HotelDetailsResponse.hasHackerStay(response) && !hideHackerStay
}
