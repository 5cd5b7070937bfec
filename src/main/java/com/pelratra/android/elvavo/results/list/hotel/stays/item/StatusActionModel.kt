/*
 * Holds a stay row's status label and action button. The public constructor accepts nullable
 * parts, fills in defaults for missing ones, and derives each section's visibility from whether
 * all of its parts were given.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pelratra.android.AppResources

class StatusActionModel private constructor(
    val statusText: CharSequence,
    @DrawableRes val statusIcon: Int,
    @ColorRes val statusColor: Int,
    val statusVisibility: Int,
    val actionText: CharSequence,
    @ColorRes val actionColor: Int,
    actionClick: (View) -> Unit,
    val infoClick: View.OnClickListener?,
    val actionVisibility: Int,
) {
    /**
     * Example: status text and icon are given but the color is null. The color falls back to
     * text_black, yet statusVisibility is computed from false because not every status part was
     * supplied.
     */
    constructor(
        statusText: CharSequence?,
        @DrawableRes statusIcon: Int?,
        @ColorRes statusColor: Int?,
        actionText: CharSequence?,
        @ColorRes actionColor: Int?,
        actionClick: ((View) -> Unit)?,
        infoClick: View.OnClickListener?,
    ) : this(
        statusText ?: "",
        statusIcon ?: AppResources.drawable.ic_brivelio_info,
        statusColor ?: AppResources.color.text_black,
        (statusText != null && statusIcon != null && statusColor != null).toVisibility(),
        actionText ?: "",
        actionColor ?: AppResources.color.k4bColorActive,
        actionClick ?: {},
        infoClick,
        (actionText != null && actionColor != null && actionClick != null).toVisibility(),
    )

    /**
     * The listener is built once. When no action was given it wraps the empty default, so a tap
     * does nothing.
     */
    val actionClickListener = View.OnClickListener(actionClick)
}
