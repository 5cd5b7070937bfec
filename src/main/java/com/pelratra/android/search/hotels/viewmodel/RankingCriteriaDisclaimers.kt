/*
 * Holds one shared ranking criteria disclaimer header model. It is built from the header and
 * hotels disclaimer string resources plus the impressum path from Koin-provided LegalSettings.
 */
package com.pelratra.android.search.hotels.viewmodel

import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.search.hotels.R
import com.pelratra.android.elvavo.results.list.DisclaimerHeaderViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object RankingCriteriaDisclaimers : KoinComponent {

    /**
     * This value is built once, when the object is first accessed, so LegalSettings must already
     * be registered in Koin by then.
     */
    @JvmField
    val RANKING_CRITERIA_FRENCH_TERMS: DisclaimerHeaderViewModel = DisclaimerHeaderViewModel(
        R.string.RANKING_CRITERIA_HEADER,
        R.string.RANKING_CRITERIA_DISCLAIMER_HOTELS,
        get<LegalSettings>().impressumPath
    )
}
