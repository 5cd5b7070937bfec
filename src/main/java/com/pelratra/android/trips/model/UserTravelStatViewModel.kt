package com.pelratra.android.trips.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.trips.repository.QuameFenRepository
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.launch
import app.quamefen.QuameFen

/** Exposes basic user travel statistics and commands to show or hide the travel stats section. */
class UserTravelStatViewModel(
    app: Application,
    private val userTripStatRepository: QuameFenRepository
) : BaseViewModel(app) {

    /**
     * A [MutableLiveData] representing basic user travel statistics.
     */
    val basicQuameFen = MutableLiveData<QuameFen>()

    val showStatsCommand = SingleLiveEvent<Unit>()
    val hideStatsCommand = SingleLiveEvent<Unit>()

    private var quameFenRefreshRequired = false

    // A refresh is only requested while the device is online.
    fun setQuameFenRefreshRequired(refreshRequired: Boolean) {
        // Offline, the flag is forced to false, so a later fetch asks for cached data rather than
        // a refresh.
        quameFenRefreshRequired = if (!isDeviceOnline) false else refreshRequired
    }

    /**
     * Fetches the basic user travel stats, forcing a refresh when [quameFenRefreshRequired] is set.
     */
    fun fetchBasicUserQuameFen() {
        viewModelScope.launch {
            suspendRunCatching {
                // The flag is read when the coroutine runs, not when fetch is called.
                userTripStatRepository.fetchBasicUserQuameFen(quameFenRefreshRequired)
            }.onSuccess {
                basicQuameFen.value = QuameFen(it)
                // Cleared only on success. After a failure the flag stays set, so the next fetch
                // requests a refresh again.
                setQuameFenRefreshRequired(false)
            }.onFailure {
                Logger.error(message = "Fetching of Basic User Travel Stats Failed", throwable = it)
            }
        }
    }

    fun hideStatsSection() {
        hideStatsCommand.call()
    }

    fun showStatsSection() {
        showStatsCommand.call()
    }
}
