package app.image.transform

import Dj.e_2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.fullstory.FS
import com.pelratra.android.core.ui.tooling.view.ViewDimensions

/**
 * Add black bars around the image until it is at least as big as the minimum.
 * To obtain bigger bars on one side increase the minimum on one side or reduce the minimum on the other.
 */
class AddBarsTransformation(
    private val minWidthInDP: Int,
    private val minHeightInDP: Int
) : e_2 {

    override fun key(): String {
        return "AddBars($minWidthInDP,$minHeightInDP)"
    }

    /**
     * Pads the source with black bars so the result is at least the minimum size in pixels. A side
     * that is already large enough gets no bar.
     */
    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val minWidth = ViewDimensions.getDpToPx(minWidthInDP)
        val minHeight = ViewDimensions.getDpToPx(minHeightInDP)
        // w and h are never smaller than the source, so the margins below are never negative. For
        // example, a 100×50 source with 120×80 px minimums gives a 120×80 result.
        val w = Math.max(width.toDouble(), minWidth.toDouble()).toInt()
        val h = Math.max(height.toDouble(), minHeight.toDouble()).toInt()

        // Integer halving centers the source. In that example top is 15 and left is 10. With an
        // odd difference the extra pixel goes to the bottom or right.
        val topMargin = (Math.abs(h - height) / 2).toFloat()
        val leftMargin = (Math.abs(w - width) / 2).toFloat()

        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = Color.BLACK
        // The black fill is drawn first; the source is drawn over it afterwards.
        canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
        canvas.drawBitmap(source, leftMargin, topMargin, null)

        FS.bitmap_recycle(source)

        return bitmap
    }
}
