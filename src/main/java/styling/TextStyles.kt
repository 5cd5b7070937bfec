package styling

import android.content.Context
import android.text.style.TextAppearanceSpan
import com.pelratra.android.R

/**
 * Spans that give a part of a text one of the app's type styles.
 */
object TextStyles {

    /** The emphasized medium body style. */
    @JvmStatic
    fun bodyMediumEmphasis(context: Context): TextAppearanceSpan =
        TextAppearanceSpan(context, R.style.TextAppearance_Kayak_BodyMediumEmphasis)

    /** The small header style. */
    @JvmStatic
    fun headerSmall(context: Context): TextAppearanceSpan =
        TextAppearanceSpan(context, R.style.TextAppearance_Kayak_HeaderSmall)

    /** The large header style. */
    @JvmStatic
    fun headerLarge(context: Context): TextAppearanceSpan =
        TextAppearanceSpan(context, R.style.TextAppearance_Kayak_HeaderLarge)

    /** The small body style with tabular numerals. */
    @JvmStatic
    fun bodySmallNumerals(context: Context): TextAppearanceSpan =
        TextAppearanceSpan(context, R.style.TextAppearance_Kayak_BodySmallNumerals)
}
