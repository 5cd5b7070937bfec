/*
 * Maps each payment option one-to-one onto the tab type of the same name; the when has no else, so
 * a new PaymentOption value will not compile until it is mapped here.
 */
package app.cars

import app.iris.car.PaymentOption

fun PaymentOption.toProvidersTab() = when (this) {
    PaymentOption.TOP -> PaymentType.TOP
    PaymentOption.ALL -> PaymentType.ALL
    PaymentOption.PAY_AT_PICKUP -> PaymentType.PAY_AT_PICKUP
    PaymentOption.PREPAY -> PaymentType.PREPAY
    PaymentOption.DEPOSIT -> PaymentType.DEPOSIT
}
