/*
 * Shares a bags visibility flag as LiveData, starting at false.
 */
package com.pelratra.android.elvavo.results.details.flight

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BagsVisibilityViewModel : ViewModel() {

    val isVisible = MutableLiveData(false)
}
