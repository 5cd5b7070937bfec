/*
 * Pairs nullable DynamicMapBounds with a required Int count, and equality compares both fields.
 */
package app.stay

data class DynamicMapBoundsFilter(
    val bounds: DynamicMapBounds?,
    val count: Int
)
