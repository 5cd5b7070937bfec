/*
 * Rental extra kinds, each read and written by Gson under its camel-case SerializedName instead of
 * the constant name.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class RentalExtra {
    @SerializedName("youngDriver")
    YOUNG_DRIVER,

    @SerializedName("seniorDriver")
    SENIOR_DRIVER,

    /**
     * The constant has no underscore, but its JSON name is still dropOff.
     */
    @SerializedName("dropOff")
    DROPOFF,

    @SerializedName("afterHours")
    AFTER_HOURS,

    @SerializedName("deliveryFee")
    DELIVERY_FEE,

    @SerializedName("securityDeposit")
    SECURITY_DEPOSIT
}
