package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioResources.Drawables

// The Utilities icon properties, each of which returns the painter for one utility drawable.
public object BrivelioIcons {

    /**
     * Each property is a getter, not a stored value, so every read calls painterResource again.
     * Keep the returned Painter in a local if one composable draws it more than once.
     */
    public object Utilities {

        public val shower: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_shower)

        public val showerCap: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_shower_cap)

        public val showerGel: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_shower_gel)

        public val ski: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_ski)

        public val smoking: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_smoking)

        public val smokingNa: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_smoking_na)

        public val soaps: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_soaps)

        public val soda: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_soda)

        public val sodaNa: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_soda_na)

        public val spa: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_spa)

        public val spaNa: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_spa_na)

        public val speedometer: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_speedometer)

        public val speedometerAlt: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_speedometer_alt)

        public val star: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_star)

        public val starAlt: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_star_alt)

        public val steamer: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_steamer)

        /**
         * stopsNone, stopsOne and stopsTwo are three separate drawables with no property for
         * higher counts, so a caller choosing by stop count must map each count to a property
         * itself.
         */
        public val stopsNone: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_stops_none)

        public val stopsOne: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_stops_one)

        public val stopsTwo: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_stops_two)

        public val storage: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_storage)

        public val strictSanitation: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_strict_sanitation)

        public val subway: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_subway)

        public val suite: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_suite)

        public val sunbathing: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_sunbathing)

        public val sync: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_sync)

        public val syncAlt: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_sync_alt)

        /**
         * Property names are the drawable names in camel case without the ic_brivelio_ prefix.
         * syncAlt2 reads ic_brivelio_sync_alt2, which has no underscore before the 2, so a new
         * entry must use the exact resource name rather than one derived from the property.
         */
        public val syncAlt2: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_sync_alt2)

        public val syncVertical: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_sync_vertical)

        public val syncVerticalAlt: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_sync_vertical_alt)

        public val taxi: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_taxi)

        public val tea: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_tea)

        public val temperature: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_temperature)

        public val tennis: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_tennis)

        public val terrace: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_terrace)

        public val thumbsUp: Painter
            @Composable
            get() = painterResource(Drawables.ic_brivelio_thumbs_up)
    }
}
