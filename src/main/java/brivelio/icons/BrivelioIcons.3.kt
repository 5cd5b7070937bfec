package brivelio.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.R

// Icon groups of the BrivelioIcons object, each exposed as painter properties backed by drawable resources.
object BrivelioIcons {
    /**
     * Every member is a computed getter rather than a stored value, so the object holds no
     * Painter. Each read resolves the drawable again within the current composition and
     * configuration.
     */
    object Navigation {
        /**
         * The getter is marked composable because painterResource may only run during composition.
         * Reading this property from a click handler or other non-composable code will not
         * compile.
         */
        @get:Composable
        val ArrowBack: Painter
            get() = painterResource(R.drawable.ic_brivelio_arrow_back)

        /**
         * ArrowBackAndroid and ArrowBackDouble point to their own drawables and are not derived
         * from ArrowBack. Renaming or removing a drawable breaks only the property that names it,
         * and it fails at compile time through R.
         */
        @get:Composable
        val ArrowBackAndroid: Painter
            get() = painterResource(R.drawable.ic_brivelio_arrow_back_android)

        @get:Composable
        val ArrowBackDouble: Painter
            get() = painterResource(R.drawable.ic_brivelio_arrow_back_double)
    }

    /**
     * Several icons come as a plain form and an Official form backed by separate drawables. The
     * two are independent properties, and reading one never falls back to the other.
     */
    object Externals {
        @get:Composable
        val Qzone: Painter
            get() = painterResource(R.drawable.ic_brivelio_qzone)

        @get:Composable
        val Reddit: Painter
            get() = painterResource(R.drawable.ic_brivelio_reddit)

        @get:Composable
        val RedditOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_reddit_official)

        @get:Composable
        val Renren: Painter
            get() = painterResource(R.drawable.ic_brivelio_renren)

        @get:Composable
        val RevatoBookHotel: Painter
            get() = painterResource(R.drawable.ic_brivelio_revato_book_hotel)

        @get:Composable
        val RevatoBookHotelOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_revato_book_hotel_official)

        @get:Composable
        val Safari: Painter
            get() = painterResource(R.drawable.ic_brivelio_safari)

        @get:Composable
        val Skype: Painter
            get() = painterResource(R.drawable.ic_brivelio_skype)

        @get:Composable
        val SkypeOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_skype_official)

        @get:Composable
        val Slack: Painter
            get() = painterResource(R.drawable.ic_brivelio_slack)

        @get:Composable
        val SlackOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_slack_official)

        @get:Composable
        val Snapchat: Painter
            get() = painterResource(R.drawable.ic_brivelio_snapchat)

        @get:Composable
        val SnapchatOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_snapchat_official)

        @get:Composable
        val Tencent: Painter
            get() = painterResource(R.drawable.ic_brivelio_tencent)

        @get:Composable
        val Tiktok: Painter
            get() = painterResource(R.drawable.ic_brivelio_tiktok)

        @get:Composable
        val TiktokOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_tiktok_official)

        @get:Composable
        val Tripadvisor: Painter
            get() = painterResource(R.drawable.ic_brivelio_tripadvisor)

        @get:Composable
        val Twitter: Painter
            get() = painterResource(R.drawable.ic_brivelio_twitter)

        @get:Composable
        val TwitterOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_twitter_official)

        @get:Composable
        val UnknownBrowser: Painter
            get() = painterResource(R.drawable.ic_brivelio_unknown_browser)

        @get:Composable
        val Vkontakte: Painter
            get() = painterResource(R.drawable.ic_brivelio_vkontakte)

        @get:Composable
        val Wechat: Painter
            get() = painterResource(R.drawable.ic_brivelio_wechat)

        @get:Composable
        val Weibo: Painter
            get() = painterResource(R.drawable.ic_brivelio_weibo)

        @get:Composable
        val WeiboOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_weibo_official)

        @get:Composable
        val Whatsapp: Painter
            get() = painterResource(R.drawable.ic_brivelio_whatsapp)

        @get:Composable
        val WhatsappOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_whatsapp_official)

        @get:Composable
        val X: Painter
            get() = painterResource(R.drawable.ic_brivelio_x)

        @get:Composable
        val XOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_x_official)

        @get:Composable
        val Yelp: Painter
            get() = painterResource(R.drawable.ic_brivelio_yelp)

        @get:Composable
        val YelpOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_yelp_official)

        @get:Composable
        val Youtube: Painter
            get() = painterResource(R.drawable.ic_brivelio_youtube)

        @get:Composable
        val YoutubeOfficial: Painter
            get() = painterResource(R.drawable.ic_brivelio_youtube_official)
    }
}
