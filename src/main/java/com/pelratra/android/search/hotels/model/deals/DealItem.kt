package com.pelratra.android.search.hotels.model.deals

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.model.HotelProvider

/**
 * A stay details row that books one provider's rate. The lists number their rows
 * (lannenexIndexPosition) for tracking, from 0 within each list or room group; -1 before that.
 */
interface DealItem : AdapterItem {
    val provider: HotelProvider
    var lannenexIndexPosition: Int
}
