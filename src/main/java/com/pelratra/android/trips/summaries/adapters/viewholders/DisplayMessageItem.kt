/*
 * Turns a TripsGeneralDisplayMessage into the ready-to-bind fields of a stacked banner row, all
 * computed once in the init block. The header and the message are shown only when their text is
 * non-blank. When a link is present, it is folded into the message text as a clickable span, and
 * LinkMovementMethod makes that span tappable.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import com.pelratra.android.R
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.elvavo.results.list.common.UrlClickableSpan
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage

class DisplayMessageItem(message: TripsGeneralDisplayMessage, context: Context) : AdapterItem {
    val headerText: String?
    val headerVisible: Boolean
    val messageText: CharSequence?
    val messageVisible: Boolean
    val linkText: String?
    val movementMethod: MovementMethod

    // 56 is the data binding variable id of the banner layout
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.trips_display_message_stacked_banner_item, 56)

    companion object {
        private const val TAG_MARKER = "¶"
    }

    init {
        headerText = message.localizedHeaderText
        headerVisible = !message.localizedHeaderText.isNullOrBlank()
        messageVisible = !message.localizedText.isNullOrBlank()
        // The link is appended only when both the URL and its text are present. For example, "Read
        // more" becomes "message ¶Read more¶".
        messageText = if (message.linkUrl.isNullOrBlank() || message.localizedLinkText.isNullOrBlank()) {
            message.localizedText
        } else {
            // The !! on the link text and URL cannot fail, because this branch runs only when both
            // are non-blank and so non-null. TAG_MARKER brackets the link text inside the string
            // passed to makeSpanTextClickable.
            SpannableTextUtils.makeSpanTextClickable(
                (message.localizedText ?: "") + " " + TAG_MARKER
                        + message.localizedLinkText!! + TAG_MARKER,
                context, UrlClickableSpan(message.linkUrl!!),
                R.style.SearchDisplayMessageBannerLink
            )
        }
        // linkText is copied even when the URL is blank, and in that case messageText carries no
        // link.
        linkText = message.localizedLinkText
        // Without this movement method the TextView would not pass taps on to the clickable span.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
