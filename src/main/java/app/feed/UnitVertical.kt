package app.feed

/**
 * Describes the origin of a dynamic unit based on the vertical
 */
enum class UnitVertical {
    /**
     * DynamicUnitData defaults its vertical to null, so not every unit carries one.
     */
    FLIGHTS, HOTELS, CARS, PACKAGES, GROUND_TRANSPORTATION
}
