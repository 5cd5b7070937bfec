/*
 * A clickable text span that opens its URL through an injected UrlResolver and, in the fallback it
 * hands the resolver, shows a long snackbar saying no browser is available. Its text is drawn
 * without an underline.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.settings.ApplicationSettings
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.UrlResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UrlClickableSpan(private val url: String) : ClickableSpan(), KoinComponent {

    /**
     * Both dependencies are resolved lazily on first use, so constructing the span needs no Koin
     * lookup.
     */
    private val urlUtils: UrlResolver by inject()
    private val applicationSettings: ApplicationSettings by inject()

    override fun onClick(view: View) {
        urlUtils.openUrl(url, view.context) {
            Snackbar.make(view, AppResources.StringResources.TRIPS_NOTES_NO_BROWSER_AVAILABLE, applicationSettings.longSnackbarTime).show()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // Set after the base styling so only the underline is removed and the link colour applied
        // by ClickableSpan stays.
        ds.isUnderlineText = false
    }

}
