/*
 * View holder for one similar-stay card. Each bind wires the card click to the model's callback,
 * loads the thumbnail and fills badge, name, stars, review score and price. Visibility for the
 * score, price and unavailable-dates label is taken from model flags.
 */
package com.pelratra.android.search.details.stays.ui

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.badge.ui.bindTo
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.LayoutViewHolder
import com.pelratra.android.search.details.stays.StaysResourceIds
import com.pelratra.android.search.details.stays.databinding.SimilarStayBinding
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsSimilarStayModel

internal class SimilarStayViewHolder(parent: ViewGroup) : LayoutViewHolder<StaysDetailsSimilarStayModel>(parent, StaysResourceIds.layout.stays_details_similar_stay) {
    private val binding: SimilarStayBinding = SimilarStayBinding.bind(itemView)

    override fun bind(data: StaysDetailsSimilarStayModel) {
        with(binding) {
            // The listener is replaced on every bind, so a recycled card calls the current item's
            // onClick and not an earlier one's.
            cardContent.setOnClickListener { data.onClick() }
            thumbnail.setImageUrl(placeholderResource = data.getPlaceholderResource(), imageUrl = data.thumbnailPath)
            propertyBadge.bindTo(data.propertyTypeBadge)
            name.text = data.name
            starsContainer.bindTo(data.stars)
            reviewScore.text = data.reviewScore
            // Every view's visibility is set on each bind, so flags from a previously shown item
            // never carry over to a recycled card.
            reviewScore.isVisible = data.isReviewScoreVisible
            // The price text is built from a Context, taken here from the item view.
            price.text = data.getPriceText(itemView.context)
            price.isVisible = data.isPriceVisible
            tvUnavailableForSelectedDates.isVisible = data.isPriceUnavailableVisible
        }
    }
}
