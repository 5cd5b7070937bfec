package wn

/**
 * Gives a sticky-header layout manager the items its adapter shows, in adapter order, so it can
 * tell which positions are [StickyHeader]s.
 */
interface AdapterDataSource {
    fun getAdapterData(): List<*>?
}
