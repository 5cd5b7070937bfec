/*
 * Holds a member-rate dialog's title and description. It turns the close and go-to-site clicks
 * into events that observers receive from onCloseClicked and onGoToSiteClicked.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent

class MemberRateViewModel : ViewModel() {

    internal val onCloseClicked = SingleLiveEvent<Unit>()
    internal val onGoToSiteClicked = SingleLiveEvent<View>()

    val memberRateTitle: LiveData<String> = MutableLiveData<String>()
    val memberRateDescription: LiveData<String> = MutableLiveData<String>()

    val closeListener: View.OnClickListener = View.OnClickListener({ onCloseClicked.call() })
    /**
     * The clicked view is passed on as the event value, while close carries no payload.
     */
    val goToSiteListener: View.OnClickListener = View.OnClickListener({ onGoToSiteClicked.setValue(it) })

    /**
     * Uses postValue, so it may run off the main thread. Null arguments post null for both fields.
     */
    internal fun setup(args: HotelDetailsMemberRateDialogArguments?) {
        (memberRateTitle as MutableLiveData<String>).postValue(args?.title)
        (memberRateDescription as MutableLiveData<String>).postValue(args?.description)
    }
}
