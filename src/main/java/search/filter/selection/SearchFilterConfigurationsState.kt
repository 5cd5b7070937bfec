/*
 * Holds filter configurations and looks one up by its runtime type, giving the first match or
 * null.
 */
package search.filter.selection

data class SearchFilterConfigurationsState<T : FilterConfiguration>(
    val configurations: List<T> = emptyList()
) {
    inline fun <reified R : FilterConfiguration> getOrNull(): R? {
        return configurations.filterIsInstance<R>().firstOrNull()
    }
}
