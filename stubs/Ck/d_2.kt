// Stands in for the outside view-blur library (no registry here serves it), under the scrambled names the app imports: it lays a blurred copy of a view group's content over the group, and takes it off again.
package Ck

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

@Suppress("ClassName")
object d_2 {

    private const val BLUR_TAG = "Ck.d_2.blur"

    /** Starts a blur in [context]. */
    @JvmStatic
    fun c(context: Context?): Blur = Blur(context)

    /** Takes the blurred copy off [target], if it has one. */
    @JvmStatic
    fun b(target: ViewGroup) {
        target.findViewWithTag<View>(BLUR_TAG)?.let(target::removeView)
    }

    class Blur internal constructor(private val context: Context?) {

        private var radius = 25

        /** The blur's radius, in pixels. */
        fun f(radius: Int): Blur = apply { this.radius = radius }

        /** Draws [target] shrunk by the radius and stretched back, and lays that over it. */
        fun e(target: ViewGroup) {
            requireNotNull(context) { "no context to blur in" }
            require(target.width > 0 && target.height > 0) { "the view to blur has no size yet" }
            val step = radius.coerceAtLeast(1)
            val small = Bitmap.createBitmap((target.width / step).coerceAtLeast(1), (target.height / step).coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            Canvas(small).apply {
                scale(small.width.toFloat() / target.width, small.height.toFloat() / target.height)
                target.draw(this)
            }
            b(target)
            target.addView(ImageView(context).apply {
                tag = BLUR_TAG
                scaleType = ImageView.ScaleType.FIT_XY
                setImageBitmap(Bitmap.createScaledBitmap(small, target.width, target.height, true))
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }
}
