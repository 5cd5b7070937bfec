/*
 * Single-value enum that Gson maps from the JSON string "generic".
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class BasicContentType {
    @SerializedName("generic")
    GENERIC,
}
