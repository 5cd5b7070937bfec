/*
 * Serializable push settings: a retry interval and nested icon, FCM and PushKit configs, with a
 * default factory and a toString printing all four fields.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.PushConfig")
class PushConfig(
    val tokenRetryInterval: Long,
    var meta: NotificationIconConfig,
    var fcm: FcmConfig,
    private val pushKit: PushKitConfig
) {
    override fun toString(): String {
        return "(tokenRetryInterval=$tokenRetryInterval, " +
                "meta=$meta, " +
                "fcm=$fcm, " +
                "pushKit=$pushKit)"
    }

    companion object {
        /**
         * Each nested part comes from its own default factory; the interval defaults to 20.
         */
        fun defaultConfig(): PushConfig {
            return PushConfig(
                tokenRetryInterval = 20L,
                meta = NotificationIconConfig.defaultConfig(),
                fcm = FcmConfig.createDefault(),
                pushKit = PushKitConfig.defaultConfig()
            )
        }
    }
}
