/*
 * Names the unencrypted state and two distinct encryption versions.
 */
package ui

enum class EncryptionVersion {
    NON_ENCRYPTED,
    ENCRYPTED_V1,
    ENCRYPTED_V2
}
