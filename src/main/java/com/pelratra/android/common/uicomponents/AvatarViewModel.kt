package com.pelratra.android.common.uicomponents

import android.content.Context
import androidx.annotation.DimenRes
import com.pelratra.android.R

/**
 * What an avatar shows: the person's picture when there is one, else a large text, the given
 * label (such as a count of more people) or the name's initial.
 */
class AvatarViewModel(
    context: Context,
    val avatarUrl: String? = null,
    name: String? = null,
    val showLargeText: Boolean = avatarUrl.isNullOrEmpty(),
    largeTextLabel: String? = null,
    @DimenRes largeTextSizeResId: Int = R.dimen.font_size_medium,
    val largeTextMaxLines: Int = 1,
) {
    val largeText: String = largeTextLabel ?: name?.trim()?.firstOrNull()?.uppercase().orEmpty()

    /** In pixels. */
    val largeTextSize: Float = context.resources.getDimension(largeTextSizeResId)

    val imageVisible: Boolean = !showLargeText
}
