/*
 * Shows a note that a search result was previously booked, including the event's date, and hides
 * itself entirely when there is nothing to show. Two format strings are read from XML attributes
 * at construction. One is used for events still in the future; the other is a default that also
 * replaces the future text when that attribute is missing. configure turns a
 * SearchResultPersonalizedRanking into text, sets it, and reports whether the view ended up
 * visible.
 */
package com.pelratra.android.elvavo.results.details.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.datetime.TimeFormatter
import com.pelratra.android.R
import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking
import java.time.LocalDate

class PreviouslyBookedLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var defaultPreviouslyBookedText = ""
    private var previouslyBookedFutureText = ""

    private val previouslyBookedInfo: TextView
    private val divider: View

    init {
        inflate(context, R.layout.previously_booked_item, this)
        orientation = VERTICAL
        // The `!!` makes construction fail if the inflated layout lacks either view.
        previouslyBookedInfo = findViewById<TextView>(R.id.previouslyBookedInfo)!!
        divider = findViewById<View>(R.id.previouslyBookedDivider)!!

        val ta = context.obtainStyledAttributes(attrs, R.styleable.PreviouslyBookedLayout, 0, 0)
        setDividerVisibility(ta.getBoolean(R.styleable.PreviouslyBookedLayout_dividerVisible, false))

        // This attribute is required, and omitting it throws here. Both strings are later passed
        // to String.format with the formatted date as their only argument.
        defaultPreviouslyBookedText = ta.getString(R.styleable.PreviouslyBookedLayout_defaultPreviouslyBookedText)
                ?: throw IllegalArgumentException("defaultPreviouslyBookedText should always be specified")

        previouslyBookedFutureText = ta.getString(R.styleable.PreviouslyBookedLayout_previouslyBookedFutureText)
                ?: defaultPreviouslyBookedText

        // Every attribute is read before recycling, because the TypedArray must not be used after
        // recycle.
        ta.recycle()
    }

    private fun getPersonalizedRankingText(personalizedRanking: SearchResultPersonalizedRanking?): String? {
        if (personalizedRanking != null && hasBeenBooked(personalizedRanking)) {
            // A previously booked ranking with no eventDate yields null. This hides the layout,
            // just as any other event type does.
            val eventDate = personalizedRanking.eventDate ?: return null
            // Only dates strictly after today use the future text; an event dated today is not
            // before today, so it gets the default text.
            return if (LocalDate.now().isBefore(eventDate)) {
                String.format(previouslyBookedFutureText,
                        TimeFormatter.formatSimpleDate(context, eventDate))
            } else {
                String.format(defaultPreviouslyBookedText,
                        TimeFormatter.formatSimpleDate(context, eventDate))
            }
        }

        return null
    }

    private fun hasBeenBooked(personalizedRanking: SearchResultPersonalizedRanking): Boolean =
            personalizedRanking.eventType == SearchResultPersonalizedRanking.EventType.PREVIOUSLY_BOOKED

    private fun setDividerVisibility(shouldShowDivider: Boolean) {
        divider.visibility = if (shouldShowDivider) View.VISIBLE else View.GONE
    }

    // The whole layout is hidden when there is no text to show.
    private fun setText(personalizedRankingText: String?) {
        previouslyBookedInfo.text = personalizedRankingText
        visibility = if (personalizedRankingText != null) View.VISIBLE else View.GONE
    }

    /**
     * Returns true only when text was produced, because setText makes visibility follow whether
     * the text is non-null.
     */
    fun configure(personalizedRanking: SearchResultPersonalizedRanking?): Boolean {
        setText(getPersonalizedRankingText(personalizedRanking))
        return visibility == View.VISIBLE
    }

    /**
     * Same as configure, but drops the visibility result.
     */
    fun setPersonalizedRanking(personalizedRanking: SearchResultPersonalizedRanking?) {
        configure(personalizedRanking)
    }
}
