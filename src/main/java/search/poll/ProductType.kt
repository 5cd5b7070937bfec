/*
 * Lists three product kinds: Flight, Stay and Car.
 */
package search.poll

enum class ProductType {
    Flight,
    Stay,
    Car
}
