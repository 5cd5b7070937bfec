package com.pelratra.android.core.views.medallion

import java.net.URL

/**
 * What a [MedallionView] shows: a square image over a title. [item] is the thing the medallion
 * stands for; a click hands it to [onItemClick].
 */
abstract class MedallionViewModel<T>(
    val item: T,
    private val onItemClick: ((T) -> Unit)? = null,
) {
    abstract val title: String

    abstract val imageUrl: URL

    fun onClick() {
        onItemClick?.invoke(item)
    }
}
