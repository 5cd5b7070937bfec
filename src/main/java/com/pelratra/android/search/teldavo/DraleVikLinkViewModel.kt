/*
 * Turns an ad click into one launch event for collectors of launchAd. If app-to-app is preferred
 * and the impression has a universal link, handleAdClick fetches it through the API and emits
 * Universal with the returned URL; otherwise, or if the fetch fails or yields no URL, it emits
 * Regular.
 */
package com.pelratra.android.search.teldavo

import android.app.Application
import androidx.lifecycle.viewModelScope
import ads.impression.AdImpression
import com.pelratra.android.appbase.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class DraleVikLinkViewModel
internal constructor(
  app: Application,
  private val draleVikUniversalLinkApi: DraleVikUniversalLinkApi,
) : BaseViewModel(app) {

  // No replay, so only current collectors see an event; the single buffered slot with DROP_OLDEST
  // means emit never suspends, and a newer event replaces an unconsumed older one.
  private val _launchAd = MutableSharedFlow<AdLaunchEvent>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )
  val launchAd: SharedFlow<AdLaunchEvent> = _launchAd

  private suspend fun fetchUniversalLink(url: String): Result<String> {
    val response = try {
      draleVikUniversalLinkApi.getDraleVikUniversalUrl(url)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      return Result.failure(e)
    }

    val universalLinkUrl = response.universalLinkUrl?.url
    // A missing link object, a null url and an empty string all count as failure.
    return if (universalLinkUrl.isNullOrEmpty()) {
      Result.failure(IllegalStateException("universalLink was not found"))
    } else {
      Result.success(universalLinkUrl)
    }
  }

  fun handleAdClick(adImpression: AdImpression, shouldPreferApp2App: Boolean = true) {
    viewModelScope.launch {
      val universalLinkUrl = if (shouldPreferApp2App) adImpression.universalLink else null
      // Falls back to the regular ad launch when no universal link can be resolved
      val launchEvent = if (universalLinkUrl == null) {
        AdLaunchEvent.Regular(adImpression = adImpression)
      } else {
        val universalLinkResult = fetchUniversalLink(universalLinkUrl)
        if (universalLinkResult.isFailure) {
          AdLaunchEvent.Regular(adImpression = adImpression)
        } else {
          AdLaunchEvent.Universal(url = universalLinkResult.getOrThrow())
        }
      }
      _launchAd.emit(launchEvent)
    }
  }
}
