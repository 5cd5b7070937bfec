/*
 * Header row for the car map results list; isPinVisible holds a View visibility constant.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.view.View
import listitems.CarsListItem

data class CarMapListHeader(
    val agencyName: String = "",
    val offersCountText: String = "",
    val addressText: String = "",
    val isPinVisible: Int = View.GONE
) : CarsListItem
