package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.search.cars.briterex.CarBriteRex
import listitems.CarsListItem

/**
 * briteRex is nullable, so consumers must handle a missing prediction.
 */
data class CarBriteRexItem(val position: PlacementType, val briteRex: CarBriteRex?) :
    CarsListItem
