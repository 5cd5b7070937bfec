package com.pelratra.android.search.cars.data

import com.pelratra.android.common.car.search.model.business.CarDisplayBadge as BusinessCarDisplayBadge
import com.pelratra.android.common.car.search.model.business.CarFeature

/** A car result badge's type: the car features the service marks results with. */
typealias BadgeType = CarFeature

typealias CarDisplayBadge = BusinessCarDisplayBadge
