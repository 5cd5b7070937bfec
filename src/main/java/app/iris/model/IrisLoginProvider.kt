/*
 * Login providers, each carrying the same lowercase string as both apiKey and JSON name.
 */
package app.iris.model

import com.google.gson.annotations.SerializedName

enum class IrisLoginProvider(val apiKey: String) {
    @SerializedName("line")
    LINE("line"),

    @SerializedName("naver")
    NAVER("naver"),
}
