/*
 * Turns theme-dependent server data into Android display values. It picks the dark or light
 * variant of a ThemeMode map or a FormattedText, parses HTML-formatted text, builds
 * GradientDrawables from promo card gradients, maps badge, trip event and color role enums to
 * resource ids, and chooses a carousel snap helper. The extension members do the work, and the
 * plain @JvmName functions wrap them in forms that take the value as an argument. Dark mode is
 * read from the injected state holder on every lookup, so each result follows the theme at the
 * time of the call.
 */
package app.feed

import alert.PromoCardContent
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.ui.model.BadgeType
import app.ui.model.ColorRole
import app.ui.model.TextFormat
import app.ui.model.ThemeMode
import app.ui.model.TripEventType
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.StartSnapHelper
import kotlin.math.round
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object StyleResolver : KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so an AppDarkModeStateHolder must be bound before
     * any styled lookup runs.
     */
    private val darkModeStateHolder: AppDarkModeStateHolder by inject()

    /**
     * In dark mode this returns the DARK entry when it is non-null and otherwise falls back to
     * LIGHT; in light mode it always returns LIGHT. So a map holding only DARK yields null in
     * light mode.
     */
    val <T> Map<ThemeMode, T>.styled: T?
        get() {
            val isDarkMode = darkModeStateHolder.isDarkMode

            return this[ThemeMode.DARK].takeIf { isDarkMode } ?: this[ThemeMode.LIGHT]
        }

    /**
     * The same fallback as the map form, applied after formatting. In dark mode a null dark text
     * formats to null, so the light text is used instead, while an empty dark string is non-null
     * and is kept as it is. A null texts object gives null in either theme.
     */
    val FormattedText.styled: CharSequence?
        get() {
            val isDarkMode = darkModeStateHolder.isDarkMode
            return fromFormattedText(texts?.dark, type).takeIf { isDarkMode } ?: fromFormattedText(texts?.light, type)
        }

    /**
     * Only HTML-typed text that is non-empty is parsed, in legacy mode. Any other format, and null
     * or empty text, is returned unchanged.
     */
    private fun fromFormattedText(text: String?, type: TextFormat?): CharSequence? {
        val shouldBeInterpreted = type == TextFormat.HTML && !text.isNullOrEmpty()

        return if (shouldBeInterpreted) {
            // The !! cannot throw here, because shouldBeInterpreted already required the text to
            // be non-empty.
            HtmlCompat.fromHtml(text!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            text
        }
    }

    /**
     * Returns null when the gradient, its specification map or the entry for the current theme is
     * missing. Color.parseColor throws IllegalArgumentException on a color string it cannot parse,
     * so one bad stop fails the whole call.
     */
    fun buildGradientDrawable(gradient: PromoCardContent.Gradient?): Drawable? =
        gradient?.specificationMap?.styled?.let { value ->
            val stops = value.stops
            val colors = stops.map { Color.parseColor(it.color) }.toIntArray()
            // The colors and positions arrays are both built from the same stops list, so they
            // line up index by index.
            val positions = stops.map { it.position.toFloat() }.toFloatArray()
            // Example: an angle of 100 gives 100 / 45 = 2.22, which rounds to 2, giving 90. An
            // angle of 112.5 gives 2.5, which kotlin.math.round rounds to the even 2, so it also
            // gives 90.
            val roundedAngle = (round(value.angle / 45.0) * 45).toInt() // round to the nearest multiple of 45
            // Angles are matched as given, without reducing them modulo 360. So 0, 360, negative
            // angles and anything past 315 all get LEFT_RIGHT, and for example 90 draws bottom to
            // top and 270 top to bottom.
            val gradientDirection = when (roundedAngle) {
                45 -> GradientDrawable.Orientation.BL_TR
                90 -> GradientDrawable.Orientation.BOTTOM_TOP
                135 -> GradientDrawable.Orientation.BR_TL
                180 -> GradientDrawable.Orientation.RIGHT_LEFT
                225 -> GradientDrawable.Orientation.TR_BL
                270 -> GradientDrawable.Orientation.TOP_BOTTOM
                315 -> GradientDrawable.Orientation.TL_BR
                else -> GradientDrawable.Orientation.LEFT_RIGHT
            }
            val drawable = GradientDrawable()
            drawable.orientation = gradientDirection
            // color stop positions are only supported from API 29
            if (Build.VERSION.SDK_INT >= 29) {
                drawable.setColors(colors, positions)
            } else {
                // Below API 29 the stop positions are not applied; only the colors are set.
                drawable.colors = colors
            }
            drawable
        }

    /**
     * The when has no else, so adding a BadgeType constant stops compilation until it is mapped
     * here and in textColorResId. CATEGORY and MOBILE_RATE get bordered base and special
     * drawables, and the three deal types all share badge_positive_bordered.
     */
    fun BadgeType.bgResId(): Int = when (this) {
        BadgeType.INVERTED -> AppResources.DrawableRes.badge_inverted
        BadgeType.NEUTRAL -> AppResources.DrawableRes.badge_neutral
        BadgeType.BASE -> AppResources.DrawableRes.badge_base
        BadgeType.ACTION -> AppResources.DrawableRes.badge_action
        BadgeType.CALLOUT -> AppResources.DrawableRes.badge_callout
        BadgeType.POSITIVE -> AppResources.DrawableRes.badge_positive
        BadgeType.NEGATIVE -> AppResources.DrawableRes.badge_negative
        BadgeType.SPECIAL -> AppResources.DrawableRes.badge_special
        BadgeType.ACCENT -> AppResources.DrawableRes.badge_accent
        BadgeType.CATEGORY -> AppResources.DrawableRes.badge_base_bordered
        BadgeType.MOBILE_RATE -> AppResources.DrawableRes.badge_special_bordered
        BadgeType.PRICE_DROP -> AppResources.DrawableRes.badge_positive_bordered
        BadgeType.PRIVATE_DEAL -> AppResources.DrawableRes.badge_positive_bordered
        BadgeType.FREE_CANCELLATION -> AppResources.DrawableRes.badge_positive_bordered
    }

    /**
     * Each text color matches the tone of the drawable from bgResId. For example, the bordered
     * types use the content color of the base, special or positive tone they are drawn in.
     */
    fun BadgeType.textColorResId(): Int = when (this) {
        BadgeType.INVERTED -> AppResources.ColorRes.background_alt_inverted_content
        BadgeType.NEUTRAL -> AppResources.ColorRes.background_alt_neutral_content
        BadgeType.BASE -> AppResources.ColorRes.background_alt_base_content
        BadgeType.ACTION -> AppResources.ColorRes.background_alt_action_content
        BadgeType.CALLOUT -> AppResources.ColorRes.background_alt_callout_content
        BadgeType.POSITIVE -> AppResources.ColorRes.background_alt_positive_content
        BadgeType.NEGATIVE -> AppResources.ColorRes.background_alt_negative_content
        BadgeType.SPECIAL -> AppResources.ColorRes.background_alt_special_content
        BadgeType.ACCENT -> AppResources.ColorRes.background_alt_accent_content
        BadgeType.CATEGORY -> AppResources.ColorRes.background_alt_base_content
        BadgeType.MOBILE_RATE -> AppResources.ColorRes.background_alt_special_content
        BadgeType.PRICE_DROP -> AppResources.ColorRes.background_alt_positive_content
        BadgeType.PRIVATE_DEAL -> AppResources.ColorRes.background_alt_positive_content
        BadgeType.FREE_CANCELLATION -> AppResources.ColorRes.background_alt_positive_content
    }

    /**
     * Only the two positive deal types and MOBILE_RATE map to a price color. Every other type
     * returns null, meaning this mapping sets no price color.
     */
    fun BadgeType.priceColorResId(): Int? = when (this) {
        BadgeType.PRICE_DROP -> AppResources.ColorRes.foreground_positive_default
        BadgeType.PRIVATE_DEAL -> AppResources.ColorRes.foreground_positive_default
        BadgeType.MOBILE_RATE -> AppResources.ColorRes.foreground_special_default
        else -> null
    }

    /**
     * Saved events pair neutral content text with a neutral 4 dp radius background, while booked
     * events pair base content text with the base badge drawable from backgroundResId below.
     */
    fun TripEventType.textColorResId(): Int = when (this) {
        TripEventType.SAVED_TRIP_EVENT -> AppResources.ColorRes.background_alt_neutral_content
        TripEventType.BOOKED_TRIP_EVENT -> AppResources.ColorRes.background_base_content
    }

    fun TripEventType.backgroundResId(): Int = when (this) {
        TripEventType.SAVED_TRIP_EVENT -> AppResources.DrawableRes.bg_alt_neutral_4dp_radius
        TripEventType.BOOKED_TRIP_EVENT -> AppResources.DrawableRes.badge_base
    }

    /**
     * The three BASE roles share one text color, and PROGRESS_SOLID and NEGATIVE_SOLID share
     * another, while backgroundResId below gives each role its own drawable.
     */
    fun ColorRole.textColorResId(): Int = when (this) {
        ColorRole.BASE_TEXT, ColorRole.BASE_OUTLINE, ColorRole.BASE_SOLID -> AppResources.ColorRes.disableable_base_button_text_color
        ColorRole.PROGRESS_SOLID, ColorRole.NEGATIVE_SOLID -> AppResources.ColorRes.disableable_action_button_text_color
        ColorRole.ACTION_SOLID -> AppResources.ColorRes.text_white
    }

    fun ColorRole.backgroundResId(): Int = when (this) {
        ColorRole.BASE_TEXT -> AppResources.DrawableRes.text_button_background
        ColorRole.BASE_OUTLINE -> AppResources.DrawableRes.action_button_background_edge
        ColorRole.PROGRESS_SOLID -> AppResources.DrawableRes.primary_button
        ColorRole.ACTION_SOLID -> AppResources.DrawableRes.action_button_background
        ColorRole.NEGATIVE_SOLID -> AppResources.DrawableRes.negative_button_background
        ColorRole.BASE_SOLID -> AppResources.DrawableRes.base_button_background
    }

    /** The text for the current theme, called with the text as an argument. */
    @JvmName("styledText")
    fun getStyled(text: FormattedText): CharSequence? = text.styled

    /** The value for the current theme, called with the map as an argument. */
    @JvmName("styledValue")
    fun <T> getStyled(values: Map<ThemeMode, T>): T? = values.styled

    /** The text for the current theme, called on the text. */
    @JvmName("styledTextOf")
    fun FormattedText.getStyled(): CharSequence? = styled

    /** The value for the current theme, called on the map. */
    @JvmName("styledValueOf")
    fun <T> Map<ThemeMode, T>.getStyled(): T? = styled

    /**
     * Each wrapper needs its own JVM name because the extension it calls already compiles to the
     * same signature, for example bgResId(BadgeType). Without the distinct names the pair would
     * clash and fail to compile.
     */
    @JvmName("bgResIdOfBadgeType")
    fun bgResId(type: BadgeType): Int = type.bgResId()

    @JvmName("textColorResIdOfBadgeType")
    fun textColorResId(type: BadgeType): Int = type.textColorResId()

    @JvmName("priceColorResIdOfBadgeType")
    fun priceColorResId(type: BadgeType): Int? = type.priceColorResId()

    @JvmName("textColorResIdOfTripEventType")
    fun textColorResId(type: TripEventType): Int = type.textColorResId()

    @JvmName("backgroundResIdOfTripEventType")
    fun backgroundResId(type: TripEventType): Int = type.backgroundResId()

    @JvmName("textColorResIdOfColorRole")
    fun textColorResId(role: ColorRole): Int = role.textColorResId()

    @JvmName("backgroundResIdOfColorRole")
    fun backgroundResId(role: ColorRole): Int = role.backgroundResId()

    /**
     * Items per page comes from an integer resource. A value of 1 gets page-by-page snapping, and
     * any other value gets StartSnapHelper, which snaps items to the start.
     */
    fun getCarouselSnapHelper(context: Context, isTallCard: Boolean = false): SnapHelper {
        // isTallCard only selects which integer resource is read, and that value is resolved for
        // the context's current configuration.
        val itemsPerPage = context.resources.getInteger(
            if (isTallCard) {
                AppResources.IntegerRes.cheddar_tall_carousel_items_per_page
            } else {
                AppResources.IntegerRes.cheddar_carousel_items_per_page
            }
        )
        // A new helper is built on every call, so each carousel gets its own instance.
        return when (itemsPerPage) {
            1 -> PagerSnapHelper()
            else -> StartSnapHelper()
        }
    }
}
