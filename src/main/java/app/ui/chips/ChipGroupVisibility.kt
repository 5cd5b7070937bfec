/*
 * Shows only the chips whose view ids are in the given set and hides the rest.
 */
package app.ui.chips

import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.ChipGroup

fun ChipGroup.visibleChips(visibleIds: Set<Int>) {
    // Group visibility depends only on whether the set is empty, so ids that match no chip leave
    // an empty group visible.
    visibility = if (visibleIds.isNotEmpty()) View.VISIBLE else View.GONE
    children.forEach {
        it.visibility = if (visibleIds.contains(it.id)) View.VISIBLE else View.GONE
    }
}
