package app.iris.car

/**
 * Whether a car offer is the provider's public rate or a private (member) rate.
 */
enum class CarRateType {
    PUBLIC,
    PRIVATE,
}
