package cookiebanner.model

/**
 * A consent category as the consent service names it.
 */
enum class ConsentCategory {
    Essential,
    Functional,
    Analytics,
    Marketing,
}
