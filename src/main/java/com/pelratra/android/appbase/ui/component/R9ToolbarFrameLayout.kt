package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.pelratra.android.appbase.R

/**
 * A screen frame: an [R9Toolbar] (id `toolbar`, with a back navigation icon, titled by the layout's
 * `android:title`) on top, and the layout's own children below it.
 */
class R9ToolbarFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val toolbar = R9Toolbar(context, R9Toolbar.THEME_STANDARD, R9Toolbar.NAVIGATION_BACK).apply { id = R.id.toolbar }

    init {
        orientation = VERTICAL
        addView(toolbar, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The layout's android:title, where it gives one, titles the toolbar.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title)).apply {
            getText(0)?.let { toolbar.title = it }
            recycle()
        }
    }

    fun setToolbarTitle(title: CharSequence?) {
        toolbar.title = title
    }

    /** The title from a string resource; 0 (no resource) clears it. */
    fun setToolbarTitle(@StringRes titleRes: Int) {
        toolbar.title = if (titleRes == 0) null else context.getString(titleRes)
    }
}
