/*
 * Serializable wrapper around a single MoEngageEnvironment value; createDefault wraps
 * MoEngageEnvironment.DEFAULT.
 */
package app.config

import app.model.environment.MoEngageEnvironment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the encoded type name fixed, even though the class lives in
 * another package.
 */
@Serializable
@SerialName("com.moengage.core.config.MoEngageEnvironmentConfig")
internal class MoEngageEnvironmentConfig(val environment: MoEngageEnvironment) {

    companion object {

        internal fun createDefault(): MoEngageEnvironmentConfig {
            return MoEngageEnvironmentConfig(MoEngageEnvironment.DEFAULT)
        }

    }

    override fun toString(): String {
        return "MoEngageEnvironmentConfig(environment=$environment)"
    }
}
