package com.pelratra.android.core.experiments

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** Client experiment assignments as the experiments module keeps them: a control group's value counts for its experiment. */
class ClientExperimentAssignmentManagerTest {

    private val experiment = ClientExperiment(name = "xp-map")
    private val pool = ClientExperimentPool(name = "maps", experiments = listOf(experiment))
    private var values = emptySet<String>()
    private val cleaned = mutableListOf<String>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args) } as T

    private val manager = ClientExperimentAssignmentManager(
        proxy(ClientExperimentAssignmentStorage::class.java) { name, args ->
            when (name) {
                "getClientExperimentAssignmentValues" -> values
                "setClientExperimentAssignmentValues" -> { values = (args!![0] as Set<*>).map { it as String }.toSet(); null }
                else -> null
            }
        },
        proxy(ClientExperimentsSource::class.java) { name, _ ->
            if (name == "getClientExperimentsResponse") ClientExperimentsResponse(listOf(pool), "v1") else null
        },
        proxy(ClientExperimentCleanupRecorder::class.java) { name, args -> if (name == "recordClientExperimentCleanup") cleaned += args!![0] as String; null },
    )

    @Test
    fun aControlAssignmentHoldsItsPoolUntilTheServerNoLongerListsIt() {
        manager.storeAssignment(ExperimentAssignment.CONTROL, experiment, pool)

        assertEquals(setOf("xp-map-c"), values)
        assertTrue(manager.hasAssignmentInPool(pool))

        manager.clearStaleAssignments(emptyList())
        assertEquals(emptySet<String>(), values)
        assertEquals(listOf("xp-map"), cleaned)
    }
}
