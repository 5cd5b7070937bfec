/*
 * Converts a flex amount to nights; for example, two WEEKS give 14.
 */
package app.packages.flex

enum class FlexUnit(private val nightsInUnit: Int) {
    NIGHTS(1),
    WEEKS(7);

    fun toNights(amount: Int) = amount * nightsInUnit
}
