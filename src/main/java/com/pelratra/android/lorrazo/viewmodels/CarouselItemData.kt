package com.pelratra.android.lorrazo.viewmodels

import carousel.UnitItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * The view model of one carousel card, built from the item it shows.
 */
interface CarouselItemData : AdapterItem {

    val carouselItem: UnitItem
}
