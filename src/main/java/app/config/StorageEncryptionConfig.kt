/*
 * Serializable flag for storage encryption, off by default, and nested inside
 * StorageSecurityConfig.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.StorageEncryptionConfig")
internal class StorageEncryptionConfig(val isEncryptionEnabled: Boolean) {

    override fun toString(): String {
        // The label reads isStorageEncryptionEnabled, differing from the property name
        // isEncryptionEnabled.
        return "(isStorageEncryptionEnabled=$isEncryptionEnabled)"
    }

    companion object {
        fun defaultConfig(): StorageEncryptionConfig {
            return StorageEncryptionConfig(isEncryptionEnabled = false)
        }
    }
}
