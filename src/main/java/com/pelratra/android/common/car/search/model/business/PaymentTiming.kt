/*
 * When a rental is paid: at pickup, in advance, or by deposit.
 */
package com.pelratra.android.common.car.search.model.business

enum class PaymentTiming {
    PAY_AT_PICKUP,
    PREPAY,
    DEPOSIT
}
