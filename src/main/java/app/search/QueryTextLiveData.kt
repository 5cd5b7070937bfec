/*
 * Exposes SearchView text as LiveData, starting from an empty string and updated on each change
 * and on submit.
 */
package app.search

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData

class QueryTextLiveData : MutableLiveData<String>(""), SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        value = newText
        return true
    }

    /**
     * Returning true marks the submit as handled, so SearchView skips its default submit action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        value = query
        return true
    }
}
