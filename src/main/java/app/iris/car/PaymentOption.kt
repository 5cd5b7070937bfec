/*
 * Payment choices whose JSON names equal the constant names, so each annotation repeats its name
 * exactly.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class PaymentOption {
    @SerializedName("TOP")
    TOP,
    @SerializedName("ALL")
    ALL,
    @SerializedName("PAY_AT_PICKUP")
    PAY_AT_PICKUP,
    @SerializedName("PREPAY")
    PREPAY,
    @SerializedName("DEPOSIT")
    DEPOSIT,
}
