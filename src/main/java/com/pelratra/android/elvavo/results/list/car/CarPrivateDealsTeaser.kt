package com.pelratra.android.elvavo.results.list.car

import resultlist.CarsListItem

/**
 * A private deals teaser model.
 */
data object CarPrivateDealsTeaser : CarsListItem
