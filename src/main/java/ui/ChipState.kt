package ui

import android.view.View
import androidx.annotation.ColorRes

/**
 * What one chip shows: its text, an optional background colour and whether it is highlighted.
 * id identifies the chip to a click callback (not the view id); chips that need none keep NO_ID.
 */
data class ChipState(
    val id: Int = View.NO_ID,
    val text: CharSequence,
    @ColorRes val backgroundColorRes: Int? = null,
    val isHighlighted: Boolean = false
)
