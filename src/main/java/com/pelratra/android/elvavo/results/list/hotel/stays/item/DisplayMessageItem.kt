/*
 * Turns one search display message into the bindable fields of a banner row: a header, a message
 * body and an optional link. A boolean resource picks how the link is shown. With it off, a
 * complete link is appended to the body as a clickable span and the separate link row stays
 * hidden. With it on, the body shows only when it has text, and the link gets its own row with a
 * click listener. The injected resolver and settings are used only when that separate link is
 * tapped.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import app.settings.ApplicationSettings
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppResources
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.search.common.model.SearchDisplayMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DisplayMessageItem(message: SearchDisplayMessage, context: Context) : AnyItem, KoinComponent {

    // 56 is the data binding variable id for this layout
    override val bindingGenerator: AnyItem.BindingGenerator
        get() = AnyItem.BindingGenerator(
            AppResources.layout.search_stays_results_listitem_multiple_display_messages_banner_item,
            56
        )

    private val urlUtils: UrlResolver by inject()
    private val applicationSettings: ApplicationSettings by inject()

    private val warningBannerSeparateLink =
        context.resources.getBoolean(AppResources.bool.search_display_warnings_multiple_separate_link)

    val headerVisibility = if (!message.header.isNullOrBlank()) View.VISIBLE else View.GONE
    val headerText: String? = message.header

    /**
     * With the separate-link resource off, the body is always visible, even when its text is
     * blank. With the resource on, a blank body is hidden.
     */
    val messageVisibility =
        if (!warningBannerSeparateLink || !message.text.isNullOrBlank()) View.VISIBLE else View.GONE
    /**
     * The inline link needs both a non-blank URL and non-blank link text. A null message.text is
     * treated as empty in this branch.
     */
    val messageText: CharSequence? =
        if (!warningBannerSeparateLink && !message.linkUrl.isNullOrBlank() && !message.linkText.isNullOrBlank()) {
            // The link text is appended to the message between \u00b6 delimiters
            SpannableTextUtils.makeSpanTextClickable(
                message.text.orEmpty() + " \u00b6" + message.linkText!! + "\u00b6",
                context,
                UrlClickableSpan(message.linkUrl!!),
                AppResources.style.staysBannerLink,
            )
        } else {
            // This branch is taken when the separate-link resource is on or the link is
            // incomplete, so no link is added to the body here.
            StringUtils.fromHtml(message.text)
        }

    /**
     * Needs both the resource to be on and the message to report a link. This is the reverse of
     * the case where the link is folded into messageText.
     */
    val linkVisibility = if (warningBannerSeparateLink && message.isLinkAvailable()) View.VISIBLE else View.GONE
    val linkText = message.linkText
    /**
     * LinkMovementMethod lets the TextView pass taps on to the clickable span built into
     * messageText.
     */
    val movementMethod: MovementMethod = LinkMovementMethod.getInstance()

    /**
     * The URL is read and asserted non-null each time the listener runs, not when the item is
     * built.
     */
    val linkClickListener = View.OnClickListener { onLinkClick(it, message.linkUrl!!) }

    /**
     * The tapped view supplies the context for opening the URL and also anchors the snackbar shown
     * by the callback passed to openUrl.
     */
    private fun onLinkClick(view: View, url: String) {
        val context = view.context
        urlUtils.openUrl(url, context) {
            Snackbar.make(
                view,
                AppResources.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE,
                applicationSettings.longSnackbarTime
            ).show()
        }
    }
}
