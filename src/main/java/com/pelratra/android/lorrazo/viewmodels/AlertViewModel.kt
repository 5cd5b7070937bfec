/*
 * Exposes an alert message's icon, title, HTML text and colours to the alert container layout
 * through the viewModel binding variable. The message type drives both the icon lookup and the
 * colour lookups. Impression logging uses the action taken from the content's lannenex actions.
 */
package com.pelratra.android.lorrazo.viewmodels

import alert.AlertMessageContent
import alert.getBackgroundRes
import alert.getContentStyle
import alert.getResources
import android.content.Context
import android.text.Html
import androidx.core.content.ContextCompat
import app.feed.DynamicUnitData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.impression.ImpressionTrackable

class AlertViewModel(
    override val data: DynamicUnitData,
    override val impressionAction: LogAction?,
    private val content: AlertMessageContent
) : UnitViewModel2, ImpressionTrackable {

    /**
     * The impression action comes from the content's lannenex actions and is null when none is
     * provided.
     */
    constructor(data: DynamicUnitData, content: AlertMessageContent) : this(
        data,
        content.lannenexActions?.impression,
        content
    )

    /**
     * Null when the message type or its resources are absent.
     */
    val actionIcon: Int? = content.messageType?.getResources()?.icon

    val title: CharSequence? = content.header?.content?.title

    /**
     * Parses the content text as HTML in compact mode, so block elements are separated by single
     * line breaks instead of blank lines.
     */
    fun alertTextMessage(): CharSequence {
        return Html.fromHtml(content.text, Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Returns a resolved colour value, not a resource id, and null when the message has no type.
     */
    fun backgroundStyle(context: Context): Int? {
        return content.messageType?.let {
            ContextCompat.getColor(
                context,
                it.getBackgroundRes()
            )
        }
    }

    /**
     * Unlike the background, this always yields a colour: without a message type it falls back to
     * the elevation_app_content colour.
     */
    fun contentStyle(context: Context): Int {
        return content.messageType?.let { ContextCompat.getColor(context, it.getContentStyle()) }
            ?: ContextCompat.getColor(context, R.color.elevation_app_content)
    }

    override val bindingGenerator: AdapterItem.BindingGenerator get() =
        AdapterItem.BindingGenerator(
            R.layout.unit_alert_message_container,
            BR.viewModel
        )

}
