/*
 * Turns an optional search display message into values a banner view can bind directly: visibility
 * flags, texts and a click listener for the link. Every value is computed once in the constructor,
 * so a new message needs a new instance. A link click opens the URL through the injected resolver,
 * whose fallback lambda shows a snackbar.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.view.View
import app.settings.ApplicationSettings
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.search.common.model.SearchDisplayMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FlightDetailsMessageBanner(displayMessage: SearchDisplayMessage?) : KoinComponent {

    private val urlUtils: UrlResolver by inject()
    private val applicationSettings: ApplicationSettings by inject()

    /**
     * A null message hides the whole banner, and every other flag then also resolves to GONE,
     * because each one checks the message through a null-safe call.
     */
    val bannerVisibility = if (displayMessage == null) View.GONE else View.VISIBLE
    /**
     * The icon appears only for the flex-option message id.
     */
    val iconVisibility = if (displayMessage?.id == FLEX_OPTION_ID) View.VISIBLE else View.GONE
    val headerVisibility = if (!displayMessage?.header.isNullOrBlank()) View.VISIBLE else View.GONE
    val messageVisibility = if (!displayMessage?.text.isNullOrBlank()) View.VISIBLE else View.GONE
    val linkVisibility = if (displayMessage?.isLinkAvailable() == true) View.VISIBLE else View.GONE

    val headerText = displayMessage?.header
    val messageText = displayMessage?.text
    val linkText = displayMessage?.linkText

    /**
     * When there is no link, a no-op listener is still supplied, so the view can always have a
     * listener set.
     */
    val linkClickListener = if (displayMessage?.isLinkAvailable() == true) {
        View.OnClickListener { view ->
            onLinkClick(view, displayMessage.linkUrl!!)
        }
    } else {
        View.OnClickListener {  }
    }

    private fun onLinkClick(view: View, url: String) {
        // The trailing lambda shows the no-browser string in a snackbar for the configured long
        // duration.
        urlUtils.openUrl(url, view.context) {
            Snackbar.make(view, AppResources.StringResources.TRIPS_NOTES_NO_BROWSER_AVAILABLE, applicationSettings.longSnackbarTime)
                .show()
        }
    }

    companion object {
        private const val FLEX_OPTION_ID = "FLEX_OPTION"
    }
}
