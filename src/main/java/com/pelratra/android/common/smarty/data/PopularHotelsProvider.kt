package com.pelratra.android.common.smarty.data

import kotlinx.coroutines.flow.Flow as f_2
import smartyitem.SmartyItem

/**
 * Supplies the popular hotel items, held in an f_2 of lists.
 */
interface PopularHotelsProvider {
    val popularHotels: f_2<List<SmartyItem>>
}
