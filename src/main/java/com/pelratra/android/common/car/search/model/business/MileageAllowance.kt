/*
 * Whether a rental's mileage is limited, unlimited, or unknown.
 */
package com.pelratra.android.common.car.search.model.business

enum class MileageAllowance {
    LIMITED,
    UNLIMITED,
    UNKNOWN
}
