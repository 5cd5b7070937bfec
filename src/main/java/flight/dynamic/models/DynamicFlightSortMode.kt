/*
 * Lists the sort orders for dynamic flight results, binding each constant through @SerialName to
 * the exact string that kotlinx.serialization writes and reads. Because of that binding, renaming
 * a constant does not change the encoded form.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * By default, decoding a string that no constant lists fails with an exception.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.DynamicFlightSortMode")
enum class DynamicFlightSortMode {
    @SerialName(value = "bestflight_a")
    BEST_FLIGHT_A,

    @SerialName(value = "bestValue_b")
    BEST_VALUE_B,

    @SerialName(value = "price_a")
    PRICE_A,

    @SerialName(value = "price_b")
    PRICE_B,

    @SerialName(value = "duration_a")
    DURATION_A,

    @SerialName(value = "duration_b")
    DURATION_B,

    @SerialName(value = "depart_a")
    DEPART_A,

    @SerialName(value = "depart_b")
    DEPART_B,

    @SerialName(value = "arrive_a")
    ARRIVE_A,

    @SerialName(value = "arrive_b")
    ARRIVE_B,

    /**
     * The return-leg keys sit alongside the outbound depart and arrive keys, and every base key
     * comes in an _a and a _b form.
     */
    @SerialName(value = "departReturn_a")
    DEPART_RETURN_A,

    @SerialName(value = "departReturn_b")
    DEPART_RETURN_B,

    @SerialName(value = "arriveReturn_a")
    ARRIVE_RETURN_A,

    @SerialName(value = "arriveReturn_b")
    ARRIVE_RETURN_B,

    @SerialName(value = "durationAndPriceRatio_a")
    DURATION_AND_PRICE_RATIO_A,

    @SerialName(value = "durationAndPriceRatio_b")
    DURATION_AND_PRICE_RATIO_B
}
