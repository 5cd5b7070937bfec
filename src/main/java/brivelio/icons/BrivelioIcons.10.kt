package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioResources

/**
 * Holds no state: every icon is a getter, so no drawable is loaded until a composable reads one.
 */
public object BrivelioIcons {
    /**
     * Members are sorted by name, case-sensitively (HandSoap before Handicap). Each maps to the
     * drawable named ic_brivelio_ plus the name in snake_case.
     */
    public object Utilities {

        public val FacialTissues: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_facial_tissues)

        public val Fee: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_fee)

        public val FeminineHygiene: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_feminine_hygiene)

        public val Filter: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_filter)

        public val FitnessCenter: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_fitness_center)

        /**
         * The Na suffix maps to the _na drawable alongside the base icon's drawable. HandicapNa
         * follows the same pattern.
         */
        public val FitnessCenterNa: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_fitness_center_na)

        public val Flag: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_flag)

        public val FreeCancellation: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_free_cancellation)

        public val Fuel: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_fuel)

        public val FuelPolicy: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_fuel_policy)

        public val Funnel: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_funnel)

        public val Gallery: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_gallery)

        public val Geolocation: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_geolocation)

        public val Gift: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_gift)

        public val Globe: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_globe)

        public val GlobeHeart: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_globe_heart)

        public val Golf: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_golf)

        public val GovApproval: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_gov_approval)

        public val GraphHigh: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_graph_high)

        public val GraphLow: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_graph_low)

        public val GraphMedium: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_graph_medium)

        public val Group: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_group)

        public val HairDryer: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_hair_dryer)

        public val HandSanitizer: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_hand_sanitizer)

        public val HandSoap: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_hand_soap)

        /**
         * Handicap follows HandSoap because uppercase letters sort before lowercase.
         */
        public val Handicap: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_handicap)

        public val HandicapNa: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_handicap_na)

        public val Help: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_help)

        public val Hide: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_hide)

        public val History: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_history)

        public val HotelPartial: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_hotel_partial)

        public val Hourglass: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_hourglass)

        public val Housekeeping: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_housekeeping)

        public val Ice: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_ice)

        public val Info: Painter
            @Composable get() = painterResource(BrivelioResources.Drawables.ic_brivelio_info)
    }
}
