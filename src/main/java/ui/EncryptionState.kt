/*
 * A two-state encrypted or not flag that carries no version.
 */
package ui

enum class EncryptionState { ENCRYPTED, NON_ENCRYPTED }
