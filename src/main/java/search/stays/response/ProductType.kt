package search.stays.response

/**
 * Not marked Serializable, so it carries no wire names of its own.
 */
internal enum class ProductType {
    HOTELS,
    RENTALS,
    UNIQUE
}
