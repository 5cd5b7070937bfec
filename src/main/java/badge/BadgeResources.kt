/*
 * Supplies Android resource ids for a badge's label text, text colour, badge colour and drawable.
 */
package badge

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface BadgeResources {
    @get:StringRes
    val stringResId: Int

    @get:ColorRes
    val textColorResId: Int

    @get:ColorRes
    val badgeColorResId: Int

    @get:DrawableRes
    val drawableResId: Int
}
