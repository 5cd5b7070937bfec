/*
 * Bundles an explore query with optional UI and filter state, so the whole screen state can be
 * passed as one Parcelable. writeToParcel and ExploreStateCreator.createFromParcel must follow the
 * same field order. The non-null query is written directly, the UI state goes through
 * writeParcelable, and the filter state sits behind a 0/1 presence flag.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.explore.net.ExploreQuery
import com.pelratra.android.explore.net.ExploreUIState

data class ExploreState(
    val query: ExploreQuery,
    val uiState: ExploreUIState? = null,
    val filterState: ExploreFilterState? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        query.writeToParcel(dest, flags)
        dest.writeParcelable(uiState, flags)
        if (filterState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            filterState.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @Suppress("unused") // Reported as unused but required by CREATOR
        class ExploreStateCreator : Parcelable.Creator<ExploreState> {
            /**
             * Reads in write order. The class loader lets readParcelable resolve the concrete
             * ExploreUIState class.
             */
            override fun createFromParcel(parcel: Parcel) = ExploreState(
                ExploreQuery.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ExploreState::class.java.classLoader),
                if (parcel.readInt() == 0) null else ExploreFilterState.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<ExploreState>(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExploreState> = ExploreStateCreator()
    }
}
