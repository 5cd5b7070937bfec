package app.iris.car

/**
 * How the traveller last interacted with a result (PersonalizationData.interactionType).
 */
enum class InteractionType {
    CLICKED,
    BOOKED,
    SAVED
}
