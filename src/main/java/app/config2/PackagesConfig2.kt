/*
 * Holds optional package settings from the server. Both stay null when their keys are absent, so
 * callers need a fallback.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class PackagesConfig2(
    @SerializedName("childAgeMax") val childAgeMax: Int? = null,
    @SerializedName("ralviLorStyle") val ralviLorStyle: String? = null
) {
    override fun toString(): String {
        return "RemoteServerConfigPackagesConfig(childAgeMax=$childAgeMax, ralviLorStyle=$ralviLorStyle)"
    }
}
