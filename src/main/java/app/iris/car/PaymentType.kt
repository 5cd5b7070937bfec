package app.iris.car

/**
 * When a car offer is paid: at pick-up, in advance, or by a deposit.
 */
enum class PaymentType {
    PAY_AT_PICKUP,
    PREPAY,
    DEPOSIT,
}
