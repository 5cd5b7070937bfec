/*
 * Builds a ClientExperimentAssignmentManager over three dynamic proxies: in-memory storage of
 * assignment values, a source returning one pool with one experiment, and a recorder that collects
 * cleaned-up experiment names. The test stores a control assignment and checks its stored value
 * and that the pool counts as assigned. It then clears stale assignments against an empty list and
 * checks that the value is gone and the cleanup is recorded.
 */
package com.pelratra.android.core.experiments

import com.pelratra.android.testing.proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Client experiment assignments as the experiments module keeps them: a control group's value counts for its experiment. */
class ClientExperimentAssignmentManagerTest {

    private val experiment = ClientExperiment(name = "xp-map")
    private val pool = ClientExperimentPool(name = "maps", experiments = listOf(experiment))
    /**
     * Backs the storage proxy: the getter returns it, and the setter replaces it with a copy of
     * the given set.
     */
    private var values = emptySet<String>()
    private val cleaned = mutableListOf<String>()

    private val manager = ClientExperimentAssignmentManager(
        proxy<ClientExperimentAssignmentStorage> { name, args ->
            when (name) {
                "getClientExperimentAssignmentValues" -> values
                "setClientExperimentAssignmentValues" -> { values = (args!![0] as Set<*>).map { it as String }.toSet(); null }
                else -> null
            }
        },
        proxy<ClientExperimentsSource> { name, _ ->
            if (name == "getClientExperimentsResponse") ClientExperimentsResponse(listOf(pool), "v1") else null
        },
        proxy<ClientExperimentCleanupRecorder> { name, args -> if (name == "recordClientExperimentCleanup") cleaned += args!![0] as String; null },
    )

    @Test
    fun aControlAssignmentHoldsItsPoolUntilTheServerNoLongerListsIt() {
        manager.storeAssignment(ExperimentAssignment.CONTROL, experiment, pool)

        // A control assignment is stored as the experiment name with the suffix -c.
        assertEquals(setOf("xp-map-c"), values)
        assertTrue(manager.hasAssignmentInPool(pool))

        // With an empty list passed, the pool's assignment is dropped and the experiment's name
        // goes to the cleanup recorder.
        manager.clearStaleAssignments(emptyList())
        assertEquals(emptySet<String>(), values)
        assertEquals(listOf("xp-map"), cleaned)
    }
}
