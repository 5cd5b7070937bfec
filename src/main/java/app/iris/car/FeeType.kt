/*
 * Gson reads and writes each constant under its camel-case SerializedName, not its Kotlin name.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class FeeType {
    @SerializedName("amountKnown")
    AMOUNT_KNOWN,

    @SerializedName("amountUnknown")
    AMOUNT_UNKNOWN,

    @SerializedName("noFee")
    NO_FEE,

    @SerializedName("notIncluded")
    NOT_INCLUDED
}
