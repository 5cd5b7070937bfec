/*
 * Renders one search display message as a banner with header, body, optional link and an icon
 * shown only when the id equals FLEX_OPTION_ID. A boolean resource picks where the link goes: if
 * separate links are off and the message has one, joinTextAndLink() appends it to the body as a
 * clickable span; otherwise the body is parsed as HTML and the link gets its own view. Clicks open
 * the URL through the injected UrlResolver.
 */
package com.pelratra.android.elvavo.results.list.common

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppResources.BoolIds
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.AppResources.StyleResources
import com.pelratra.android.AppResources.ViewIds
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.ui.tooling.widget.text.textOrGone
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.search.common.model.SearchDisplayMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchDisplayMessageViewHolder(parent: View) : ItemViewHolder<SearchDisplayMessage>(
    parent
), KoinComponent {
    private val urlUtils: UrlResolver by inject()
    private val header: TextView
    private val text: TextView
    private val link: TextView
    private val messageIcon: View

    init {
        header = itemView.findViewById<TextView>(ViewIds.header)!!
        text = itemView.findViewById<TextView>(ViewIds.text)!!
        link = itemView.findViewById<TextView>(ViewIds.link)!!
        messageIcon = itemView.findViewById<View>(ViewIds.messageIcon)!!
    }

    override fun bind(data: SearchDisplayMessage) {
        itemView.clipToOutline = true

        // For example, with the resource set to true, every link uses the separate link view, even
        // when one is available.
        val displayLinkInline: Boolean = itemView.context.resources.getBoolean(BoolIds.search_display_warnings_separate_link)
                .not() && data.isLinkAvailable()
        val textContent: CharSequence = if (displayLinkInline) {
            joinTextAndLink(data)
        } else {
            // Lets anchors inside the HTML body react to taps; the inline branch sets the same
            // movement method further down, after the text is assigned.
            text.movementMethod = LinkMovementMethod.getInstance()
            StringUtils.fromHtml(data.text)
        }
        header.textOrGone = StringUtils.fromHtml(data.header)
        text.textOrGone = textContent
        if (displayLinkInline) {
            text.movementMethod = LinkMovementMethod.getInstance()
        }
        // Mirrors the inline test, so at most one of the inline span or the separate link view
        // carries the link.
        if (data.isLinkAvailable() && !displayLinkInline) {
            link.visibility = View.VISIBLE
            link.text = data.linkText
            // linkUrl is read with !! only when the click happens, so a null URL throws then
            // rather than during bind.
            link.setOnClickListener { onLinkClick(it, data.linkUrl!!) }
        } else {
            link.visibility = View.GONE
        }
        messageIcon.visibility = if(data.id == FLEX_OPTION_ID) View.VISIBLE else View.GONE
    }

    private fun joinTextAndLink(data: SearchDisplayMessage): CharSequence {
        // Wraps the link text in TAG_MARKER, for example "Prices may vary ¶Details¶"; a null
        // text is treated as empty, while linkText and linkUrl must be non-null, or this throws.
        val joinedText = "${data.text.orEmpty()} $TAG_MARKER${data.linkText!!}$TAG_MARKER"
        return SpannableTextUtils.makeSpanTextClickable(
            joinedText,
            itemView.context,
            UrlClickableSpan(data.linkUrl!!),
            StyleResources.SearchDisplayMessageBannerLink
        )
    }

    /**
     * The lambda handed to openUrl shows the no-browser Snackbar with duration 0, which is
     * Snackbar's LENGTH_LONG; when it runs is up to UrlResolver.
     */
    private fun onLinkClick(view: View, url: String) {
        urlUtils.openUrl(
            url,
            view.context
        ) { Snackbar.make(view, StringResources.TRIPS_NOTES_NO_BROWSER_AVAILABLE, 0).show() }
    }

    companion object {
        private const val TAG_MARKER = "¶"
        private const val FLEX_OPTION_ID = "FLEX_OPTION"
    }
}
