/*
 * Maps plural JSON vertical names to singular constants; Gson reads any unknown name as null.
 */
package app.miberix

import com.google.gson.annotations.SerializedName

enum class VerticalType {
    @SerializedName("hotels") HOTEL,
    @SerializedName("cars") CAR,
    @SerializedName("flights") FLIGHT,
}
