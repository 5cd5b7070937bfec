/*
 * Serializable holder for one flag saying whether FCM registration is enabled; createDefault
 * returns it enabled, and toString prints the flag.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.FcmConfig")
internal class FcmConfig(val isRegistrationEnabled: Boolean) {

    override fun toString(): String = "(isRegistrationEnabled=$isRegistrationEnabled)"

    companion object {
        fun createDefault(): FcmConfig {
            return FcmConfig(true)
        }
    }
}
