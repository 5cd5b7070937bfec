package com.pelratra.android.elvavo.results.list.hotel.map

import android.view.View
import com.pelratra.android.core.viewmodel.SingleLiveEvent

/**
 * Holds the visibility of a button and publishes its clicks.
 *
 * @property isButtonVisible if the button should be made visible or hidden.
 * @property buttonClicked   event of a button being clicked. Contains a reference to the clicked view.
 */
class MapPinButtonState(
        val isButtonVisible: Boolean = false,
        private val buttonClicked: SingleLiveEvent<View> = SingleLiveEvent(),
) {

    /**
     * Publishes the clicked view through [buttonClicked].
     */
    fun onClick(v: View) {
        // Each click sets the value again, so repeated clicks on the same view are each published.
        buttonClicked.value = v
    }
}
