/*
 * Holds a hotel search's filters, with one optional field per category and Gson names that match
 * the FilterKeyType keys. The two HotelFilterSet lists gather the non-null range fields and
 * value-set fields and are cached per instance. isActive reads those lists, together with
 * location, to tell whether any filtering is in effect.
 */
package app.iris.filter

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon

data class IrisHotelSearchFilterData(
    @SerializedName("price")
    val price: IrisHotelSearchRangeFilter? = null,
    @SerializedName("distance")
    val distance: IrisHotelSearchRangeFilter? = null,
    @SerializedName("amenities")
    val amenities: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("ambiance")
    val ambiance: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("badge")
    val badge: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("bookingSites")
    val bookingSites: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("brands")
    val brands: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("stars")
    val stars: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("reviews")
    val reviews: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("type")
    val hotelType: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("freebies")
    val freebies: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("neighborhood")
    val neighborhood: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("cities")
    val cities: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("cityOnly")
    val cityOnly: IrisHotelSearchValueSetFilter? = null,

    @SerializedName("internalBookingSites")
    val internalBookingSites: IrisHotelSearchValueSetFilter? = null,
    @SerializedName("other")
    val other: IrisHotelSearchValueSetFilter? = null,
    val hotelNames: IrisHotelSearchValueSetFilter? = null,
    var location: IrisHotelSearchLatLon? = null,
    var lastChangeSource: FilterSource = FilterSource.OTHER,
) : HotelFilterSet {

    // Lists of the non-null filters, built on first access and cached
    private var allRangeFilters: List<IrisHotelSearchRangeFilter>? = null
    private var allValueSetFilters: List<IrisHotelSearchValueSetFilter>? = null

    override val rangeFilters: List<IrisHotelSearchRangeFilter>
        get() {
            // The cache is built only from constructor vals. The only vars, location and
            // lastChangeSource, are left out, so the list never needs rebuilding.
            if (allRangeFilters == null) {
                // Keeps price before distance. If both are null, an empty list is cached.
                allRangeFilters = listOfNotNull(price, distance)
            }
            // This was assigned just above whenever it was null, so the assertion holds.
            return allRangeFilters!!
        }

    override val valueSetFilters: List<IrisHotelSearchValueSetFilter>
        get() {
            if (allValueSetFilters == null) {
                // The order follows the constructor. hotelNames has no SerializedName, so Gson
                // uses its field name as the key.
                allValueSetFilters = listOfNotNull(
                    amenities,
                    ambiance,
                    badge,
                    bookingSites,
                    brands,
                    stars,
                    reviews,
                    hotelType,
                    freebies,
                    neighborhood,
                    cities,
                    cityOnly,
                    internalBookingSites,
                    other,
                    hotelNames
                )
            }
            return allValueSetFilters!!
        }

    val isActive: Boolean
        get() {
            // A set location alone makes the filter active, even when every listed filter is null
            // or inactive.
            if (location != null) {
                return true
            } else {
                // Range filters are checked before value-set filters, and the first active one
                // ends the scan.
                for (rangeFilter in rangeFilters) {
                    if (rangeFilter.isActive) {
                        return true
                    }
                }

                for (valueSetFilter in valueSetFilters) {
                    if (valueSetFilter.isActive) {
                        return true
                    }
                }

                // Reached when location is null and no listed filter is active. For example, a
                // present but inactive price with all other fields null gives false.
                return false
            }
        }
}
