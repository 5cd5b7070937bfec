package com.pelratra.android.search.flight.pricecheck.inline

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.flight.R

/**
 * The [PriceCheckInlineItem]'s [ViewCreatorDelegate]
 */
class PriceCheckInlineDelegate : ViewCreatorDelegate<PriceCheckInlineItem>(
    layoutId = R.layout.price_check_inline_item,
    elementType = PriceCheckInlineItem::class.java,
    creator = ::PriceCheckInlineViewHolder,
)
