/*
 * Abstracts creating a divider ItemDecoration from a drawable resource, with optional skipping of
 * the first or last item.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

interface DividerFactory {
    fun createDrawableDivider(context: Context, @DrawableRes resId: Int, skipLast: Boolean = false, skipFirst: Boolean = false): RecyclerView.ItemDecoration
}
