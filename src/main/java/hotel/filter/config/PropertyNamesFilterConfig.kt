/*
 * Property name config exposing string-keyed identity selections through ItemsProvider.
 */
package hotel.filter.config

data class PropertyNamesFilterConfig(override val items: Map<String, IdentityFilterSelection>) :
    FilterConfig, ItemsProvider
