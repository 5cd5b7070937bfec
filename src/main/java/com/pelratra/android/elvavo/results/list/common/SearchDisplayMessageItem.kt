/*
 * Turns a SearchDisplayMessage into ready-to-bind values for a banner list item. Every value is
 * computed once in init from the message and a boolean resource that picks between two modes. In
 * inline mode the link is embedded as a clickable span inside the message text. In separate mode
 * the link gets its own view and click listener. The layout reads the visibility, text, movement
 * method and listener fields through data binding. Link clicks in separate mode go through the
 * injected URL resolver, which shows a snackbar through its fallback callback.
 */
package com.pelratra.android.elvavo.results.list.common

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.R
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.search.common.model.SearchDisplayMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchDisplayMessageItem(message: SearchDisplayMessage, context: Context) :
    AdapterItem,
    KoinComponent {

    companion object {
        /**
         * Wraps the link text inside the inline message string built in init.
         */
        private const val TAG_MARKER = "¶"
    }

    private val urlUtils by inject<UrlResolver>()

    val headerVisibility: Int

    val headerText: String?

    val linkText: String?

    val movementMethod: MovementMethod = LinkMovementMethod.getInstance()

    val messageVisibility: Int

    val messageText: CharSequence?

    val linkVisibility: Int

    val linkClickListener: View.OnClickListener

    init {
        val resources = context.resources

        headerVisibility = when {
            message.header.isNullOrBlank() -> View.GONE
            else -> View.VISIBLE
        }
        headerText = message.header
        linkText = message.linkText

        // Because this is a resource, its value can differ by configuration; true selects separate
        // mode.
        val shouldUseSeparateLink = resources.getBoolean(R.bool.search_display_warnings_multiple_separate_link)

        messageVisibility = when {
            // In separate mode a blank text hides the message view, while inline mode always shows
            // it, even when it is empty.
            shouldUseSeparateLink && message.text.isNullOrBlank() -> View.GONE
            else -> View.VISIBLE
        }
        messageText = when {
            // In inline mode, the link text is wrapped in TAG_MARKER after a space, and a null
            // text is treated as empty. This branch skips fromHtml, so any HTML in the text is
            // not rendered here.
            !shouldUseSeparateLink && !message.linkUrl.isNullOrBlank() && !message.linkText.isNullOrBlank() ->
                SpannableTextUtils.makeSpanTextClickable(
                    "${message.text.orEmpty()} $TAG_MARKER${message.linkText!!}$TAG_MARKER",
                    context,
                    UrlClickableSpan(message.linkUrl!!),
                    R.style.SearchDisplayMessageBannerLink)
            else -> StringUtils.fromHtml(message.text)
        }

        // Only separate mode ever shows the link view; in inline mode the link lives inside
        // messageText instead.
        linkVisibility = when {
            shouldUseSeparateLink && message.isLinkAvailable() -> View.VISIBLE
            else -> View.GONE
        }
        // Every other case gets a listener that does nothing, so the field is never null.
        linkClickListener = when {
            shouldUseSeparateLink && message.isLinkAvailable() -> View.OnClickListener { onLinkClick(it, message.linkUrl!!) }
            else -> View.OnClickListener { /* Do nothing */ }
        }
    }

    // 56 is the data binding variable id
    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(
        R.layout.search_display_message_stacked_banner_item,
        56
    )

    private fun onLinkClick(view: View, url: String) {
        // The snackbar is anchored to the clicked view when the resolver calls this fallback.
        urlUtils.openUrl(url, view.context) {
            Snackbar.make(view, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
        }
    }

}
