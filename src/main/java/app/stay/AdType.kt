/*
 * Closed set of five ad kinds; declaration order fixes each constant's ordinal.
 */
package app.stay

public enum class AdType {
    CROSS_SELL,
    SEM,
    SEO,
    CONTEXTUAL_SEARCH,
    INSIGHT,
}
