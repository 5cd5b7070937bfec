package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioResources

// Each property of the Externals group returns the painter for one external brand icon.
object BrivelioIcons {
    
    /**
     * Each icon is a getter, not a stored value, because painterResource is a composable call. It
     * can only run inside a composition and is invoked again on every read, so no Painter is held
     * by this object.
     */
    object Externals {
        @get:Composable
        val InstagramAlt: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_instagram_alt)

        @get:Composable
        val InternetExplorer: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_internet_explorer)

        /**
         * Names map one-to-one onto drawable names in BrivelioResources.Drawables. Renaming a
         * property alone leaves the drawable untouched, and a missing drawable breaks the build at
         * this reference.
         */
        @get:Composable
        val GoogleHangoutsOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_google_hangouts_official)

        @get:Composable
        val GooglePlay: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_google_play)

        /**
         * An ...Official property is a separate drawable from its plain sibling, not a tint or
         * variant of it. Some brands here, such as Opera and InternetExplorer, have only one form.
         */
        @get:Composable
        val GooglePlayOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_google_play_official)

        @get:Composable
        val GooglePlus: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_google_plus)

        @get:Composable
        val Hopper: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_hopper)

        @get:Composable
        val HopperOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_hopper_official)

        @get:Composable
        val Instagram: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_instagram)

        @get:Composable
        val LinePoints: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_line_points)

        @get:Composable
        val LinePointsOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_line_points_official)

        @get:Composable
        val Linkedin: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_linkedin)

        @get:Composable
        val LinkedinOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_linkedin_official)

        @get:Composable
        val Messenger: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_messenger)

        @get:Composable
        val MessengerOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_messenger_official)

        @get:Composable
        val Microsoft: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_microsoft)

        @get:Composable
        val MicrosoftOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_microsoft_official)

        @get:Composable
        val Naver: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_naver)

        @get:Composable
        val NaverBlog: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_naver_blog)

        @get:Composable
        val NaverBlogOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_naver_blog_official)

        @get:Composable
        val NaverFit: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_naver_fit)

        @get:Composable
        val NaverFitOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_naver_fit_official)

        @get:Composable
        val NaverOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_naver_official)

        @get:Composable
        val NaverPost: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_naver_post)

        @get:Composable
        val NaverPostOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_naver_post_official)

        @get:Composable
        val Opentable: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_opentable)

        @get:Composable
        val OpentableOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_opentable_official)

        @get:Composable
        val Opera: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_opera)

        @get:Composable
        val Outlook: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_outlook)

        @get:Composable
        val OutlookOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_outlook_official)

        @get:Composable
        val Paypal: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_paypal)

        @get:Composable
        val PaypalOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_paypal_official)

        @get:Composable
        val Pinterest: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_pinterest)

        @get:Composable
        val PinterestOfficial: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_pinterest_official)

        @get:Composable
        val Qq: Painter
            get() = painterResource(BrivelioResources.Drawables.ic_brivelio_qq)

    }
}
