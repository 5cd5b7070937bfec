/*
 * Turns a share URL into a redirect URL for one vertical, with a per-server-URL cache. The lookup
 * call answers synchronously from the cache. On a miss it starts a fetch and returns null, and the
 * result later arrives through the shareRedirectUrl event. The loader flag turns on only if a
 * fetch runs past SPINNER_IDLE_TIME.
 */
package com.pelratra.android.share

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.share.repository.ShareRepository
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ShareViewModel(
    app: Application,
    private val applicationSettings: ApplicationSettings,
    private val shareRepository: ShareRepository,
    private val vertical: String
) : BaseViewModel(app) {

    val shareRedirectUrl = SingleLiveEvent<String>()

    companion object {
        const val SHARE_VERTICAL_KEY = "vertical"
        const val SPINNER_IDLE_TIME = 5000L
    }

    /**
     * Keys are server URLs from applicationSettings. Only successful, non-null redirect URLs are
     * stored. Repeated misses before a fetch completes each start their own fetch.
     */
    private val shareUrlCache = mutableMapOf<String, String>()

    private val _loaderVisible = MutableStateFlow(false)
    val loaderVisible: StateFlow<Boolean>
        get() = _loaderVisible

    private fun fetchRedirectShareUrl(serverUrl: String) {
        viewModelScope.launch {
            // Only show the loader when the request takes longer than SPINNER_IDLE_TIME
            val collectSlowJob = launch {
                delay(SPINNER_IDLE_TIME)
                _loaderVisible.emit(true)
            }
            try {
                suspendRunCatching {
                    shareRepository.getShareRedirectUrl(serverUrl, mapOf(SHARE_VERTICAL_KEY to vertical))
                }
                    .onSuccess { irisUrl ->
                        irisUrl?.url?.let { url ->
                            shareUrlCache[serverUrl] = url
                            shareRedirectUrl.value = url
                        }
                    }
                    .onFailure { Logger.error(message = "Fetching of Share Redirect Url Failed", throwable = it) }
            } finally {
                // Cancelling the timer stops a late spinner once the request ends, and the finally
                // block clears it even on failure. For example, a 2 s request never shows the
                // loader, while a 7 s one shows it at 5 s and hides it at 7 s.
                collectSlowJob.takeIf(Job::isActive)?.cancel()
                _loaderVisible.emit(false)
            }
        }
    }

    /**
     * Returns null without fetching when getServerUrl gives null, and null on a cache miss while
     * the fetch runs.
     */
    fun getRedirectShareUrl(shareUrl: String): String? = applicationSettings.getServerUrl(shareUrl)?.let {
        shareUrlCache[it] ?: run {
            fetchRedirectShareUrl(it)
            null
        }
    }
}
