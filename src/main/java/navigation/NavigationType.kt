package navigation

/**
 * The icon a screen's toolbar shows for going up.
 */
enum class NavigationType {
    NAVIGATION_CHEVRON,
    NAVIGATION_BACK,
    NAVIGATION_CLOSE,
}
