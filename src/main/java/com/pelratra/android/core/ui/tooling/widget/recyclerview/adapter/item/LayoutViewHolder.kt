package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** [ItemViewHolder] whose item view is built from a layout resource. */
abstract class LayoutViewHolder<T>(
    parent: ViewGroup,
    @LayoutRes layoutRes: Int,
) : ItemViewHolder<T>(parent.buildItemView(layoutRes))
