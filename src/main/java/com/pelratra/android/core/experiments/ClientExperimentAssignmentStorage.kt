package com.pelratra.android.core.experiments

/**
 * Keeps the client experiment assignments on the device.
 */
interface ClientExperimentAssignmentStorage {

    fun getClientExperimentAssignmentVersionId(): String

    fun getClientExperimentAssignmentValues(): Set<String>

    fun setClientExperimentAssignmentVersionId(versionId: String)

    fun setClientExperimentAssignmentValues(values: Set<String>)

    /**
     * Whether the one-time clearing of all assignments already ran; marks it as run.
     */
    fun getAndSetClientExperimentWorkaroundFlag(): Boolean

    /**
     * When an experiment of the pool was last assigned, in epoch milliseconds; null when never.
     */
    fun getPoolExperimentAssignmentTimestamp(poolName: String): Long?

    fun setPoolExperimentAssignmentTimestamp(poolName: String, timestamp: Long)
}
