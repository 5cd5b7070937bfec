@file:JvmName("RecyclerViewHolders")

package com.pelratra.android.core.ui.tooling.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Only holders implementing ViewRecyclable receive onViewRecycled. Other holders are left
 * untouched.
 */
fun RecyclerView.ViewHolder.tryRecycle() {
    if (this is ViewRecyclable) {
        onViewRecycled()
    }
}
