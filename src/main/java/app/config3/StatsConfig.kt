/*
 * Holds a single stats flag that only this class can read.
 */
package app.config3

class StatsConfig(private val isStatsEnabled: Boolean)
