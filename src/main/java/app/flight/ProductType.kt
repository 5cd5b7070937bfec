/*
 * Lists three product types: FLIGHT, HOTEL and SNACKER, in that ordinal order.
 */
package app.flight

enum class ProductType {
    FLIGHT, HOTEL, SNACKER
}
