package search.results2

/**
 * Filter selections that can be kept and restored as a whole (JSON and parcel), such as the stays,
 * flights and cars filter selections that a filter state is built from.
 */
interface BundleSerializable
