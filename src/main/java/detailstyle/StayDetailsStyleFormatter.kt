package detailstyle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pelratra.android.AppResources
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.elvavo.model.hotel.modular.ColorPalette
import com.pelratra.android.search.details.stays.databinding.StaysDetailsEmailCollectionBinding
import ui.drawable.DrawableStyle
import ui.drawable.GradientDrawableBuilder

/**
 * Styles the own-brand stay's details pieces (the email sign-up section and its outcome popup) from
 * the stay's colour palette: the palette's dark-mode colour while the app shows its dark theme, its
 * background colour otherwise; without a usable palette colour the special background is used.
 * Text on the background is dark on a light colour and white on a dark one.
 */
class StayDetailsStyleFormatter(
    private val gradientDrawableBuilder: GradientDrawableBuilder,
    private val darkModeStateHolder: AppDarkModeStateHolder,
) {

    fun bindStaysDetailsEmailCollection(binding: StaysDetailsEmailCollectionBinding?, palette: ColorPalette?) {
        binding ?: return
        val context = binding.root.context
        binding.emailSignUpContainer.background = buildRoundedBackground(context, palette)
        val textColor = buildTextColor(context, palette)
        binding.stayEmailSignUpTitle.setTextColor(textColor)
        binding.stayEmailSignUpDescription.setTextColor(textColor)
        binding.stayEmailSignUpFormText.setTextColor(textColor)
    }

    fun buildPromotedBannerPopupDialogBackground(context: Context, palette: ColorPalette?): Drawable =
        buildRoundedBackground(context, palette)

    fun buildPromotedBannerPopupDialogTextColor(context: Context, palette: ColorPalette?): Int =
        buildTextColor(context, palette)

    private fun buildRoundedBackground(context: Context, palette: ColorPalette?): Drawable =
        gradientDrawableBuilder.buildGradientDrawable(
            DrawableStyle(
                cornerRadius = context.resources.getDimension(AppResources.DimenResources.cornerRadiusMedium),
                color = backgroundColor(context, palette),
            )
        )

    private fun buildTextColor(context: Context, palette: ColorPalette?): Int {
        val background = backgroundColor(context, palette)
        return if (ColorUtils.calculateLuminance(background) > LIGHT_LUMINANCE) {
            ContextCompat.getColor(context, AppResources.ColorResources.background_alt_special_content)
        } else {
            Color.WHITE
        }
    }

    private fun backgroundColor(context: Context, palette: ColorPalette?): Int {
        val colorText = if (darkModeStateHolder.isDarkMode) palette?.darkModeBackgroundColor else palette?.backgroundColor
        return colorText?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?: ContextCompat.getColor(context, AppResources.ColorResources.background_alt_special)
    }

    private companion object {
        const val LIGHT_LUMINANCE = 0.5
    }
}
