/*
 * Outcome of an assignment: the experiment arm, the control arm, or not enrolled.
 */
package com.pelratra.android.core.experiments

enum class ExperimentAssignment {
    EXPERIMENT, CONTROL, UNASSIGNED
}
