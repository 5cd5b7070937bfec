package app.di2

import auxiliary.AuxiliaryComponent as ModuleHost
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declares nothing, so the built module resolves no definitions.
 */
private fun Module.registerEmpty() {
}

/**
 * Empty Module
 */
fun buildEmptyModule() = module {
    registerEmpty()
}

/**
 *  Builds [Module] to declare feature dependencies
 */
fun ModuleHost.emptyModule() = buildEmptyModule()
