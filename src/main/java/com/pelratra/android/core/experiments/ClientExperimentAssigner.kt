/*
 * Randomly decides whether a client experiment is assigned and, if so, whether it gets control or
 * experiment, treating weight as a percentage of 100. A weight at or below 0 always gives
 * UNASSIGNED. A weight of 100 or more skips the enrolment draw. Any other weight is drawn against,
 * scaled down when the pool's non-defaulted weights add up past 100. Both assigning branches also
 * require the experiment's name to appear in the given pool list.
 */
package com.pelratra.android.core.experiments

import kotlin.random.Random

class ClientExperimentAssigner : ExperimentAssigner {

    companion object {
        private const val LIMIT = 100.0
        private const val DISCARDED = 0.0
        private const val REGULAR_WEIGHT = 1.0
    }

    override fun getAssignment(
        experiment: ClientExperiment,
        matchingExperimentsInThePool: List<ClientExperiment>
    ) = when {
        isDiscarded(experiment) -> ExperimentAssignment.UNASSIGNED
        isDefaulted(experiment) -> when {
            isInPool(experiment, matchingExperimentsInThePool) -> pickControlOrXP(experiment)
            else -> ExperimentAssignment.UNASSIGNED
        }
        else -> when {
            isInPool(experiment, matchingExperimentsInThePool) -> getAssignmentForRegularCase(
                experiment,
                matchingExperimentsInThePool
            )
            else -> ExperimentAssignment.UNASSIGNED
        }
    }

    private fun isDefaulted(experiment: ClientExperiment) = experiment.weight >= LIMIT

    private fun isDiscarded(experiment: ClientExperiment) = experiment.weight <= DISCARDED

    private fun isInPool(
        experimentInQuestion: ClientExperiment,
        experimentsInPool: List<ClientExperiment>
    ) = experimentsInPool.any { it.name == experimentInQuestion.name }

    private fun pickControlOrXP(experiment: ClientExperiment) = when {
        // Control is a percentage: with control 30, a uniform draw in [0, 100) gives CONTROL about
        // 30% of the time.
        experiment.control > Random.nextDouble(LIMIT) -> ExperimentAssignment.CONTROL
        else -> ExperimentAssignment.EXPERIMENT
    }

    private fun getAssignmentForRegularCase(
        experiment: ClientExperiment,
        matchingExperimentsInThePool: List<ClientExperiment>
    ): ExperimentAssignment {
        val poolWeightSum =
            matchingExperimentsInThePool.filterNot { isDefaulted(it) }.map { it.weight }.sum()
        var normalizedWeight = when {
            // Defaulted experiments are left out of the sum. Example: pool weights 80 and 70 sum
            // to 150, so a weight of 60 scales to 60 × 100 / 150 = 40.
            poolWeightSum > LIMIT -> LIMIT / poolWeightSum
            else -> REGULAR_WEIGHT
        } * experiment.weight
        return when {
            normalizedWeight > Random.nextDouble(LIMIT) -> pickControlOrXP(experiment)
            else -> ExperimentAssignment.UNASSIGNED
        }
    }
}
