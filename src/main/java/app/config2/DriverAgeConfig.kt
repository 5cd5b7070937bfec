/*
 * Carries the driver-age settings for car search: whether to show an age input, the allowed age
 * range and the preselected range. When the keys are absent, every value stays 0 or false.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class DriverAgeConfig(
    @SerializedName("showDriverAgeInput") val isDriverAgeInputShown: Boolean = false,
    @SerializedName("minDriverAge") val minDriverAge: Int = 0,
    @SerializedName("maxDriverAge") val maxDriverAge: Int = 0,
    @SerializedName("defaultMinDriverAge") val defaultMinDriverAge: Int = 0,
    @SerializedName("defaultMaxDriverAge") val defaultMaxDriverAge: Int = 0
) {
    /**
     * Output uses the RemoteServerConfigCarsConfig label, not the class name.
     */
    override fun toString(): String {
        return "RemoteServerConfigCarsConfig(isDriverAgeInputShown=$isDriverAgeInputShown, minDriverAge=$minDriverAge, maxDriverAge=$maxDriverAge, defaultMinDriverAge=$defaultMinDriverAge, defaultMaxDriverAge=$defaultMaxDriverAge)"
    }
}
