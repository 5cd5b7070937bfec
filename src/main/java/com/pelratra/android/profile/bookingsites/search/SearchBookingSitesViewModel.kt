/*
 * Filters the booking sites given at construction as the user types. Each edit reaches
 * searchTextWatcher, whose afterTextChanged passes the text to onSearchTextChanged, which replaces
 * all items in searchAdapter. searchText holds the query as LiveData, and onClearSearchClick
 * resets it to empty.
 */
package com.pelratra.android.profile.bookingsites.search

import android.app.Application
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import booking.site.list.BookingSiteItem
import booking.site.list.NoMatchingItem
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher

class SearchBookingSitesViewModel(app: Application, val bookingSites: ArrayList<BookingSite>) : BaseViewModel(app) {

    val searchText = MutableLiveData("")
    val searchAdapter = DefaultMutableAnyAdapter<AdapterItem>()

    val searchTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) = onSearchTextChanged(s.toString())

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    private fun onSearchTextChanged(searchText: String) {
        // A blank query, whether empty or only whitespace, empties the list instead of showing
        // every site or the no-match row.
        if (searchText.isBlank()) {
            searchAdapter.updateItems(emptyList())
        } else {
            val matchingBookingSites = bookingSites.filter {
                // The match is a case-insensitive substring test, so "hot" matches "Hotels
                // Online".
                it.name.contains(searchText, true)
            }
            val bookingSiteItems = matchingBookingSites.map {
                BookingSiteItem(it)
            }
            // When nothing matches, a single NoMatchingItem row is shown instead of an empty list.
            if (bookingSiteItems.isEmpty()) {
                searchAdapter.updateItems(listOf(NoMatchingItem()))
            } else {
                searchAdapter.updateItems(bookingSiteItems)
            }
        }
    }

    fun onClearSearchClick() {
        // postValue applies the empty value later on the main thread. The adapter only changes if
        // that new text reaches the text watcher.
        searchText.postValue("")
    }
}
