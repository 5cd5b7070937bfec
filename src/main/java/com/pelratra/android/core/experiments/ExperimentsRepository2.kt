/*
 * Suspending wrapper over ExperimentsService that awaits its RxJava calls and turns a missing
 * experiments list into an empty one.
 */
package com.pelratra.android.core.experiments

import kotlinx.coroutines.rx3.await

class ExperimentsRepository2(private val experimentsService: ExperimentsService) {

    suspend fun assignAllAndGet(experimentNames: List<String>): List<Experiment> {
        // Names are sent as one comma-joined query value, so [a, b] becomes "a,b".
        val experimentsCsv = experimentNames.joinToString(separator = ",")
        val rxResponse = experimentsService.assign(experimentsCsv)
        return rxResponse.await().experiments.orEmpty()
    }

    suspend fun fetchExperiments(): List<Experiment> {
        val rxResponse = experimentsService.getExperiments()
        return rxResponse.await().experiments.orEmpty()
    }

    suspend fun unassignAllXps() {
        experimentsService.unassignAllXps().await()
    }
}
