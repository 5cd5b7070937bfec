/*
 * Transforms the first stored configuration of type T and passes it to updateConfig, skipping
 * types with no stored configuration.
 */
package flight.filter

inline fun <reified T : FilterConfig> FlightFilterController.updateFilterConfig(configure: (T) -> T) {
    filterState.value.filterConfigurations.configurations
        .filterIsInstance<T>()
        .firstOrNull()
        ?.let {
            updateConfig(configure(it))
        }
}
