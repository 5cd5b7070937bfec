/*
 * Lists three product types and, unlike the other response types, carries no serialization
 * annotations.
 */
package search.stays.response

enum class ProductType {
    HOTELS,
    RENTALS,
    UNIQUE
}
