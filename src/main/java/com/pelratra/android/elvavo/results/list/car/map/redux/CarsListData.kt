package com.pelratra.android.elvavo.results.list.car.map.redux

import carsearch.CarSearchState
import com.pelratra.android.elvavo.results.list.car.map.CarMapItem

/** The map pin whose results the bottom-sheet list shows, with the search state they come from. */
data class CarsListData(
    val pin: CarMapItem,
    val searchState: CarSearchState?,
)
