/*
 * Serializable switch for background sync; the default factory turns it on.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.RttConfig")
internal class RttConfig(private val isBackgroundSyncEnabled: Boolean) {

    /**
     * Output lists only the one flag, wrapped in parentheses like the sibling configs.
     */
    override fun toString(): String {
        return "(isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }

    companion object {
        fun defaultConfig(): RttConfig {
            return RttConfig(
                isBackgroundSyncEnabled = true
            )
        }
    }
}
