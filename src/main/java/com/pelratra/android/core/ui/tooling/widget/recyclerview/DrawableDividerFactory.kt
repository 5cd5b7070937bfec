/*
 * Implements DividerFactory by returning a DividerItemDecoration2 built from the same context and
 * resource.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

class DrawableDividerFactory : DividerFactory {

    override fun createDrawableDivider(context: Context, @DrawableRes resId: Int, skipLast: Boolean, skipFirst: Boolean): RecyclerView.ItemDecoration {
        // The flags are forwarded in the order skipLast, then skipFirst.
        return DividerItemDecoration2(context, resId, skipLast, skipFirst)
    }
}
