/*
 * Serializable flag for PushKit token registration, off by default.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.PushKitConfig")
internal class PushKitConfig(
    private val isRegistrationEnabled: Boolean
) {

    /**
     * Prints the flag under the label isTokenRegistrationEnabled, not under the property name.
     */
    override fun toString(): String {
        return "(isTokenRegistrationEnabled=$isRegistrationEnabled)"
    }

    companion object {
        fun defaultConfig(): PushKitConfig {
            return PushKitConfig(
                isRegistrationEnabled = false
            )
        }
    }
}
