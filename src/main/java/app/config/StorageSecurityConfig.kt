/*
 * Serializable wrapper around a StorageEncryptionConfig, so storage security settings serialize as
 * one nested object.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.StorageSecurityConfig")
internal class StorageSecurityConfig(
    val storageEncryptionConfig: StorageEncryptionConfig
) {

    override fun toString(): String {
        // Delegates to the nested config's toString, so the output nests two levels of
        // parentheses.
        return "(storageEncryptionConfig=$storageEncryptionConfig)"
    }

    companion object {
        fun defaultConfig(): StorageSecurityConfig {
            return StorageSecurityConfig(storageEncryptionConfig = StorageEncryptionConfig.defaultConfig())
        }
    }
}
