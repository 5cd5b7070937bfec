/*
 * Decides whether a named client experiment is on for this device and refreshes the experiment
 * definitions from session updates. An update first clears stale assignments once the notifier is
 * done. When the device is online, it then fetches the definitions and stores them. Results are
 * cached per name, so a name is evaluated at most once until clearCache runs.
 */
package com.pelratra.android.core.experiments

import app.network2.NetworkInfoProvider
import com.pelratra.android.core.session.DeviceSessionInfoResponse
import com.pelratra.android.core.session.Session
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.ReadablePreferences
import schedulers.SchedulersProvider
import java.util.concurrent.ConcurrentHashMap

class ExperimentsManager(
        private val matcher: ExperimentMatcher,
        private val assigner: ExperimentAssigner,
        private val repository: ExperimentRepository,
        private val assignmentNotifier: AssignmentNotifier,
        private val schedulersProvider: SchedulersProvider,
        private val experimentsService: ExperimentsService,
        private val networkStateManager: NetworkInfoProvider,
        private val applicationSettings: ReadablePreferences
) : ClientExperimentManager {

    // Once an experiment has been evaluated, its on/off state is kept here.
    private val experimentCache: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    override fun update(session: Session) {
        updateExperimentsFromSession(session.experiments)
    }

    override fun update(sessionInfoResponse: DeviceSessionInfoResponse) {
        updateExperimentsFromSession(sessionInfoResponse.experiments)
    }

    // Uses the stored assignment if there is one, otherwise assigns locally when the pool is still eligible.
    private fun evaluateClientExperiment(experimentName: String): Boolean {
        // An unknown name is off, and that result is cached like any other.
        val (experiment, pool) = repository.findExperimentAndPool(experimentName) ?: return false
        if (!matcher.matches(experiment)) {
            return false
        }
        // A stored assignment wins, so the device keeps its group; a null or unassigned result
        // falls through to local assignment.
        when (repository.currentClientAssignment(experiment)) {
            ExperimentAssignment.EXPERIMENT -> return true
            ExperimentAssignment.CONTROL -> return false
            else -> { }
        }
        if (repository.hasAssignmentInPool(pool)) {
            // Don't treat this pool as eligible if we already have an assignment in it
            return false
        }
        if (!repository.isEligibleForAssignment(pool)) {
            return false
        }
        // The assigner only sees pool members that pass targeting.
        val eligibleExperiments = pool.experiments.filter { matcher.matches(it) }
        val assignment = assigner.getAssignment(experiment, eligibleExperiments)
        // When the result is unassigned, nothing is stored or notified, so the pool stays open to
        // a later evaluation.
        if (assignment != ExperimentAssignment.UNASSIGNED) {
            repository.storeAssignment(assignment, experiment, pool)
            if (!applicationSettings.isRobolectricUnitTest) {
                // The notification is skipped in Robolectric unit tests
                assignmentNotifier.notifyAssignment(assignment, experiment, pool)
            }
        }
        return assignment == ExperimentAssignment.EXPERIMENT
    }

    /**
     * Synchronized so both update overloads fetch and store one at a time on an instance.
     */
    @Synchronized
    private fun updateExperimentsFromSession(experimentsFromSession: List<String>?) {
        if (assignmentNotifier.isDone()) {
            repository.clearStaleAssignments(experimentsFromSession.orEmpty())
        }
        // When offline, or when the fetch throws, the previously stored response is left in place.
        if(networkStateManager.isDeviceOnline) {
            try {
                // blockingGet holds the calling thread until the io-scheduled fetch completes.
                repository.setClientExperimentResponse(experimentsService.getClientExperiments()
                        .subscribeOn(schedulersProvider.io())
                        .blockingGet())
            } catch (e: Exception) {
                Logger.error(message = "Failure updating client experiments", throwable = e)
            }
        }
    }

    override fun clearAllAssignmentsWorkaround() {
        repository.clearAllAssignmentsWorkaround()
    }

    override fun getAssignedClientExperiments(): Set<String> {
        return repository.getAssignedClientExperiments()
    }

    /**
     * On a ConcurrentHashMap, getOrPut can run the evaluation twice under a race, but it keeps the
     * first stored value.
     */
    override fun hasExperimentEnabled(experimentName: String): Boolean {
        return experimentCache.getOrPut(experimentName) {
            evaluateClientExperiment(experimentName)
        }
    }

    /**
     * A name is re-evaluated only after the cache has been cleared.
     */
    internal fun clearCache() {
        experimentCache.clear()
    }

}
