package com.pelratra.android.common.smarty.data

import kotlinx.coroutines.flow.Flow
import smartyitem.SmartyItem

/**
 * Supplies the popular hotel items, held in a Flow of lists.
 */
interface PopularHotelsProvider {
    val popularHotels: Flow<List<SmartyItem>>
}
