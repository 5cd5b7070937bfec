/*
 * Chooses which screen the app opens on launch. A deep-link mode passed to determine is returned
 * unchanged; otherwise the intent action decides. A shared image is first checked to come from
 * another app, then copied into a cache file for Price Check. Trip and flight tracker modes come
 * from the active ids and are offered only when trips are enabled and personal data is allowed.
 */
package com.pelratra.android.splash.launch

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.Logger
import java.io.File
import java.io.FileOutputStream

class DefaultLaunchModeResolver(
    private val appConfig: AppFeatureConfig,
) : LaunchModeDeterminer {
    override val defaultLaunchMode: LaunchMode = LaunchMode.SearchFrontDoor

    private fun determinePriceCheckImageUploadLaunchMode(
        intent: Intent,
        context: Context,
    ): LaunchMode {
        // This only runs when Price Check is on and the MIME type starts with image/; a missing
        // type becomes empty and fails the check.
        val sharedImage = if (appConfig.Feature_Price_Check() && intent.type.orEmpty().startsWith("image/")) {
            // The typed getParcelableExtra overload exists from level 33, so older levels use the
            // deprecated form with a safe cast.
            val imageUri: Uri? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(Intent.EXTRA_STREAM) as? Uri
            }

            imageUri?.takeIf { isExternallySharedUri(it, context) }?.let {
                downloadSharedFileToTempLocation(it, context)
            }
        } else {
            null
        }

        return sharedImage?.let { LaunchMode.PriceCheck(it) } ?: LaunchMode.SearchFrontDoor
    }

    /**
     * Returns false for file: URIs and true when there is no authority. For other URIs it returns
     * true unless the authority resolves to a provider in this app's package.
     */
    private fun isExternallySharedUri(uri: Uri, context: Context): Boolean {
        if (uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) {
            return false
        }
        val authority = uri.authority ?: return true
        val provider = context.packageManager.resolveContentProvider(authority, 0)
        return provider == null || provider.packageName != context.packageName
    }

    private fun determineTripsSearchLaunchMode(
        activeTripId: String,
        activeFlightTrackerId: String,
        fallback: LaunchMode = LaunchMode.SearchFrontDoor,
    ): LaunchMode {
        val activeFlightTracker = !activeFlightTrackerId.isEmpty()
        val activeTrip = activeTripId.isNotEmpty()
        // Each mix of ids maps to one mode: a trip only gives TripDetails, both give
        // TripSummaries, and a tracker only gives FlightTrackerDetails. Two empty ids give the
        // fallback.
        val hasActiveTrip = activeTrip && !activeFlightTracker
        val hasActiveTripAndFlightTracker = activeTrip && activeFlightTracker
        val hasActiveFlightTracker = !activeTrip && activeFlightTracker

        return when {
            hasActiveTrip -> LaunchMode.TripDetails(activeTripId)
            hasActiveTripAndFlightTracker -> LaunchMode.TripSummaries
            hasActiveFlightTracker -> LaunchMode.FlightTrackerDetails(activeFlightTrackerId)
            else -> fallback
        }
    }

    override fun determine(
        context: Context,
        intent: Intent,
        deepLinkLaunchMode: LaunchMode?,
        activeTripId: String,
        flightTrackerId: String,
    ): LaunchMode {
        val action = intent.action
        // Trips features need the Trips flag on and the no-personal-data flag off.
        val isTripsAvailable = appConfig.Feature_Trips() && !appConfig.Feature_Server_NoPersonalData()

        return if (deepLinkLaunchMode == null) {
            when {
                action == Intent.ACTION_SEND -> determinePriceCheckImageUploadLaunchMode(intent = intent, context = context)
                action == Intent.ACTION_SEARCH -> LaunchMode.SearchFrontDoor
                action == "com.pelratra.android.intent.action.PRICE_ALERT" -> LaunchMode.PriceAlerts
                action == "com.pelratra.android.intent.action.FLIGHT_TRACKER" && isTripsAvailable -> LaunchMode.FlightTrackerSearch
                // Here two empty ids fall back to TripSummaries, while the general branch below
                // falls back to SearchFrontDoor.
                action == "com.pelratra.android.intent.action.TRIPS" && isTripsAvailable -> determineTripsSearchLaunchMode(
                    activeTripId = activeTripId,
                    activeFlightTrackerId = flightTrackerId,
                    fallback = LaunchMode.TripSummaries,
                )
                isTripsAvailable -> determineTripsSearchLaunchMode(activeTripId = activeTripId, activeFlightTrackerId = flightTrackerId)
                else -> LaunchMode.SearchFrontDoor
            }
        } else {
            deepLinkLaunchMode
        }
    }

    /**
     * File.createTempFile picks a unique name in the cache dir. If the resolver returns no stream,
     * the error is logged and the empty file's Uri is still returned.
     */
    private fun downloadSharedFileToTempLocation(uri: Uri, context: Context): Uri? = try {
        // Create a temporary file to store the downloaded file
        val targetFile = File.createTempFile("pricecheck", ".tmp", context.cacheDir)

        // Open an OutputStream to write the file
        FileOutputStream(targetFile).use { output ->
            context.contentResolver.openInputStream(uri)?.use { it.copyTo(output) }
                ?: Logger.error(message = "InputStream is null")
        }

        // Return the Uri pointing to the downloaded file
        Uri.fromFile(targetFile)
    } catch (e: Exception) {
        Logger.error(message = "Failed to download shared image", throwable = e)
        null
    }
}
