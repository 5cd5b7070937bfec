/*
 * Resolves the happiness score colors for flight result items from the current theme once, at
 * construction, and exposes them as a StyledResources value. Any color the theme leaves unset
 * falls back to text_black, and all four fall back to it when there is no theme.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pelratra.android.R

class FlightResultStyles(context: Context) {

    /**
     * Must stay above styledResources, since initializers run top to bottom and
     * initStyledResources reads this as its fallback.
     */
    private val defaultColor = ContextCompat.getColor(context, R.color.text_black)

    data class StyledResources(
        @ColorInt val happinessScoreUnsureColor: Int,
        @ColorInt val happinessScoreSadColor: Int,
        @ColorInt val happinessScoreHappyColor: Int,
        @ColorInt val happinessScoreJoyfulColor: Int,
    )

    val styledResources: StyledResources = initStyledResources(context)

    private fun initStyledResources(context: Context): StyledResources {
        // Passing only a styleable makes this read the values straight from the theme.
        val a = context.theme?.obtainStyledAttributes(R.styleable.SearchFlightResultListItem)
        return a?.let {
            // The typed array is recycled only after all four colors are copied out, so the result
            // holds plain ints.
            StyledResources(
                happinessScoreUnsureColor = it.getColor(
                    R.styleable.SearchFlightResultListItem_happinessScoreUnsureColor,
                    defaultColor
                ),
                happinessScoreSadColor = it.getColor(
                    R.styleable.SearchFlightResultListItem_happinessScoreSadColor,
                    defaultColor
                ),
                happinessScoreHappyColor = it.getColor(
                    R.styleable.SearchFlightResultListItem_happinessScoreHappyColor,
                    defaultColor
                ),
                happinessScoreJoyfulColor = it.getColor(
                    R.styleable.SearchFlightResultListItem_happinessScoreJoyfulColor,
                    defaultColor
                )
            ).also { _ ->
                it.recycle()
            }
        } ?: StyledResources(
            defaultColor, defaultColor, defaultColor, defaultColor
        )
    }
}
