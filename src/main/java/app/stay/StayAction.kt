/*
 * Enumerates two stay actions, BOOK and VIEW, with ordinals in declaration order.
 */
package app.stay

enum class StayAction {
    BOOK,
    VIEW,
}
