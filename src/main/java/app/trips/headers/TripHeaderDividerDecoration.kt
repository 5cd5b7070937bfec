/*
 * Draws, for each attached child that starts a header group, the group's title and a divider, both
 * placed from the child's top edge.
 */
package app.trips.headers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources

/**
 * Draws, in the room that [TripHeaderSpacingDecoration] leaves above each group of the trips list,
 * the group's header title and a divider line under it.
 */
class TripHeaderDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val dividerPaint = Paint().apply {
        color = ContextCompat.getColor(context, AppResources.ColorResources.divider_dark)
        // A stroke of one dp, so the line keeps its look across screen densities.
        strokeWidth = density
    }
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, AppResources.ColorResources.swipeRefreshIconColor)
        // scaledDensity makes the title follow the user's font size setting, as an sp size does.
        textSize = TITLE_SIZE_SP * context.resources.displayMetrics.scaledDensity
        isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (!TripHeaderSpacingDecoration.startsHeaderGroup(parent, position)) continue
            val title = TripHeaderLookup.getHeaderTitle(parent, position) ?: continue
            val headerHeight = TripHeaderSpacingDecoration.HEADER_HEIGHT_DP * density
            // translationY is added so the header moves with the child during item animations.
            val bottom = child.top + child.translationY
            val left = parent.paddingLeft + PADDING_DP * density
            // The baseline is set half a text size below the band's middle: at density and scale 2
            // the band is 80 px, so its middle is 40 px above the child and a 28 px title's
            // baseline 26 px above it.
            canvas.drawText(title, left, bottom - headerHeight / 2 + titlePaint.textSize / 2, titlePaint)
            canvas.drawLine(left, bottom - density, parent.width - parent.paddingRight - PADDING_DP * density, bottom - density, dividerPaint)
        }
    }

    private companion object {
        const val PADDING_DP = 16
        const val TITLE_SIZE_SP = 14
    }
}
