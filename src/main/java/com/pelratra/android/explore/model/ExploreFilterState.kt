/*
 * Carries the user's current explore filter choices together with the boundaries they must fit,
 * and copies them through an Android Parcel. writeToParcel writes the boundaries first, then the
 * entertainment count and names, then each nullable int behind its flag. The creator reads the
 * same sequence back, so a change to either method's order shifts every later field.
 */
package com.pelratra.android.explore.model

import android.os.Parcelable
import app.model.stay.PropertyTheme

data class ExploreFilterState(
    val boundaries: ExploreFilterStateBoundaries,
    val selectedEntertainments: Set<PropertyTheme> = emptySet(),

    val selectedFlightLength: Int? = null,
    val selectedPrice: Int? = null,
	) : Parcelable {

	class ExploreFilterStateCreator : Parcelable.Creator<ExploreFilterState> {
		override fun createFromParcel(parcel: android.os.Parcel): ExploreFilterState {
			// Delegates to the boundaries creator, which consumes exactly its own fields and
			// leaves the parcel at the entertainment count.
			val boundaries = ExploreFilterStateBoundaries.CREATOR.createFromParcel(parcel)

			val numSelectedEntertainments = parcel.readInt()
			// LinkedHashSet keeps the order the names were written in; valueOf throws if a name
			// matches no PropertyTheme constant.
			val selectedEntertainments = LinkedHashSet<PropertyTheme>(numSelectedEntertainments)
			for (i in 0 until numSelectedEntertainments) {
				selectedEntertainments.add(PropertyTheme.valueOf(parcel.readString()!!))
			}

			// Reads the flag first, so 1 then 90 yields 90, while 0 yields null with no second
			// read.
			val selectedFlightLength = if (parcel.readInt() == 0) null else parcel.readInt()
			val selectedPrice = if (parcel.readInt() == 0) null else parcel.readInt()

			return ExploreFilterState(
                boundaries = boundaries,
                selectedEntertainments = selectedEntertainments,
                selectedFlightLength = selectedFlightLength,
                selectedPrice = selectedPrice,
			)
		}

		override fun newArray(i: Int) = arrayOfNulls<ExploreFilterState>(i)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ExploreFilterState> = ExploreFilterStateCreator()
	}

	override fun describeContents() = 0
	
	override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
		boundaries.writeToParcel(dest, flags)

		dest.writeInt(selectedEntertainments.size)
		for (entertainment in selectedEntertainments) {
			dest.writeString(entertainment.name)
		}

		// Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
		if (selectedFlightLength == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(selectedFlightLength)
		}

		if (selectedPrice == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(selectedPrice)
		}
	}

}
