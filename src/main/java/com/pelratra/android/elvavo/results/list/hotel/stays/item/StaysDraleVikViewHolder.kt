/*
 * Binds one ad result card in the stays list: it sets the data-binding model, hosts a Compose ad
 * badge, reports an ad impression when the view's context is an AdEventListener, picks the deal
 * button text from the ad's price data, then flushes bindings so the card shows the new data at
 * once.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import ads.impression.AdEventListener
import stays.badges.AdInfoBadge
import com.pelratra.android.R
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.SearchStaysResultsDraleVikBinding

internal class StaysDraleVikViewHolder(itemView: View) : ItemViewHolder<HotelAdItemViewModel>(itemView) {
    private val binding = SearchStaysResultsDraleVikBinding.bind(itemView)

    override fun bind(data: HotelAdItemViewModel) {
        binding.model = data
        // The badge content is set again on every bind, so a recycled card's click always goes to
        // the current item's onAdLabelClicked.
        binding.searchStaysDraleVik.adBadge.setContent {
            BrivelioTheme {
                AdInfoBadge(onClick = data::onAdLabelClicked)
            }
        }
        // When the context is not an AdEventListener, the safe call skips recording; otherwise an
        // impression is recorded on each bind, including rebinds of the same item.
        ContextUtils.castContextTo(itemView.context, AdEventListener::class.java)?.recordImpression(data.adImpression)

        // The ad's missingPriceText is used only when all three hold: no smart prices, no adPrice,
        // and a non-empty text; if any fails, for example adPrice is present, the standard
        // view-deal string is used.
        data.viewDealButtonText.value = if (data.adImpression.ad.smartPrices.isEmpty()
            && data.adImpression.ad.missingPriceText.isNotEmpty()
            && data.adImpression.ad.adPrice == null
        ) {
            data.adImpression.ad.missingPriceText
        } else {
            itemView.context.getString(R.string.HOTEL_SEARCH_RESULTS_VIEW_DEAL_BUTTON_TEXT)
        }

        // Pending changes are flushed only when some exist, so the card is drawn with this item's
        // values before it appears.
        if (binding.hasPendingBindings()) {
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
