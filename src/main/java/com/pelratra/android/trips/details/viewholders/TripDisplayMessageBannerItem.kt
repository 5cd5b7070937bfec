/*
 * Turns one TripDisplayMessage into a banner row for the generic adapter, exposing the header,
 * body and link as properties the layout binds to. The body becomes clickable styled text only
 * when both a link URL and link text exist; otherwise the plain localized text is used.
 */
package com.pelratra.android.trips.details.viewholders

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import com.pelratra.android.R
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.elvavo.results.list.common.UrlClickableSpan
import com.pelratra.android.trips.models.summaries.TripDisplayMessage

internal class TripDisplayMessageBannerItem(message: TripDisplayMessage, context: Context) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.trip_timeline_display_message_stacked_banner_item, 56)

    val headerText = message.localizedHeaderText
    val headerVisible = !headerText.isNullOrBlank()

    val messageText: CharSequence? = message.linkUrl.let { linkUrl ->
        val linkText = message.localizedLinkText
        if (linkUrl.isNullOrBlank() || linkText.isNullOrBlank()) {
            message.localizedText
        } else {
            // Example: text "See rules" and link "here" give "See rules ¶here¶"; a null text
            // leaves a leading space.
            SpannableTextUtils.makeSpanTextClickable("${message.localizedText ?: ""} $TAG_MARKER$linkText$TAG_MARKER", context, UrlClickableSpan(linkUrl), R.style.SearchDisplayMessageBannerLink)
        }
    }
    /**
     * Depends only on localizedText, not on the link.
     */
    val messageVisible = !message.localizedText.isNullOrBlank()
    val linkText = message.localizedLinkText

    val movementMethod: MovementMethod = LinkMovementMethod.getInstance()

    companion object {
        private const val TAG_MARKER = "¶"
    }
}
