/*
 * Registers the day-of-week promo row by pairing its layout with DayOfWeekSearchBannerItem and the
 * view-based holder.
 */
package com.pelratra.android.elvavo.results.list

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

class DayOfWeekSearchPromoDelegate: ViewCreatorDelegate<DayOfWeekSearchBannerItem>(
    R.layout.elvavo_flights_results_listitem_day_of_week_search_promo, DayOfWeekSearchBannerItem::class.java, ::DayOfWeekSearchBannerViewHolder2)
