package core.compliance

import sdk.model.ModuleInfo

/**
 * Interface that defines contract to get [ModuleInfo]
 */
internal interface ModuleInfoProvider {
    /**
     * Returns initialized module version for the provider.
     *
     * @return: List of [ModuleInfo]
     */
    fun getModuleInfo(): List<ModuleInfo>
}
