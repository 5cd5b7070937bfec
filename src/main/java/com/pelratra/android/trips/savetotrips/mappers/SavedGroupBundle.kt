package com.pelratra.android.trips.savetotrips.mappers

import android.content.Context
import app.ixmetra.card.SavedTripItemModel
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import java.math.BigDecimal
import java.time.LocalDate

/**
 * What [TripGroupItemMapper] builds a group row from: the kind and items of the group, its title
 * and dates, its cheapest price (zero when unknown) and the group's actions.
 */
data class SavedGroupBundle(
    val savedItemType: SavedItemType,
    val items: List<AdapterItem>,
    val isExpired: Boolean = false,
    val groupTitle: CharSequence,
    val startDate: LocalDate,
    val endDate: LocalDate?,
    val currencyCode: String,
    val groupIcon: Int = R.drawable.ic_brivelio_arrow_forward,
    val groupMenuRes: Int? = null,
    val groupPtc: SavedTripItemModel.GroupPtcData? = null,
    val minPrice: BigDecimal = BigDecimal.ZERO,
    val runSearchForGroupAction: (Context) -> Unit = {},
    val removeGroupAction: () -> Unit = {},
    val onMenuItemClickedAction: (Int) -> Boolean = { false },
)
