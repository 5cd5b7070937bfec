package com.pelratra.android.search.flight.pricecheck.header

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.flight.R

/**
 * The [PriceCheckHeaderItem]'s [ViewCreatorDelegate]
 */
class PriceCheckHeaderDelegate : ViewCreatorDelegate<PriceCheckHeaderItem>(
    layoutId = R.layout.price_check_header_item,
    elementType = PriceCheckHeaderItem::class.java,
    creator = ::PriceCheckHeaderViewHolder,
)
