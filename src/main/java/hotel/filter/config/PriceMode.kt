/*
 * Three price modes that the PriceMode extension properties translate into other enums.
 */
package hotel.filter.config

enum class PriceMode {
    NightlyBase,
    NightlyPlusTaxes,
    TotalPlusTaxes
}
