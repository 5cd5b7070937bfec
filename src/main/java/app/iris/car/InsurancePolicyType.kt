package app.iris.car

/**
 * What an insurance policy of a car offer covers.
 */
enum class InsurancePolicyType {
    UNKNOWN,
    COLLISION,
    THEFT,
    THIRD_PARTY,
    FIRE,
    TIRE_GLASS,
    COMPREHENSIVE_WITH_DEDUCTIBLES,
    COMPREHENSIVE_NO_DEDUCTIBLES,
}
