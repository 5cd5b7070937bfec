/*
 * Builds a Koin module with no definitions, either directly or through a DataSharingCommand
 * receiver that the result does not depend on.
 */
package app.di2

import datasharing.DataSharingCommand
import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.registerDataSharingEmptyDefinitions() {
    // No definitions.
}

fun createDataSharingEmptyModule(): Module {
    return module {
        registerDataSharingEmptyDefinitions()
    }
}

fun DataSharingCommand.createDataSharingEmptyModuleOf(): Module = createDataSharingEmptyModule()
