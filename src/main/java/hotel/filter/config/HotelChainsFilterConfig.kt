/*
 * Hotel chains filter configuration keyed by string, holding IdentityFilterSelection entries for
 * ItemsProvider.
 */
package hotel.filter.config

data class HotelChainsFilterConfig(override val items: Map<String, IdentityFilterSelection>) :
    FilterConfig,
    ItemsProvider
