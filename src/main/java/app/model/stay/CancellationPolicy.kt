/*
 * Three cancellation policies; Gson reads and writes each as its identical uppercase name.
 */
package app.model.stay

import com.google.gson.annotations.SerializedName

enum class CancellationPolicy {
    @SerializedName("FLEXIBLE") FLEXIBLE,
    @SerializedName("LIMITED") LIMITED,
    @SerializedName("RESTRICTED") RESTRICTED
}
