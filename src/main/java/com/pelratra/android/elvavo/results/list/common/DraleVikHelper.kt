/*
 * Turns ad launch events into actions: a regular ad's impression is unpacked into a click URL,
 * phone and tracking token for the caller's callback, while a universal ad's URL opens through an
 * ACTION_VIEW intent.
 */
package com.pelratra.android.elvavo.results.list.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.settings.ApplicationSettings
import com.pelratra.android.search.teldavo.AdLaunchEvent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object DraleVikHelper {

    fun observeLaunchAd(
        launchAd: SharedFlow<AdLaunchEvent>,
        lifecycleOwner: LifecycleOwner,
        context: Context,
        applicationSettings: ApplicationSettings,
        launchAdCallback: (adClickUrl: String?, phone: String, trackingToken: String) -> Unit,
    ) {
        // Collection lives in the owner's lifecycleScope, so it stops when the owner is destroyed;
        // collectLatest cancels an unfinished handler when a newer event arrives.
        lifecycleOwner.lifecycleScope.launch {
            launchAd.collectLatest {
                when (it) {
                    is AdLaunchEvent.Regular -> {
                        // The URL stays null when the impression has no click path; otherwise the
                        // server resolves the path.
                        val url = it.adImpression.clickPath?.let { path -> applicationSettings.getServerUrl(path) }
                        val phone = it.adImpression.phoneNumber.orEmpty()
                        val trackingToken = it.adImpression.site.orEmpty()
                        launchAdCallback(url, phone, trackingToken)
                    }
                    is AdLaunchEvent.Universal -> {
                        val uri = Uri.parse(it.url)
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
            }
        }
    }
}
