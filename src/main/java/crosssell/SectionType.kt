/*
 * Section kinds referenced by CrossSellSection: UNKNOWN, STAY and CAR.
 */
package crosssell

enum class SectionType {
    UNKNOWN,
    STAY,
    CAR
}
