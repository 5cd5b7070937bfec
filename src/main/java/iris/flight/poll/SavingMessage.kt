package iris.flight.poll

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.elvavo.model.flight.SavingsInfo.SavingsInfoId
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import irispoll.SavingMessageType

/**
 * A saving the search found (nearby airports, other dates, ...): which kind, the button text, the
 * filter selections that show it, its message lines and a share link.
 */
data class SavingMessage(
    @SerializedName("id")
    val id: SavingsInfoId? = null,

    @SerializedName("displayButtonText")
    val displayButtonText: String? = null,

    @SerializedName("filterSelections")
    val filterSelections: List<FilterSelection> = emptyList(),

    @SerializedName("savingMessages")
    val savingMessages: List<Item> = emptyList(),

    @SerializedName("shareUrl")
    val shareUrl: IrisUrl? = null,
) {
    data class Item(
        @SerializedName("localizedMessage")
        val localizedMessage: String? = null,

        @SerializedName("type")
        val type: SavingMessageType? = null,
    )
}
