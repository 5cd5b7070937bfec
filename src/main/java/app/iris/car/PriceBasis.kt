/*
 * Price basis read by Gson; the two per-day forms have distinct camel-case JSON names.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class PriceBasis {
    @SerializedName("total")
    TOTAL,

    @SerializedName("perDayBase")
    PER_DAY_BASE,

    @SerializedName("perDayTotal")
    PER_DAY_TOTAL
}
