/*
 * Binds a numbered search suggestion row. First, the companion of SmartyResultViewHolder fills the
 * icon and texts using the input state's flight flag. Then each text view is set again with the
 * typed input highlighted in brand blue. A tap dispatches a location event carrying the result and
 * its list index.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.frontdoor.searchforms.decorateSmartyIcon
import com.pelratra.android.frontdoor.searchforms.decorateSmartyTextView
import com.pelratra.android.smarty.SmartyLoggingMode
import com.pelratra.android.smarty.adapter.SmartyLocationEvent as LocationEvent
import org.koin.core.component.KoinComponent

class SmartyResultRowViewHolder(itemView: View, private val eventDispatcher: EventDispatcher) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val icon = itemView.requireViewById<ImageView>(R.id.smarty_location_icon)
    private val titleText = itemView.requireViewById<TextView>(R.id.smarty_title_text)
    private val subtitleText = itemView.requireViewById<TextView>(R.id.smarty_subtitle_text)
    private val airportCodeText = itemView.requireViewById<TextView>(R.id.smarty_airport_code)

    init {
        icon.decorateSmartyIcon()
        titleText.decorateSmartyTextView()
        subtitleText.decorateSmartyTextView()
        airportCodeText.decorateSmartyTextView()
    }

    /**
     * Works on the text already bound into the view, so it must run after bindTextView. The text
     * is passed as a plain string, so any earlier spans are replaced. Blank input sets the plain
     * string back with no highlight.
     */
    private fun highlightMatchingText(textView: TextView, displayTextRaw: String, matchingText: String) {
        textView.text = if (matchingText.isNotBlank()) {
            SpannableTextUtils.highlightSubstring(
                displayTextRaw,
                matchingText,
                ContextCompat.getColor(textView.context, com.pelratra.android.appbase.R.color.brand_blue)
            )
        } else {
            displayTextRaw
        }
    }

    fun bindTo(data: SmartyResultWithIndex, smartySearchInfo: SearchInputState) {
        val result = data.smartyResult
        // The input is read once per bind. A null value becomes empty, which takes the
        // no-highlight branch for all three views.
        val inputText = smartySearchInfo.inputText.value.orEmpty()

        with(SmartyResultViewHolder.Companion) {
            bindIconView(icon, result, smartySearchInfo.isFlightKind)
            bindTextView(titleText, subtitleText, airportCodeText, result, smartySearchInfo.isFlightKind)
        }

        // Must follow the companion calls that set these texts. The subtitle and code views are
        // processed too, even when bindTextView has hidden them.
        highlightMatchingText(titleText, titleText.text.toString(), inputText)
        highlightMatchingText(subtitleText, subtitleText.text.toString(), inputText)
        highlightMatchingText(airportCodeText, airportCodeText.text.toString(), inputText)

        itemView.setOnClickListener {
            // Passes data.index, the position given by SmartyResultWithIndex.map, and false as the
            // last argument. Each bind replaces the listener, so a recycled row dispatches the
            // result it last showed.
            eventDispatcher.dispatch(LocationEvent(data.smartyResult, SmartyLoggingMode.LIST_ITEM, data.index, false))
        }
    }
}
