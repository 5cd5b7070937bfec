/*
 * Builds the regionalized front door header state, choosing between a celebrity image loaded from
 * a server URL and a bundled hero drawable. The celebrity decision is read once per provide call.
 * It drives both the tabs max translation and the hero image, while the dimensions, greeting and
 * account setting fill the remaining fields.
 */
package frontdoor.header

import android.content.Context
import android.util.Size
import android.view.ViewGroup
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.getDimensionPixelSize
import com.pelratra.android.frontdoor.R
import com.pelratra.android.frontdoor.ui.header.FdHeaderUiState
import com.pelratra.android.frontdoor.ui.header.FrontDoorHeaderStateProvider
import com.pelratra.android.frontdoor.ui.header.HeaderStyle
import com.pelratra.android.frontdoor.ui.header.HeroImage

internal class RegionalizedHeaderStateProvider(
    private val context: Context,
    private val appConfig: AppFeatureConfig,
    private val applicationSettings: ApplicationSettings,
    private val greetingMessageProvider: FrontDoorHeaderStateProvider,
) : HeaderStateProvider {

    override fun provide(): FdHeaderUiState {
        // Read once so that the layout and the hero image use the same decision.
        val useCelebrityImage = appConfig.useCelebrityImage
        val style = HeaderStyle.Regionalized
        // searchbarExtraOffset comes from a regionalized dimension rather than being zero.
        val layout = FdHeaderUiState.Layout(
            headerHeight = context.getDimensionPixelSize(R.dimen.front_door_regionalized_toolbar_v2),
            tabsGap = context.getDimensionPixelSize(R.dimen.front_door_regionalized_gap),
            tabsMaxTranslation = getTabsMaxTranslation(useCelebrityImage),
            searchbarExtraOffset = context.getDimensionPixelSize(R.dimen.front_door_regionalized_searchbar_extra_offset),
        )
        val heroImage = getHeroImage(useCelebrityImage)
        val greeting = greetingMessageProvider.provide(style)
        return FdHeaderUiState(
            toolbar = null,
            menuItems = null,
            heroImage = heroImage,
            greeting = greeting,
            hasKpIconTab = false,
            showAccountButton = applicationSettings.isAccountEnabled,
            layout = layout,
            headerStyle = style,
        )
    }

    private fun getHeroImage(useCelebrityImage: Boolean): HeroImage? = when {
        // If getServerImageUrl returns null, let yields null and the header has no hero image,
        // with no fallback to the drawable, while the layout still uses the celebrity translation.
        useCelebrityImage -> applicationSettings.getServerImageUrl(appConfig.Feature_HC_FD_Image())?.let { url ->
            val size = Size(
                context.getDimensionPixelSize(R.dimen.front_door_hero_image_celebrity_width),
                context.getDimensionPixelSize(R.dimen.front_door_hero_image_celebrity_height),
            )
            val translationY = context.getDimensionPixelSize(R.dimen.front_door_hero_image_celebrity_translation_y)
            HeroImage.Url(url = url, size = size, translationY = translationY)
        }
        else -> {
            val drawableRes = R.drawable.front_door_hc_hero_image_v2
            val translationY = context.getDimensionPixelSize(R.dimen.front_door_hero_image_translation_y)
            // The bundled drawable fills the parent's width and wraps its height, unlike the fixed
            // pixel size used for the celebrity URL.
            val size = Size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            HeroImage.Resource(drawableRes = drawableRes, changeHeroImagePaddingBottomEnabled = true, size = size, translationY = translationY)
        }
    }

    private fun getTabsMaxTranslation(useCelebrityImage: Boolean): Int = when {
        // Celebrity and regular layouts use different maximum tab translations, matching the hero
        // image chosen in getHeroImage.
        useCelebrityImage -> context.resources.getDimensionPixelSize(R.dimen.front_door_regionalized_icons_max_translation_celebrity)
        else -> context.resources.getDimensionPixelSize(R.dimen.front_door_regionalized_v2_max_translation)
    }
}
