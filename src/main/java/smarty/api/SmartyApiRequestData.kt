/*
 * Inputs for one smarty request; only query and smartyType have no defaults.
 */
package smarty.api

data class SmartyApiRequestData(
    val query: String,
    val cityIds: List<String> = emptyList(),
    val isK4B: Boolean = false,
    val smartyType: SmartyType
)
