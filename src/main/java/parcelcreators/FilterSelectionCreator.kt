package parcelcreators

import android.os.Parcelable
import com.pelratra.android.search.filters.model.filterselection.FilterSelection

/**
 * The Parcelable creator of [FilterSelection], for reading typed lists of filter selections.
 */
@Suppress("UNCHECKED_CAST")
val filterSelectionCreator: Parcelable.Creator<FilterSelection>
    get() = FilterSelection::class.java.getField("CREATOR").get(null) as Parcelable.Creator<FilterSelection>
