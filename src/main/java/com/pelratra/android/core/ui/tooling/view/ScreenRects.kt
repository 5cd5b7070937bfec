/*
 * Builds a Rect anchored at zero and sized to the current window bounds on API 30 and later, or to
 * the default display size before that; a null WindowManager yields an empty Rect.
 */
package com.pelratra.android.core.ui.tooling.view

import android.graphics.Rect
import android.os.Build
import android.view.WindowManager

fun WindowManager?.getScreenRect(): Rect =
    Rect().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = (this@getScreenRect)?.currentWindowMetrics?.bounds
            right = bounds?.width() ?: 0
            bottom = bounds?.height() ?: 0
        } else {
            (this@getScreenRect)?.defaultDisplay?.getRectSize(this)
        }
    }
