package datepicker

import android.view.ViewGroup
import com.google.android.material.chip.Chip
import datechip.DateChipBinder
import ui.ChipState

/**
 * Shows one chip per state in this group, in order: chips already there are reused, missing ones
 * are added and extra ones removed. A tap on a chip hands its state to [onChipClick].
 */
fun ViewGroup.bindChips(chips: List<ChipState>, onChipClick: (ChipState) -> Unit) {
    while (childCount > chips.size) {
        removeViewAt(childCount - 1)
    }
    chips.forEachIndexed { index, state ->
        val chip = getChildAt(index) as? Chip ?: Chip(context).also { addView(it) }
        DateChipBinder.bind(chip, state)
        chip.setOnClickListener { onChipClick(state) }
    }
}
