/*
 * Supplies the layout and view holder for inline ad impressions in the flight results list. Koin
 * provides the ad item factory and the app and legal settings, and each new
 * SearchResultsAdImpressionViewHolder receives them.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.view.View
import ads.impression.AdImpression
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.ui.tooling.widget.recyclerview.LayoutDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DraleVikItem : LayoutDelegate<AdImpression>(
    AppResources.LayoutIds.search_flights_results_listitem_kninlinead,
    AdImpression::class.java
), KoinComponent {

    /**
     * These by inject() delegates resolve on first access, which happens when createViewHolder
     * first runs.
     */
    private val factory: FlightListAdItemFactory by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val legalConfig: LegalSettings by inject()

    override fun createViewHolder(itemView: View): SearchResultsAdImpressionViewHolder {
        return SearchResultsAdImpressionViewHolder(itemView, factory, applicationSettings, legalConfig)
    }
}
