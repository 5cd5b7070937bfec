/*
 * Pairs a fixed flight-kind flag with observable input text.
 */
package com.pelratra.android.smarty.adapter

import androidx.lifecycle.MutableLiveData

class SearchInputState(val isFlightKind: Boolean) {
    var inputText = MutableLiveData("")
}
