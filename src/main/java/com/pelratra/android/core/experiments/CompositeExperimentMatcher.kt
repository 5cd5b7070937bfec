/*
 * Matches an experiment only when every targeting matcher accepts its name and targeting string,
 * so an empty list matches every experiment.
 */
package com.pelratra.android.core.experiments

class CompositeExperimentMatcher(
        private val matchers: List<TargetingMatcher>
) : ExperimentMatcher {

    override fun matches(experiment: ClientExperiment): Boolean {
        if (matchers.isEmpty()) {
            return true
        }
        return matchers.all { it.matches(experiment.name, experiment.targetingString) }
    }

}
