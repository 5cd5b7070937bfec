package app.stay

/** Distance unit. */
public enum class DistanceUnit {
    /**
     * Declaration order fixes ordinals: METERS is 0 and FEET is 1.
     */
    METERS,
    FEET,
}
