package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.R

/**
 * Every drawable comes from the R class of com.pelratra.android.core.ui.styling.compose, so an icon
 * added here must exist in that module's resources. A misspelled or removed drawable name fails at
 * compile time, not at runtime.
 */
object BrivelioIcons {
    // Utilities group of icon accessors, each returning a painter for one drawable.
    object Utilities {
        val beach: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_beach)
        val beachTowel: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_beach_towel)
        val beaker: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_beaker)
        val bed: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bed)
        val bedBunk: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bed_bunk)
        val bedCombination: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bed_combination)
        val bedDouble: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bed_double)
        val bedKing: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bed_king)
        val bedMurphy: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bed_murphy)
        val bedRollaway: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bed_rollaway)
        val bedSofa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bed_sofa)
        val bedTwin: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bed_twin)
        val beer: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_beer)
        val beerNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_beer_na)
        val bellCheck: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bell_check)
        val bellOff: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bell_off)
        val bike: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bike)
        val binoculars: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_binoculars)
        val blanket: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_blanket)
        val bluetooth: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bluetooth)
        val bluetoothBad: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bluetooth_bad)
        val bodyLotion: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_body_lotion)
        val bookmark: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bookmark)
        val bookmarkAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bookmark_alt)
        val bundle: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bundle)
        val bus: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bus)
        val calculator: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calculator)
        val calendar: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar)
        val calendarBlank: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_blank)
        val calendarDateEnd: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_date_end)
        val calendarDateStart: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_date_start)
        val calendarEvent: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_event)
        val calendarTime: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_time)
        val callBell: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_call_bell)
        val callBellNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_call_bell_na)
    }
}
