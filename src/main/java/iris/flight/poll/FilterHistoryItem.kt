package iris.flight.poll

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.filters.model.filterselection.FilterSelection

/** One earlier filter choice of the user ("your filters"): its label and the selections it applies. */
data class FilterHistoryItem(
    @SerializedName("label")
    val label: String? = null,

    @SerializedName("filterSelections")
    val filterSelections: List<FilterSelection> = emptyList(),
)
