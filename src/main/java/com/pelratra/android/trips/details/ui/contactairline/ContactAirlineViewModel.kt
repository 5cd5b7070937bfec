/*
 * Keeps the current airline in LiveData and derives the localized call label from its name.
 * callAirline and openWebsite read that airline and post a one-shot action wrapping the matching
 * launcher with the phone number or website. updateAirline must run first; until then both calls
 * do nothing.
 */
package com.pelratra.android.trips.details.ui.contactairline

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import action.Action
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.DialerLauncher
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.trips.details.R
import com.pelratra.android.trips.details.data.TripDirectoryAirline
import navigation.DialAction
import navigation.OpenWebsiteAction

class ContactAirlineViewModel(
    app: Application,
    private val i18NUtils: I18NUtils,
    private val dialerLauncher: DialerLauncher,
    private val websiteLauncher: WebsiteLauncher,
) : BaseViewModel(app) {

    val action: SingleLiveEvent<Action> = SingleLiveEvent()

    private var airline = MutableLiveData<TripDirectoryAirline>()

    /**
     * map only emits once `airline` holds a value, and it recomputes the text on each update.
     */
    val callAirlineText: LiveData<String> = airline.map {
        i18NUtils.getString(R.string.TRIP_TIMELINE_CALL_AIRLINE_BUTTON_WITH_AIRLINE, it.name)
    }

    fun callAirline() {
        // A null airline or a null phone number leaves `action` untouched, so nothing is dialled.
        // openWebsite behaves the same way for a null website.
        airline.value?.phoneNumber?.also { phoneNumber ->
            action.value = DialAction(dialerLauncher, phoneNumber)
        }
    }

    fun openWebsite() {
        airline.value?.website?.also { website ->
            action.value = OpenWebsiteAction(websiteLauncher, website)
        }
    }

    fun updateAirline(value: TripDirectoryAirline) {
        airline.value = value
    }
}
