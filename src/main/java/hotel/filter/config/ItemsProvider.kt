/*
 * Exposes identity filter selections keyed by string id to callers.
 */
package hotel.filter.config

interface ItemsProvider {
    val items: Map<String, IdentityFilterSelection>
}
