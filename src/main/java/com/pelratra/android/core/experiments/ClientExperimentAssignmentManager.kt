/*
 * Keeps client experiment assignments as a stored set of assignment-name strings, along with a
 * per-pool timestamp of the last assignment and the versionId of the last response seen. Responses
 * are passed through to responseStorage, and storing a non-null one first prunes the assignments
 * against it. A pool is eligible for a new assignment when its timestamp is absent or older than
 * 24 hours. storeAssignment refreshes that timestamp, which closes the window again.
 */
package com.pelratra.android.core.experiments

import java.util.concurrent.TimeUnit

internal class ClientExperimentAssignmentManager(
    private val assignmentStorage: ClientExperimentAssignmentStorage,
    private val responseStorage: ClientExperimentsSource,
    private val clientExperimentCleanupRecorder: ClientExperimentCleanupRecorder
) : ExperimentRepository {

    override fun getClientExperimentResponse(): ClientExperimentsResponse? {
        return responseStorage.getClientExperimentsResponse()
    }

    override fun setClientExperimentResponse(response: ClientExperimentsResponse?) {
        // A null response is saved, but the assignments, pool timestamps and stored versionId are
        // left as they are.
        responseStorage.setClientExperimentsResponse(response)

        if (response != null) {
            clearStaleAssignments(response)
        }
    }

    override fun getAssignedClientExperiments(): Set<String> {
        return assignmentStorage.getClientExperimentAssignmentValues()
    }

    override fun currentClientAssignment(experiment: ClientExperiment): ExperimentAssignment {
        val currentlyStored = assignmentStorage.getClientExperimentAssignmentValues()
        return when {
            // Experiment-group membership is checked first, so if both group names are stored the
            // result is EXPERIMENT.
            currentlyStored.contains(experiment.experimentGroupAssignmentName()) -> ExperimentAssignment.EXPERIMENT
            currentlyStored.contains(experiment.controlGroupAssignmentName()) -> ExperimentAssignment.CONTROL
            else -> ExperimentAssignment.UNASSIGNED
        }
    }

    override fun storeAssignment(
        assignment: ExperimentAssignment,
        experiment: ClientExperiment,
        pool: ClientExperimentPool
    ) {
        // Both group names are removed before the new one is added, so the experiment holds at
        // most one group afterwards. If assignmentName returns null, nothing is added and the
        // experiment ends up with no stored value.
        val newValues = assignmentStorage.getClientExperimentAssignmentValues().toMutableSet()
        newValues.remove(experiment.controlGroupAssignmentName())
        newValues.remove(experiment.experimentGroupAssignmentName())
        experiment.assignmentName(assignment)?.let {
            newValues.add(it)
        }
        assignmentStorage.setClientExperimentAssignmentValues(newValues)

        // The pool timestamp is refreshed on every call, including unassignment, and this restarts
        // the pool's 24-hour ineligibility window.
        assignmentStorage.setPoolExperimentAssignmentTimestamp(pool.name, System.currentTimeMillis())
    }

    /**
     * A missing timestamp, or one older than EXPIRE_TIME_MILLIS, makes the pool eligible. Example:
     * an assignment 23 hours ago gives 82,800,000 ms elapsed, which is inside the window, so the
     * result is false; 25 hours ago gives true. Exactly 24 hours is still ineligible, and a future
     * timestamp gives a negative elapsed time, so it also stays ineligible.
     */
    override fun isEligibleForAssignment(pool: ClientExperimentPool): Boolean {
        // we can make a new assignment if we HAVENT made an assignment recently
        val assignedRecently = this.assignmentStorage.getPoolExperimentAssignmentTimestamp(pool.name)
            ?.let { lastAssignment ->
                val elapsedTime = System.currentTimeMillis() - lastAssignment
                elapsedTime <= EXPIRE_TIME_MILLIS
            } ?: false
        return !assignedRecently
    }

    override fun hasAssignmentInPool(pool: ClientExperimentPool): Boolean {
        // Stored values are reduced by stripping the control postfix and then compared with the
        // names of the pool's experiments; one match is enough.
        val existingExperiments =
            assignmentStorage.getClientExperimentAssignmentValues().map { it.stripExperimentControlValue() }
        val poolExperiments = pool.experiments.map { it.name }
        return existingExperiments.any { assignedExperiment ->
            poolExperiments.contains(assignedExperiment)
        }
    }

    /**
     * Removes one trailing EXPERIMENT_CONTROL_POSTFIX; a value without it is returned unchanged.
     */
    private fun String.stripExperimentControlValue(): String =
        if (endsWith(EXPERIMENT_CONTROL_POSTFIX)) {
            removeSuffix(EXPERIMENT_CONTROL_POSTFIX)
        } else {
            this
        }

    override fun clearAllAssignmentsWorkaround() {
        // runs only once, guarded by the stored workaround flag
        if (!assignmentStorage.getAndSetClientExperimentWorkaroundFlag()) {
            // With no stored response, the pool list is empty and only the assignment set is
            // cleared. A timestamp of 0 lies far outside the 24-hour window, so each listed pool
            // becomes eligible again.
            val poolNames = (responseStorage.getClientExperimentsResponse()?.pools ?: emptyList()).map { it.name }
            poolNames.forEach { poolName ->
                assignmentStorage.setPoolExperimentAssignmentTimestamp(poolName, 0)
            }
            assignmentStorage.setClientExperimentAssignmentValues(emptySet())
        }
    }

    fun clearPoolAssignmentTimestampForDebugging(poolName: String) {
        // moves the timestamp just past the expiry window so the pool becomes eligible again
        assignmentStorage.setPoolExperimentAssignmentTimestamp(
            poolName,
            System.currentTimeMillis() - EXPIRE_TIME_MILLIS - 10
        )
    }

    /**
     * Unassigns client experiments whose assignments are not listed in [serverExperiments],
     * recording each cleanup.
     */
    override fun clearStaleAssignments(serverExperiments: List<String>) {
        val allExperimentWithPools: List<Pair<ClientExperiment, ClientExperimentPool>> =
            allExperimentWithPools()
        // If two pools list an experiment with the same name, associateBy keeps the later pair,
        // whereas findExperimentAndPool returns the first.
        val allExperimentsByName = allExperimentWithPools.associateBy { it.first.name }

        // A value is stale only when neither it nor its postfix-stripped form is in
        // serverExperiments. Stale values whose experiment is absent from the stored response are
        // dropped by mapNotNull and remain stored.
        val stalePairs = assignmentStorage.getClientExperimentAssignmentValues()
            .filter { assigned ->
                !serverExperiments.contains(assigned) && !serverExperiments.contains(assigned.stripExperimentControlValue())
            }.mapNotNull {
                allExperimentsByName[it.stripExperimentControlValue()]
            }

        // If both the experiment and control values of one experiment are stale, that experiment
        // is recorded and unassigned twice. Each storeAssignment call rereads and rewrites storage
        // and refreshes the pool timestamp.
        stalePairs.forEach { (experiment, pool) ->
            clientExperimentCleanupRecorder.recordClientExperimentCleanup(experiment.name)
            storeAssignment(ExperimentAssignment.UNASSIGNED, experiment, pool)
        }
    }

    // On a versionId change all pool timestamps and assignments are reset;
    // otherwise only assignments of experiments still in the response are kept.
    private fun clearStaleAssignments(clientExperimentResponse: ClientExperimentsResponse) {
        val oldVersionId = assignmentStorage.getClientExperimentAssignmentVersionId()
        val newVersionId = clientExperimentResponse.versionId

        // The new versionId becomes the baseline for the next response, whichever branch runs
        // below.
        assignmentStorage.setClientExperimentAssignmentVersionId(newVersionId)

        // Example: stored id "a" and response id "b" reset the timestamps of the response's pools
        // to 0 and drop every assignment, while pools missing from the response keep their
        // timestamps. With the same id, a value survives only if its stripped name belongs to an
        // experiment in the response.
        val keepList: Set<String> = if (oldVersionId != newVersionId) {
            clientExperimentResponse.pools.forEach { pool ->
                assignmentStorage.setPoolExperimentAssignmentTimestamp(pool.name, 0)
            }
            setOf()
        } else {
            val setOfCurrentExperiments =
                clientExperimentResponse.pools.map { it.experiments }.flatten().map { it.name }
            assignmentStorage.getClientExperimentAssignmentValues().filter {
                setOfCurrentExperiments.contains(it.stripExperimentControlValue())
            }.toSet()
        }

        assignmentStorage.setClientExperimentAssignmentValues(keepList)
    }

    /**
     * Flattens the stored response into one (experiment, pool) pair per experiment, in pool order;
     * the list is empty when no response is stored.
     */
    private fun allExperimentWithPools(): List<Pair<ClientExperiment, ClientExperimentPool>> =
        getClientExperimentResponse()?.let {
            it.pools.map { pool ->
                pool.experiments.map { experiment ->
                    experiment to pool
                }
            }.flatten()
        } ?: emptyList()

    override fun findExperimentAndPool(experimentName: String): Pair<ClientExperiment, ClientExperimentPool>? {
        return allExperimentWithPools().firstOrNull { it.first.name == experimentName }
    }

    companion object {
        /**
         * 24 hours is 86,400,000 ms.
         */
        private val EXPIRE_TIME_MILLIS = TimeUnit.HOURS.toMillis(24)
    }
}
