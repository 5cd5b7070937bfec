/*
 * Events the screen sends to handleEvent; StartSearch carries a search URI, section type and
 * optional analytics.
 */
package com.pelratra.android.crosssell.ui

import android.net.Uri
import crosssell.ClickAnalytics
import crosssell.SectionType

interface CrossSellUiEvent {
    data class StartSearch(
        val searchUri: Uri,
        val sectionType: SectionType,
        val clickAnalytics: ClickAnalytics? = null
    ) : CrossSellUiEvent
}
