package datechip

import com.google.android.material.chip.Chip
import ui.ChipState

/**
 * Shows a [ChipState] on a date chip: its text, its highlight as the selected state and, when it
 * names one, its background colour. A null colour keeps the chip's current background.
 */
object DateChipBinder {

    fun bind(chip: Chip, state: ChipState) {
        chip.text = state.text
        chip.isSelected = state.isHighlighted
        state.backgroundColorRes?.let { chip.setChipBackgroundColorResource(it) }
    }
}
