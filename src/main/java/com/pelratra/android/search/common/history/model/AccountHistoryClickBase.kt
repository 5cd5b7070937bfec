package com.pelratra.android.search.common.history.model

import android.os.Parcelable
import app.ui.diff.DiffableItem

/**
 * A result the user opened from a search of the account's search history: its vertical and click
 * id (which delete it), the result id, and the price and brand texts shown for it.
 */
interface AccountHistoryClickBase : DiffableItem, Parcelable {
    val vertical: String
    val clickId: String
    val resultId: String
    val priceText: String?
    val brandText: String?
}
