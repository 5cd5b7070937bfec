package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioResources

/**
 * Groups the design-system icons as painters. Each nested object is one category, and each member
 * maps to exactly one drawable in BrivelioResources.
 */
object BrivelioIcons {

    /**
     * Members are kept in alphabetical order. Variants such as the Na, Alt and Small forms sit
     * directly after their base icon, so a new icon goes at its sorted position.
     */
    object Utilities {
        /**
         * Each icon is a getter rather than a stored value. painterResource is composable and can
         * only run during composition, so this property can only be read from composable code.
         * Every read resolves the drawable again instead of keeping one Painter in this object.
         */
        val maskRequired: Painter
            /**
             * The annotation is on the get() accessor because that is where the composable call
             * happens. Without it, the painterResource call in the getter does not compile.
             */
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_mask_required)

        val meal: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_meal)

        val mealNa: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_meal_na)

        val medal: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_medal)

        val memberRate: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_member_rate)

        val menuDining: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_menu_dining)

        val menuMinibar: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_menu_minibar)

        val metro: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_metro)

        val miniFridge: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_mini_fridge)

        val minus: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_minus)

        val minusAlt: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_minus_alt)

        val minusSmall: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_minus_small)

        val music: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_music)

        val nearby: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_nearby)

        val nightlife: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_nightlife)

        val nightlifeNa: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_nightlife_na)

        val notepad: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_notepad)

        val odometer: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_odometer)

        val officeLocation: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_office_location)

        val openInBrowser: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_open_in_browser)

        val outdoorCafe: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_outdoor_cafe)

        val overallScore: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_overall_score)

        val palmTree: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_palm_tree)

        val paperclip: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_paperclip)

        val park: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_park)

        val parking: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_parking)

        val parkingNa: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_parking_na)

        val partialBookmark: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_partial_bookmark)

        val partialBookmarkAlt: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_partial_bookmark_alt)

        val partialCross: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_partial_cross)

        val partialInfo: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_partial_info)

        val partialQuestion: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_partial_question)

        val passkey: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_passkey)

        val passport: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_passport)

        val pen: Painter
            @Composable
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_pen)
    }
}
