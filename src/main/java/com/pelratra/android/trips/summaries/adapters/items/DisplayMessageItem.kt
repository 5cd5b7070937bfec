package com.pelratra.android.trips.summaries.adapters.items

/**
 * The one general display message shown at the top of the trips list: a header, its text and a
 * link the button opens.
 */
data class DisplayMessageItem(
    val header: String?,
    val text: String?,
    val buttonText: String?,
    val link: String?,
) : TripSummaryBaseItem() {

    override fun getItemId(): String = "DisplayMessageItem"
}
