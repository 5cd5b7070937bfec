/*
 * Spaces grid cells in a RecyclerView: rows after the first get a top gap, and inner edges get
 * half the horizontal gap each, so neighbours sum to the full gap. Sides are mirrored when the
 * injected setting reports right-to-left.
 */
package app.lorrazo.content

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.RightToLeftSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GridItemDecoration(private val verticalGap: Int, private val horizontalGap: Int, private val columnCount: Int) : RecyclerView.ItemDecoration(), KoinComponent {
    private val configurationSettings: RightToLeftSettings by inject()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val isRTL = configurationSettings.isRTL()
        val isFirstRow = itemPosition < columnCount
        // columnCount must not be zero, as it divides here; e.g. with 2 columns, position 3 gives
        // 3 % 2 = 1 and (3 + 1) % 2 = 0, so it counts as the second column.
        val isFirstColumn = (itemPosition % columnCount) == 0
        val isSecondColumn = (itemPosition + 1) % columnCount == 0

        outRect.top = if (isFirstRow) 0 else verticalGap

        outRect.left = when {
            (isFirstColumn && !isRTL) || (isSecondColumn && isRTL) -> 0
            else -> horizontalGap / 2
        }

        outRect.right = when {
            isSecondColumn && !isRTL || (isFirstColumn && isRTL) -> 0
            else -> horizontalGap / 2
        }
    }

}
