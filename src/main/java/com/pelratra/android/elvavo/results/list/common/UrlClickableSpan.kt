/*
 * Makes a span of text open its URL through the injected UrlResolver, passing a fallback that
 * shows a long snackbar with the no-browser message, and draws the link without an underline.
 */
package com.pelratra.android.elvavo.results.list.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.R
import com.pelratra.android.core.util.UrlResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UrlClickableSpan(private val url: String) : ClickableSpan(), KoinComponent {
    private val urlUtils: UrlResolver by inject()

    override fun onClick(view: View) {
        val context = view.context
        urlUtils.openUrl(url, context) { Snackbar.make(view, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show() }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the link colour set by the superclass but removes its underline.
        ds.isUnderlineText = false
    }
}
