package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioResources

// Each accessor loads one Brivelio drawable as a Painter through painterResource.
object BrivelioIcons {
    /**
     * Properties are sorted alphabetically by drawable name. Each name is the drawable name
     * without the ic_brivelio_ prefix, in camel case, so a new icon goes at its sorted position
     * under the matching name.
     */
    object Utilities {
        /**
         * The annotation sits on the getter, not the property, because painterResource is
         * composable. These values can only be read inside a composition, and reading one from
         * ordinary code fails to compile. There is no backing field, so every read calls
         * painterResource again and this object stores nothing between reads.
         */
        @get:Composable
        val percent: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_percent)

        @get:Composable
        val personRunning: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_person_running)

        @get:Composable
        val personWalking: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_person_walking)

        @get:Composable
        val petFriendly: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_pet_friendly)

        /**
         * Each _na drawable follows its base icon directly, so the two variants stay next to each
         * other in the sorted order.
         */
        @get:Composable
        val petFriendlyNa: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_pet_friendly_na)

        @get:Composable
        val phone: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_phone)

        @get:Composable
        val phoneCall: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_phone_call)

        @get:Composable
        val phoneCallNa: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_phone_call_na)

        @get:Composable
        val phoneMobile: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_phone_mobile)

        @get:Composable
        val phoneMobileNa: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_phone_mobile_na)

        @get:Composable
        val phoneNa: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_phone_na)

        @get:Composable
        val piggybank: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_piggybank)

        @get:Composable
        val pillow: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_pillow)

        @get:Composable
        val pin: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_pin)

        @get:Composable
        val pinAlt: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_pin_alt)

        @get:Composable
        val placeholder: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_placeholder)

        @get:Composable
        val planeJet: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plane_jet)

        /**
         * Back and forward are separate drawables, so each direction needs its own resource and
         * its own accessor.
         */
        @get:Composable
        val planeLandingBack: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plane_landing_back)

        @get:Composable
        val planeLandingForward: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plane_landing_forward)

        @get:Composable
        val planePartial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plane_partial)

        @get:Composable
        val planePropeller: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plane_propeller)

        @get:Composable
        val planeTakeOffBack: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plane_take_off_back)

        @get:Composable
        val planeTakeOffForward: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plane_take_off_forward)

        @get:Composable
        val playground: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_playground)

        @get:Composable
        val plus: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plus)

        @get:Composable
        val plusAlt: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plus_alt)

        @get:Composable
        val plusMinus: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plus_minus)

        @get:Composable
        val plusSmall: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_plus_small)

        @get:Composable
        val poi: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_poi)

        @get:Composable
        val pool: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_pool)

        @get:Composable
        val poolNa: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_pool_na)

        @get:Composable
        val power: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_power)

        @get:Composable
        val powerNa: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_power_na)

        @get:Composable
        val priceDown: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_price_down)

        @get:Composable
        val priceUp: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_price_up)
    }

}
