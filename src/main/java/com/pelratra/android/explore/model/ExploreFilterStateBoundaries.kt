/*
 * Holds the trip, flight and price ranges, the available themes and per-stop price and count maps
 * that bound the explore filters, and copies them through a Parcel as a flat run of ints and
 * strings. Each list or map is written as its size followed by its entries, and the creator reads
 * in the same order. A new field must therefore go into both methods at the same position.
 * ExploreFilterState writes this block at the start of its own parcel.
 */
package com.pelratra.android.explore.model

import android.os.Parcelable
import app.model.stay.PropertyTheme

data class ExploreFilterStateBoundaries(
    val minimumTripLength: Int = Int.MIN_VALUE,
    val maximumTripLength: Int = Int.MAX_VALUE,
    val minimumFlightLength: Int = Int.MIN_VALUE,
    val maximumFlightLength: Int = Int.MAX_VALUE,
    val minimumPrice: Int = 0,
    val maximumPrice: Int = Int.MAX_VALUE,
    val availableEntertainments: List<PropertyTheme> = emptyList(),
    val minPriceByStops: Map<String,Int> = emptyMap(),
    val resultsCountByStops: Map<String,Int> = emptyMap()
    ) : Parcelable {

	class ExploreFilterStateBoundariesCreator : Parcelable.Creator<ExploreFilterStateBoundaries> {
		override fun createFromParcel(parcel: android.os.Parcel): ExploreFilterStateBoundaries {
			val minimumTripLength = parcel.readInt()
			val maximumTripLength = parcel.readInt()

			val minimumFlightLength = parcel.readInt()
			val maximumFlightLength = parcel.readInt()

			val minimumPrice = parcel.readInt()
			val maximumPrice = parcel.readInt()

			val numSupportedEntertainments = parcel.readInt()
			val supportedEntertainments = ArrayList<PropertyTheme>(numSupportedEntertainments)
			for (i in 0 until numSupportedEntertainments) {
				supportedEntertainments.add(PropertyTheme.valueOf(parcel.readString()!!))
			}

			val numMinPriceByStops = parcel.readInt()
			// Sizing the map by the written count avoids regrowth, and LinkedHashMap keeps entries
			// in their written order.
			val minPriceByStops = LinkedHashMap<String, Int>(numMinPriceByStops).apply {
				repeat(numMinPriceByStops) {
					// The key is read before its value because writeToParcel writes each entry as
					// a string followed by an int.
					this[parcel.readString()!!] = parcel.readInt()
				}
			}

			val numResultsCountByStops = parcel.readInt()
			val resultsCountByStops = LinkedHashMap<String, Int>(numResultsCountByStops).apply {
				repeat(numResultsCountByStops) {
					this[parcel.readString()!!] = parcel.readInt()
				}
			}

			// Arguments are positional, so they follow the constructor's parameter order, which
			// here matches the read order.
			return ExploreFilterStateBoundaries(
				minimumTripLength,
				maximumTripLength,
                minimumFlightLength,
                maximumFlightLength,
				minimumPrice,
				maximumPrice,
                supportedEntertainments,
				minPriceByStops,
				resultsCountByStops
			)
		}

		override fun newArray(i: Int) = arrayOfNulls<ExploreFilterStateBoundaries>(i)
	}

	companion object {
		const val MIN_FLIGHT_LENGTH_PREDICTIVE = 0
		const val MAX_FLIGHT_LENGTH_PREDICTIVE = 24

		@JvmField
        val CREATOR: Parcelable.Creator<ExploreFilterStateBoundaries> = ExploreFilterStateBoundariesCreator()
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
		dest.writeInt(minimumTripLength)
		dest.writeInt(maximumTripLength)
		dest.writeInt(minimumFlightLength)
		dest.writeInt(maximumFlightLength)
		dest.writeInt(minimumPrice)
		dest.writeInt(maximumPrice)
		// Themes are written by enum name rather than ordinal, and the creator resolves them with
		// valueOf.
		dest.writeInt(availableEntertainments.size)
		for (type in availableEntertainments) {
			dest.writeString(type.name)
		}
		// A map with no entries writes only a zero count, so the reader loops zero times and
		// returns an empty map.
		dest.writeInt(minPriceByStops.size)
		minPriceByStops.entries.forEach {
			dest.writeString(it.key)
			dest.writeInt(it.value)
		}
		dest.writeInt(resultsCountByStops.size)
		resultsCountByStops.entries.forEach {
			dest.writeString(it.key)
			dest.writeInt(it.value)
		}
	}
}
