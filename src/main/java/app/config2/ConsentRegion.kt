/*
 * Maps the server's consent strings to regions; a string not listed deserializes as null.
 */
package app.config2

import com.google.gson.annotations.SerializedName

enum class ConsentRegion {
    @SerializedName("GDPR")
    Europe,
    @SerializedName("SOUTH_KOREA")
    SouthKorea,
    @SerializedName("CHINA")
    China
}
