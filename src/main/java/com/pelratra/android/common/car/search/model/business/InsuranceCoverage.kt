/*
 * Kinds of insurance coverage a rental can list, UNKNOWN among them.
 */
package com.pelratra.android.common.car.search.model.business

enum class InsuranceCoverage {
    UNKNOWN,
    COLLISION,
    THEFT,
    THIRD_PARTY,
    FIRE,
    TIRE_GLASS,
    COMPREHENSIVE_WITH_DEDUCTIBLES,
    COMPREHENSIVE_NO_DEDUCTIBLES
}
