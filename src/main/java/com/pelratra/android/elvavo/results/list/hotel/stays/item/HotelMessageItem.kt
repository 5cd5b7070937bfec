package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppResources.BoolIds
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.AppResources.StyleResources
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.search.common.model.SearchDisplayMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import search.results2.SearchResultItem

/**
 * One display message of the stays results list: an optional header, the body text (HTML, or the
 * text with its link inline), a separate link button when the link is not inline, and the flex
 * option icon. The view holder fills messageBodyText when it binds.
 */
class HotelMessageItem(val message: SearchDisplayMessage, context: Context) : SearchResultItem, KoinComponent {

    private val urlResolver: UrlResolver by inject()

    private val linkInline: Boolean =
        !context.resources.getBoolean(BoolIds.search_display_warnings_separate_link) && message.isLinkAvailable()

    val headerText: String? = StringUtils.fromHtml(message.header)?.toString()

    val headerVisibility: Int = if (headerText.isNullOrBlank()) View.GONE else View.VISIBLE

    val messageBodyText: LiveData<CharSequence> = MutableLiveData()

    val messageBodyVisibility: LiveData<Int> =
        MutableLiveData(if (message.text.isNullOrBlank()) View.GONE else View.VISIBLE)

    val messageBodyMovementMethod: MovementMethod = LinkMovementMethod.getInstance()

    val linkText: String? = message.linkText

    val linkVisibility: Int = if (message.isLinkAvailable() && !linkInline) View.VISIBLE else View.GONE

    val linkClickListener: View.OnClickListener = View.OnClickListener { view ->
        val url = message.linkUrl ?: return@OnClickListener
        urlResolver.openUrl(url, view.context) {
            Snackbar.make(view, StringResources.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
        }
    }

    val messageIconVisibility: Int = if (message.id == FLEX_OPTION_ID) View.VISIBLE else View.GONE

    /** True when the link is shown inside the body text rather than as a separate button. */
    fun isLinkWithText(): Boolean = linkInline

    /** The body text followed by the link text as a clickable span. */
    fun joinTextAndLink(context: Context, message: SearchDisplayMessage): CharSequence {
        val joinedText = "${message.text.orEmpty()} $TAG_MARKER${message.linkText.orEmpty()}$TAG_MARKER"
        return SpannableTextUtils.makeSpanTextClickable(
            joinedText,
            context,
            UrlClickableSpan(message.linkUrl.orEmpty()),
            StyleResources.SearchDisplayMessageBannerLink
        )
    }

    companion object {
        private const val TAG_MARKER = "¶"
        private const val FLEX_OPTION_ID = "FLEX_OPTION"
    }
}
