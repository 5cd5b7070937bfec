/*
 * Holds one constant, GENERIC, which Gson reads from "generic".
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class SimpleContentType {
    @SerializedName("generic")
    GENERIC,
}
