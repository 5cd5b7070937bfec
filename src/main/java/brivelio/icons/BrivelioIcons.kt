package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.R

object BrivelioIcons {

    /**
     * Rupee and RupeeIndia point to separate drawables, so the caller chooses between them.
     */
    object Currencies {
        /**
         * Every read calls painterResource again, so the Painter is resolved against the current
         * composition's resources rather than captured once when the object is initialised.
         */
        val Baht: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_baht)
        val Dollar: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_dollar)
        val Euro: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_euro)
        val Krone: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_krone)
        val Lira: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_lira)
        val Peso: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_peso)
        val Pound: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pound)
        val Ruble: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ruble)
        val Rupee: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rupee)
        val RupeeIndia: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rupee_india)
        val Won: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_won)
        val Yen: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_yen)
        val Zloty: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_zloty)
    }

    /**
     * Plain and Official variants are separate drawables. Renaming a property does not rename its
     * resource, and each referenced drawable must exist in this module's R or the build fails.
     */
    object Externals {
        val Android: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_android)
        val AndroidOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_android_official)
        val Apple: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_apple)
        val AppleMessages: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_apple_messages)
        val AppleMessagesOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_apple_messages_official)
        val AppleOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_apple_official)
        val Baidu: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_baidu)
        val Booking: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_booking)
        val BookingOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_booking_official)
        val Chrome: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chrome)
        val CovidShield: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_covid_shield)
        val CovidShieldOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_covid_shield_official)
        val Douban: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_douban)
        val Expensify: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_expensify)
        val ExpensifyOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_expensify_official)
        val Facebook: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_facebook)
        val FacebookOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_facebook_official)
        val Firefox: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_firefox)
        val Gmail: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_gmail)
        val GmailOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_gmail_official)
        val Google: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_google)
        val GoogleHangouts: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_google_hangouts)
    }
}
