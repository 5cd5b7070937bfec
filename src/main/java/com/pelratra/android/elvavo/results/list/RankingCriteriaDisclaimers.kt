/*
 * Shared disclaimer headers for flight and car results. Both use the same header string and the
 * LegalSettings impressum path, with a body text specific to each.
 */
package com.pelratra.android.elvavo.results.list

import com.pelratra.android.R
import com.pelratra.android.common.data.legal.LegalSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

sealed class RankingCriteriaDisclaimers {
    /**
     * Both values are built when the companion is first loaded, so Koin must already provide
     * LegalSettings by then or get fails.
     */
    companion object : KoinComponent {
        @JvmField
        val FLIGHT_RANKING_CRITERIA_BEST_FLIGHTS = DisclaimerHeaderViewModel(
            R.string.RANKING_CRITERIA_HEADER,
            R.string.RANKING_CRITERIA_LINE_TWO_FLIGHTS_BEST_FLIGHTS_XP,
            get<LegalSettings>().impressumPath
        )

        @JvmField
        val CAR_RANKING_CRITERIA = DisclaimerHeaderViewModel(
            R.string.RANKING_CRITERIA_HEADER,
            R.string.RANKING_CRITERIA_DISCLAIMER_CARS,
            get<LegalSettings>().impressumPath
        )
    }
}
