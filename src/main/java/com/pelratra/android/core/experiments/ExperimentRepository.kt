/*
 * Stores the fetched experiment definitions and this device's assignments, which
 * ExperimentsManager reads and writes while it evaluates experiments.
 */
package com.pelratra.android.core.experiments

interface ExperimentRepository {
    fun getClientExperimentResponse(): ClientExperimentsResponse?
    fun setClientExperimentResponse(response: ClientExperimentsResponse?)
    /**
     * Receives the experiment names from the latest session, or an empty list when the session has
     * none.
     */
    fun clearStaleAssignments(serverExperiments: List<String>)
    fun clearAllAssignmentsWorkaround()
    fun getAssignedClientExperiments(): Set<String>
    fun hasAssignmentInPool(pool: ClientExperimentPool): Boolean
    fun isEligibleForAssignment(pool: ClientExperimentPool): Boolean
    fun currentClientAssignment(experiment: ClientExperiment): ExperimentAssignment?
    fun storeAssignment(assignment: ExperimentAssignment, experiment: ClientExperiment, pool: ClientExperimentPool)
    /**
     * ExperimentsManager treats null as an unknown experiment and reports it as off.
     */
    fun findExperimentAndPool(experimentName: String): Pair<ClientExperiment, ClientExperimentPool>?
}
