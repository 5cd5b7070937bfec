package com.pelratra.android.search.iris.v1.hotels.model.filter

import app.iris.filter.SetOperator

/**
 * How a value-set filter combines the results of its selected items ("combineUsing").
 */
typealias CombinationMethod = SetOperator
