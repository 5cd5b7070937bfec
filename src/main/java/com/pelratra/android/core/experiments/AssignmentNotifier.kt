package com.pelratra.android.core.experiments

/**
 * Tells the server about client experiment assignments.
 */
interface AssignmentNotifier {

    fun notifyAssignment(assignment: ExperimentAssignment, experiment: ClientExperiment, pool: ClientExperimentPool)

    /**
     * True when no notification is waiting to be sent.
     */
    fun isDone(): Boolean
}
