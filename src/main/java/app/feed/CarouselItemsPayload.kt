/*
 * Gson reads and writes each of these constants under the serialized name string above it.
 */
package app.feed

import com.google.gson.annotations.SerializedName

internal enum class CarouselItemsPayload {
    @SerializedName("notSupported")
    NOT_SUPPORTED,

    @SerializedName("basic")
    BASIC,

    @SerializedName("basicAndPolling")
    BASIC_AND_POLLING,
}
