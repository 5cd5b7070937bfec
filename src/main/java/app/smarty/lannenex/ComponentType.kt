package app.smarty.lannenex

/**
 * The search forms that carry a tracking component id of their own.
 */
enum class ComponentType {
    FLIGHTS,
    HOTELS,
    CARS,
    PACKAGES,
    EXPLORE,
    GROUND_TRANSFER,
}
