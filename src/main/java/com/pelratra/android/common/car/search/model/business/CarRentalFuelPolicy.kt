package com.pelratra.android.common.car.search.model.business

import app.iris.car.FuelPolicyCode

/**
 * One-to-one mapping with no else branch. A new FuelPolicyCode constant fails to compile here
 * until it gets its own FuelChangeType.
 */
fun FuelPolicyCode.toCarRentalFuelPolicyType(): FuelChangeType =
        when (this) {
            FuelPolicyCode.FULL_TO_FULL -> FuelChangeType.FULL_TO_FULL
            FuelPolicyCode.FULL_TO_EMPTY -> FuelChangeType.FULL_TO_EMPTY
            FuelPolicyCode.HALF_TO_HALF -> FuelChangeType.HALF_TO_HALF
            FuelPolicyCode.HALF_TO_EMPTY -> FuelChangeType.HALF_TO_EMPTY
            FuelPolicyCode.QUARTER_TO_QUARTER -> FuelChangeType.QUARTER_TO_QUARTER
            FuelPolicyCode.EMPTY_TO_EMPTY -> FuelChangeType.EMPTY_TO_EMPTY
            FuelPolicyCode.SAME_TO_SAME -> FuelChangeType.SAME_TO_SAME
            FuelPolicyCode.UNKNOWN -> FuelChangeType.UNKNOWN
        }
