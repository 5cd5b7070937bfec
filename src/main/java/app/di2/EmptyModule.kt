/*
 * Builds a Koin module with no definitions; the receiver-based variant ignores its
 * AmenitiesSectionData receiver and returns a new empty module.
 */
package app.di2

import monitoring.MonitoringComponent as AmenitiesSectionData
import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.registerEmptyDefinitions() {
    // No definitions.
}

fun createEmptyModule(): Module {
    return module {
        registerEmptyDefinitions()
    }
}

fun AmenitiesSectionData.createEmptyModuleOf(): Module = createEmptyModule()
