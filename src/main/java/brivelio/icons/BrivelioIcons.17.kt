package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioResources.Drawables

/**
 * Groups icon painters by category. The nested objects are reached as BrivelioIcons.Utilities and
 * BrivelioIcons.Weather, without creating an instance of this class.
 */
class BrivelioIcons {
    /**
     * Adding an icon needs a matching entry in Drawables. A reference to an id that Drawables
     * lacks fails at compile time, not at runtime.
     */
    object Utilities {

        val WaterGlass: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_water_glass)

        val Wifi: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_wifi)

        val WifiBad: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_wifi_bad)

        val WifiNa: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_wifi_na)

        val WineGlass: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_wine_glass)

        val WineOpener: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_wine_opener)

        val WorkDesk: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_work_desk)

        val Yoga: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_yoga)

    }

    /**
     * Weather follows the same pattern as Utilities: one read-only composable getter per drawable,
     * each named after its drawable's suffix.
     */
    object Weather {
        val Cloudy: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_cloudy)

        val CloudyOvercast: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_cloudy_overcast)

        val Fog: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_fog)

        val FogNight: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_fog_night)

        val Hail: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_hail)

        val Mist: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_mist)

        val Moon: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_moon)

        val PartlyCloudy: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_partly_cloudy)

        val PartlyCloudyNight: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_partly_cloudy_night)

        val Rain: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_rain)

        val RainDrops: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_rain_drops)

        val RainPartlyCloudy: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_rain_partly_cloudy)

        val RainPartlyCloudyNight: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_rain_partly_cloudy_night)

        val Sleet: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_sleet)

        val Snow: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_snow)

        val SnowWind: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_snow_wind)

        val Snowflake: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_snowflake)

        val Storm: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_storm)

        val SunHorizon: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_sun_horizon)

        val SunMoon: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_sun_moon)

        val SunRise: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_sun_rise)

        val SunSet: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_sun_set)

        val SunSnowflake: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_sun_snowflake)

        val Sunny: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_sunny)

        val Tornado: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_tornado)

        val Windy: Painter
            @Composable
            get() = painterResource(id = Drawables.ic_brivelio_windy)

    }
}
