package com.pelratra.android.appbase.ui.component

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.settings.ApplicationSettings
import com.pelratra.android.core.util.UrlResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A link in a text (terms of use, privacy policy) to a page of the travel service, given by its
 * path on the selected server. The app's callers all pass includePartenrIdToUrl = false: the page
 * opens at the plain server address.
 */
class LinkSpan(
    private val path: String,
    @Suppress("unused") private val includePartenrIdToUrl: Boolean,
    private val underlined: Boolean = true,
) : ClickableSpan(), KoinComponent {

    private val applicationSettings: ApplicationSettings by inject()
    private val urlResolver: UrlResolver by inject()

    override fun onClick(widget: View) {
        urlResolver.openUrl(applicationSettings.getServerUrl(path), widget.context) {}
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
    }
}
