/*
 * Enumerates seven placement kinds as plain constants with no attached data.
 */
package app.stay

enum class PlacementType {
    CORE,
    SMART,
    INLINE,
    DISPLAY,
    HSI,
    RSI,
    DESTINATION,
}
