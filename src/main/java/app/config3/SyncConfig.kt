/*
 * Holds a single sync interval that only this class can read.
 */
package app.config3

class SyncConfig(private val syncInterval: Long)
