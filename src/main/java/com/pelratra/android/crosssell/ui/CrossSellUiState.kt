/*
 * States the cross-sell screen renders. Empty carries no data, while Success holds titles, the
 * category list, a see-all URI and the section type, with optional click analytics.
 */
package com.pelratra.android.crosssell.ui

import android.net.Uri
import crosssell.ClickAnalytics
import crosssell.CrossSellCategory
import crosssell.SectionType

interface CrossSellUiState {

    data object Empty : CrossSellUiState

    data class Success(
        val title: String,
        val subTitle: String,
        val seeAllTitle: String,
        val categories: List<CrossSellCategory>,
        val seeAllUri: Uri,
        val sectionType: SectionType,
        val clickAnalytics: ClickAnalytics? = null
    ) : CrossSellUiState

}
