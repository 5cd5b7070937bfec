/*
 * Exposes the current list of filter entries, which may be null, as observable LiveData.
 */
package com.pelratra.android.elvavo.results.filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry

class YourFiltersViewModel : ViewModel() {
    val yourFiltersState = MutableLiveData<List<StreamingPollYourFiltersEntry>?>()
}
