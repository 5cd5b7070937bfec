package com.pelratra.android.search.common.history.model

import android.os.Parcelable
import app.ui.diff.DiffableItem
import java.time.LocalDateTime

/**
 * A search of the account's search history (flights, stays, cars or packages), as the history
 * list shows and deletes it: identified by its search id, ordered by when it was saved.
 */
sealed interface AccountHistorySearchBase : DiffableItem, Parcelable {
    val searchId: String
    val savedAt: LocalDateTime?
}
