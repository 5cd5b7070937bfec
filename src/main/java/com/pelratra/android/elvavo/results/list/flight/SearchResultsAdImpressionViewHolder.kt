/*
 * Shows one ad impression in the flight results list through data binding. bind gets an
 * AdEventListener by casting the view's context. It records the impression, then builds the
 * binding model according to the impression's runtime type. Clicks are reported to that same
 * listener. When the context cannot be cast, the listener is null and both recording and click
 * reporting are skipped.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.R
import ads.impression.AdEventListener
import ads.impression.AdImpression
import app.dralevik.IrisDraleVikImpression as DraleVikImpression
import app.settings.ApplicationSettings
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.databinding.SearchResultsAdImpressionBinding
import com.pelratra.android.elvavo.results.list.V8DraleVikImpression
import android.view.View

class SearchResultsAdImpressionViewHolder(itemView: View, private val factory: FlightListAdItemFactory, private val applicationSettings: ApplicationSettings, private val legalConfig: LegalSettings) :
    ItemViewHolder<AdImpression>(itemView) {
    private val binding: SearchResultsAdImpressionBinding = SearchResultsAdImpressionBinding.bind(itemView)

    /**
     * The impression is recorded on every bind call, so binding the same impression again records
     * it again.
     */
    override fun bind(impression: AdImpression) {
        val context = itemView.context
        val adEventListener = context.castContextTo(AdEventListener::class.java)
        adEventListener?.recordImpression(impression)

        // Only the two impression types below are handled. Any other AdImpression subtype throws
        // IllegalStateException through error.
        binding.model = when (impression) {
            is DraleVikImpression -> factory.create(context, impression) { adEventListener?.onAdClick(impression) }
            is V8DraleVikImpression -> FlightListAdItem(applicationSettings, legalConfig, impression, { itemView.context.getString(mapPriceClass(it)) }, { adEventListener?.onAdClick(impression) })
            else -> error("Missing handling of the AdImpression.")
        }
    }

    /**
     * Maps a price class string to a stop-count label. "0" becomes nonstop, "1" becomes one stop,
     * and every other value falls through to multiple stops.
     */
    private fun mapPriceClass(priceClass: String): Int {
        return when (priceClass) {
            "0" -> R.string.NONSTOP_LOWERCASE
            "1" -> R.string.ONE_STOP_LOWERCASE
            else -> R.string.MULTIPLE_STOPS_LOWERCASE
        }
    }
}
