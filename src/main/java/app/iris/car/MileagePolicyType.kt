package app.iris.car

/**
 * Whether a rental's mileage is limited; UNKNOWN when the service gives another value.
 */
enum class MileagePolicyType {
    LIMITED,
    UNLIMITED,
    UNKNOWN,
}
