/*
 * Enumerates five payment options; the constants carry no data or behavior.
 */
package app.cars

enum class PaymentType {
    TOP,
    ALL,
    PAY_AT_PICKUP,
    PREPAY,
    DEPOSIT
}
