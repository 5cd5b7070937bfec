package com.pelratra.android.elvavo.results.list.car

import listitems.CarsListItem

/**
 * A private deals teaser model.
 */
data object CarPrivateDealsTeaser : CarsListItem
