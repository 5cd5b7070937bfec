package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.R

// Each icon property returns a painter for one Brivelio drawable.
class BrivelioIcons {

    /**
     * A nested, not inner, class with no state, so any instance serves equally and BrivelioIcons
     * need not be created to build one. Each property is a getter with no backing field, so
     * nothing is cached on the instance and every read goes through painterResource again.
     */
    class Utilities {

        val infoAlt: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_info_alt)

        val insurance: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_insurance)

        /**
         * Each Na variant names its own drawable rather than altering the base icon, so the two
         * can be changed independently.
         */
        val insuranceNa: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_insurance_na)

        val internet: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_internet)

        val internetNa: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_internet_na)

        val intimacyKit: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_intimacy_kit)

        val iron: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_iron)

        val ironingBoard: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_ironing_board)

        val junkFood: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_junk_food)

        val junkFoodNa: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_junk_food_na)

        val kettle: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_kettle)

        val key: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_key)

        val kitchenette: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_kitchenette)

        val language: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_language)

        val laptop: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_laptop)

        val lateCheckout: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_late_checkout)

        val laundry: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_laundry)

        val layers: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_layers)

        val lightBulb: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_light_bulb)

        val linens: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_linens)

        val link: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_link)

        val list: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_list)

        val load: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_load)

        val locationMarker: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_location_marker)

        /**
         * This is a separate drawable, not locationMarker repeated.
         */
        val locationMarkerMulti: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_location_marker_multi)

        val locationPin: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_location_pin)

        val login: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_login)

        val logout: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_logout)

        val loungeAccess: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_lounge_access)

        val luggageRack: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_luggage_rack)

        val manicureFile: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_manicure_file)

        val map: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_map)

        val mapZoomIn: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_map_zoom_in)

        val mapZoomOut: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_map_zoom_out)

        val marshallSpeaker: Painter
            @Composable
            get() = painterResource(R.drawable.ic_brivelio_marshall_speaker)

    }

}
