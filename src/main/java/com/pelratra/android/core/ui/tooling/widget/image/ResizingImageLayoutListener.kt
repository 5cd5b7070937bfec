/*
 * A one-shot layout listener for images sized to their view. On the first layout callback it
 * detaches itself and asks the resize servlet for a URL built from the measured width, height and
 * crop flag. It then loads that URL with the stored placeholder, error, transformation and
 * actions. Any failure along the way is logged, and nothing is retried.
 */
package com.pelratra.android.core.ui.tooling.widget.image

import android.view.View
import android.widget.ImageView
import app.functions.Action1
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ResizeServlet
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.squareup.picasso.Transformation

class ResizingImageLayoutListener(
    private val fitAndLoadToSizePath: String,
    private val placeholderResource: Int?,
    private val errorResource: Int?,
    private val transformation: Transformation?,
    private val isCropRequired: Boolean,
    private val successAction: Action1<ImageView>?,
    private val failureAction: Action1<ImageView>?,
) : View.OnLayoutChangeListener, KoinComponent {

    private val resizeServlet: ResizeServlet by inject()

    override fun onLayoutChange(listenedView: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removal comes before any work, so later layouts never reload and even a failed attempt
        // runs only once.
        listenedView.removeOnLayoutChangeListener(this)

        try {
            // The cast to ImageView sits inside the try, so a ClassCastException from a
            // non-ImageView is caught and logged like any other error.
            val imageResizeUrl = resizeServlet.getImageResizeUrl(fitAndLoadToSizePath, listenedView.measuredWidth, listenedView.measuredHeight, isCropRequired)
            (listenedView as ImageView).loadImageFromUrl(
                imageResizeUrl,
                placeholderResource,
                errorResource,
                transformation,
                successAction,
                failureAction,
            )
        } catch (e: Exception) {
            Logger.crashlytics(e)
        }
    }

    /**
     * Equality compares only the resize path. Two listeners for the same path but different
     * placeholders or actions count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ResizingImageLayoutListener) {
            return false
        }
        return fitAndLoadToSizePath == other.fitAndLoadToSizePath
    }

    override fun hashCode(): Int {
        // Uses the path alone, which keeps it consistent with equals.
        return fitAndLoadToSizePath.hashCode()
    }
}
