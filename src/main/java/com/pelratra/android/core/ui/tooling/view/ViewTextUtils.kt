/*
 * Helpers for laying out TextView text. getText picks the string to show, falling back to the hint
 * and upper-casing it for an AllCapsTextView with isAllCaps set. The DynamicLayout extensions
 * report the measured size of the laid-out text, and isWindowCompactSize classifies the activity
 * window by width.
 */
package com.pelratra.android.core.ui.tooling.view

import android.app.Activity
import android.text.DynamicLayout
import android.widget.TextView
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.window.layout.WindowMetricsCalculator
import com.pelratra.android.core.toolkit.text.toUpperCase
import com.pelratra.android.core.ui.tooling.widget.text.AllCapsTextView

object ViewTextUtils {
    fun getText(textView: TextView): CharSequence {
        // Any view that is not an AllCapsTextView counts as not all-caps.
        val isAllCaps = (textView as? AllCapsTextView)?.isAllCaps == true

        val text = textView.text
        val hint = textView.hint

        // Text takes precedence over the hint; for example, empty text with hint "name" on an
        // all-caps view returns "NAME", and null text with a null hint returns an empty string.
        if ((text.isNullOrEmpty() && hint.isNullOrEmpty())) {
            return ""
        } else if (text.isNullOrEmpty() && isAllCaps) {
            return hint!!.toUpperCase()
        } else if (text.isNullOrEmpty()) {
            return hint!!
        } else if (isAllCaps) {
            return text.toUpperCase()
        }
        return text
    }

    // get the exact height of the text
    fun DynamicLayout.getWrappedHeight(): Float {
        val lineCount = this.lineCount
        // getLineTop(lineCount) is the bottom of the last line, so this measures from the first
        // line's top to the last line's bottom; with no lines it falls back to the full layout
        // height.
        return if (lineCount == 0) this.height.toFloat() else this.getLineTop(lineCount) - this.getLineTop(0).toFloat()
    }

    fun DynamicLayout.getWrappedWidth(): Float {
        return this.width.toFloat()
    }

    fun isWindowCompactSize(activity: Activity): Boolean {
        val m = WindowMetricsCalculator.getOrCreate()
        val wMetrics = m.computeCurrentWindowMetrics(activity)
        // Bounds are in pixels and WindowSizeClass.compute expects dp, so each side is divided by
        // density; for example, 1080 px at density 2.625 gives about 411 dp, which is compact.
        val width = (wMetrics.bounds.width() / activity.resources.displayMetrics.density)
        val height = (wMetrics.bounds.height() / activity.resources.displayMetrics.density)
        return WindowSizeClass.compute(width, height).windowWidthSizeClass == WindowWidthSizeClass.COMPACT
    }
}
