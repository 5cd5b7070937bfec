package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

/**
 * Adapter to support displaying a banner to inform users that the prices displayed may be subject to a conversion rate.
 */
internal class CurrencyBannerAdapterDelegate : ViewCreatorDelegate<CurrencyBannerDataItem>(
    layoutId = R.layout.elvavo_cars_results_listitem_currency_banner,
    elementType = CurrencyBannerDataItem::class.java,
    creator = { CurrencyConversionWarningViewHolder(it) },
)
