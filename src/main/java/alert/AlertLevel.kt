package alert

import com.google.gson.annotations.SerializedName

/**
 * Alert level action
 */
enum class AlertLevel(
    val action: String,
) {
    /**
     * Info styled alert
     */
    @SerializedName("info")
    INFO("info"),

    /**
     * Warning styled alert
     */
    @SerializedName("warning")
    WARNING("warning"),

    /**
     * Emergency styled alert
     */
    @SerializedName("emergency")
    EMERGENCY("emergency"),
}
