package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class to hold the configuration for software logs emitted by the SDK.
 */
@Serializable
@SerialName("com.moengage.core.config.LogConfig")
internal class LogConfig(
    val level: Int = 3,
    val isEnabledForReleaseBuild: Boolean = false
) {
    override fun toString(): String {
        return "LogConfig(level=$level, isEnabledForReleaseBuild=$isEnabledForReleaseBuild)"
    }

    companion object {

        /**
         * These match the constructor defaults, so keep both in step for LogConfig() and
         * createDefault() to stay equal.
         */
        internal fun createDefault(): LogConfig = LogConfig(
            level = 3,
            isEnabledForReleaseBuild = false
        )
    }
}
