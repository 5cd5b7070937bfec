/*
 * Maps an assignment to the name reported for it: the experiment's name, that name plus "-c" for
 * control, or null when unassigned.
 */
package com.pelratra.android.core.experiments

const val EXPERIMENT_CONTROL_POSTFIX = "-c"

fun ClientExperiment.assignmentName(assignment: ExperimentAssignment): String? {
    return when (assignment) {
        ExperimentAssignment.EXPERIMENT -> experimentGroupAssignmentName()
        ExperimentAssignment.CONTROL -> controlGroupAssignmentName()
        ExperimentAssignment.UNASSIGNED -> null
    }
}

fun ClientExperiment.controlGroupAssignmentName() = "$name$EXPERIMENT_CONTROL_POSTFIX"

fun ClientExperiment.experimentGroupAssignmentName() = name


/**
 * Appends the pool name after a dot, so experiment "x" in control in pool "p" gives "x-c.p".
 */
fun ClientExperiment.serverNotifyName(assignment: ExperimentAssignment, pool: ClientExperimentPool): String? {
    return assignmentName(assignment)?.let {
        "$it.${pool.name}"
    }
}
