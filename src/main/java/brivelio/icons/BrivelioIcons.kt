/*
 * Gives composables one place to look up the design system's icons: each nested object is a group,
 * and each property in it stands for one icon. The Painter properties have composable getters that
 * pass a drawable id from the imported R class to painterResource, so they can only be read while
 * composing, and each read is a separate call at that point in the tree. The MaterialIcons group
 * instead returns ImageVector values from the Compose Material icon library through plain getters,
 * which any code can read. No property keeps state of its own, and several properties in different
 * groups read the same drawable.
 */
package brivelio.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.R

/**
 * The Brivelio icon set, grouped by kind. Every painter is read again from its drawable on each
 * read, so it follows the resources of the current composition.
 */
object BrivelioIcons {

    /** Currency symbols. */
    object Currencies {
        val baht: Painter
            /**
             * painterResource loads the drawable through the resources of the current composition
             * and remembers the result at this call site. Vector drawables come back as a vector
             * painter and raster images as a bitmap painter. It throws for drawable kinds it
             * cannot load, such as shape or animated drawables, so each id used in this object has
             * to name a vector or raster file.
             */
            @Composable get() = painterResource(R.drawable.ic_brivelio_baht)
        /**
         * No property here is keyed by a currency code, and nothing in this object maps one to a
         * symbol. A caller that holds a code has to choose the property itself, and a code with no
         * matching entry gets no icon from here.
         */
        val dollar: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_dollar)
        val euro: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_euro)
        val krone: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_krone)
        val lira: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_lira)
        val peso: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_peso)
        val pound: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pound)
        val ruble: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ruble)
        val rupee: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rupee)
        /**
         * Reads a different drawable from rupee. The two share nothing at run time, and which one
         * a screen shows depends only on the property the caller reads.
         */
        val rupeeIndia: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rupee_india)
        val won: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_won)
        val yen: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_yen)
        /**
         * R.drawable fields are generated at build time from the drawable file names. If a file is
         * removed or renamed, the getter that names it stops compiling rather than failing at run
         * time. A new currency therefore needs the file, with a name that matches the id exactly,
         * and a new val with a composable getter here.
         */
        val zloty: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_zloty)
    }

    /** Logos of other services and apps. */
    object Externals {
        /**
         * When one of these painters is drawn through the Material Icon composable, the default
         * tint fills the whole shape with the current content color. A multicolor logo keeps its
         * own colors only if the caller passes Color.Unspecified as the tint. The Image composable
         * applies no tint unless it is given one.
         */
        val android: Painter
            /**
             * The painter is remembered per call site, so reading this property at two places in
             * one composable loads and remembers it twice, once at each place.
             */
            @Composable get() = painterResource(R.drawable.ic_brivelio_android)
        /**
         * Many logos here come as a plain property and a matching Official one, each reading its
         * own drawable whose name ends in _official. Nothing links a pair at run time. A screen
         * that switches between them does so by reading the other property, and a new pair needs
         * both files.
         */
        val androidOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_android_official)
        val apple: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_apple)
        val appleMessages: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_apple_messages)
        val appleMessagesOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_apple_messages_official)
        val appleOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_apple_official)
        val baidu: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_baidu)
        val booking: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_booking)
        val bookingOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_booking_official)
        val chrome: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chrome)
        /**
         * Reads ic_brivelio_covid_shield. Utilities.covid19Shield reads a different file,
         * ic_brivelio_covid_19_shield, so the two names look alike but do not give the same image.
         */
        val covidShield: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_covid_shield)
        val covidShieldOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_covid_shield_official)
        val douban: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_douban)
        val expensify: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_expensify)
        val expensifyOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_expensify_official)
        val facebook: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_facebook)
        val facebookOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_facebook_official)
        val firefox: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_firefox)
        val gmail: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_gmail)
        val gmailOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_gmail_official)
        val google: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_google)
        val googleHangouts: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_google_hangouts)
        val googleHangoutsOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_google_hangouts_official)
        val googlePlay: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_google_play)
        val googlePlayOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_google_play_official)
        val googlePlus: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_google_plus)
        val hopper: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_hopper)
        val hopperOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_hopper_official)
        val instagram: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_instagram)
        /**
         * The Alt suffix reads a drawable ending in _alt, which is a different file from any
         * _official one. A logo in this group may have either suffix, both or neither, so check
         * for the exact property before relying on a variant.
         */
        val instagramAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_instagram_alt)
        val internetExplorer: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_internet_explorer)
        val linePoints: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_line_points)
        val linePointsOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_line_points_official)
        val linkedin: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_linkedin)
        val linkedinOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_linkedin_official)
        val messenger: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_messenger)
        val messengerOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_messenger_official)
        val microsoft: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_microsoft)
        val microsoftOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_microsoft_official)
        val naver: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_naver)
        val naverBlog: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_naver_blog)
        val naverBlogOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_naver_blog_official)
        val naverFit: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_naver_fit)
        val naverFitOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_naver_fit_official)
        val naverOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_naver_official)
        val naverPost: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_naver_post)
        val naverPostOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_naver_post_official)
        val opentable: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_opentable)
        val opentableOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_opentable_official)
        val opera: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_opera)
        val outlook: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_outlook)
        val outlookOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_outlook_official)
        val paypal: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_paypal)
        val paypalOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_paypal_official)
        val pinterest: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pinterest)
        val pinterestOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pinterest_official)
        val qq: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_qq)
        val qzone: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_qzone)
        val reddit: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_reddit)
        val redditOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_reddit_official)
        val renren: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_renren)
        val revatoBookHotel: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_revato_book_hotel)
        val revatoBookHotelOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_revato_book_hotel_official)
        val safari: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_safari)
        val skype: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_skype)
        val skypeOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_skype_official)
        val slack: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_slack)
        val slackOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_slack_official)
        val snapchat: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_snapchat)
        val snapchatOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_snapchat_official)
        val tencent: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_tencent)
        val tiktok: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_tiktok)
        val tiktokOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_tiktok_official)
        val tripadvisor: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_tripadvisor)
        val twitter: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_twitter)
        val twitterOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_twitter_official)
        /**
         * This property is not named after a single service. Nothing in this object maps a browser
         * to a logo, so any fallback to this entry for an unrecognised browser is left to the
         * caller.
         */
        val unknownBrowser: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_unknown_browser)
        val vkontakte: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_vkontakte)
        val wechat: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_wechat)
        val weibo: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_weibo)
        val weiboOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_weibo_official)
        val whatsapp: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_whatsapp)
        val whatsappOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_whatsapp_official)
        /**
         * The property name is a single letter and reads ic_brivelio_x, with xOfficial below
         * reading ic_brivelio_x_official. When tracing where it is used, search for the drawable
         * name, since the bare property name matches far too much.
         */
        val x: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_x)
        val xOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_x_official)
        val yelp: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_yelp)
        val yelpOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_yelp_official)
        val youtube: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_youtube)
        val youtubeOfficial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_youtube_official)
    }

    /** Material icons, for the places that draw a vector image. Back, forward, left and right follow the reading direction. */
    object MaterialIcons {
        val add: ImageVector
            get() = Icons.Filled.Add
        /**
         * Icons.AutoMirrored vectors carry the autoMirror flag, and Compose flips such a vector
         * horizontally when LocalLayoutDirection is Rtl. arrowForward, keyboardArrowLeft and
         * keyboardArrowRight come from the same set. Moving any of these four to Icons.Filled
         * would lose the flip.
         */
        val arrowBack: ImageVector
            get() = Icons.AutoMirrored.Filled.ArrowBack
        /**
         * Taken from Icons.Filled, like add, close, up, down, menu, moreVert and refresh. Vectors
         * from that set carry no autoMirror flag and draw the same in both layout directions.
         */
        val arrowDropDown: ImageVector
            get() = Icons.Filled.ArrowDropDown
        val arrowForward: ImageVector
            get() = Icons.AutoMirrored.Filled.ArrowForward
        /**
         * This ImageVector is separate artwork from Navigation.close and Utilities.close, which
         * are Painters read from the ic_brivelio_close drawable. Moving a call site from one to
         * another changes both the type it receives and the image it draws.
         */
        val close: ImageVector
            get() = Icons.Filled.Close
        val keyboardArrowDown: ImageVector
            get() = Icons.Filled.KeyboardArrowDown
        /**
         * Despite Left in its name, this vector is mirrored in right-to-left layouts, so under Rtl
         * it points right. It means "toward the start edge", not a fixed side of the screen. A
         * caller that needs a fixed left-pointing arrow cannot get one from this property.
         */
        val keyboardArrowLeft: ImageVector
            get() = Icons.AutoMirrored.Filled.KeyboardArrowLeft
        val keyboardArrowRight: ImageVector
            get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
        val keyboardArrowUp: ImageVector
            get() = Icons.Filled.KeyboardArrowUp
        /**
         * Navigation.menu has the same name but is a Painter read from a drawable. The two groups
         * share no source, so the images can differ.
         */
        val menu: ImageVector
            get() = Icons.Filled.Menu
        /**
         * Navigation.menuMoreVertical is the drawable-based counterpart. MaterialIcons has no
         * horizontal overflow entry, so a horizontal one has to come from
         * Navigation.menuMoreHorizontal as a Painter.
         */
        val moreVert: ImageVector
            get() = Icons.Filled.MoreVert
        /**
         * Where a Painter is needed instead, rememberVectorPainter turns any ImageVector from this
         * group into one inside a composable. The getters themselves can still be called outside
         * composition.
         */
        val refresh: ImageVector
            get() = Icons.Filled.Refresh
    }

    /** Arrows, chevrons and the other controls that move between screens. */
    object Navigation {
        /**
         * Unlike MaterialIcons.arrowBack, this painter does not come from the AutoMirrored vector
         * set. Whether it flips in right-to-left layouts depends on the drawable file itself, so
         * check that file before swapping one for the other.
         */
        val arrowBack: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_back)
        /**
         * The Android and Ios variants read separate drawables. Nothing here chooses by platform:
         * the caller picks the property, and a screen on Android gets the Ios artwork if that is
         * the property it reads.
         */
        val arrowBackAndroid: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_back_android)
        val arrowBackDouble: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_back_double)
        val arrowBackIos: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_back_ios)
        val arrowBackSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_back_small)
        val arrowBullet: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_bullet)
        /**
         * Small is a separate drawable, not the plain one scaled. The size drawn on screen still
         * comes from the drawable's intrinsic size or from the size the caller sets with a
         * modifier.
         */
        val arrowDown: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_down)
        val arrowDownSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_down_small)
        val arrowForward: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_forward)
        val arrowForwardAndroid: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_forward_android)
        val arrowForwardDouble: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_forward_double)
        val arrowForwardIos: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_forward_ios)
        val arrowForwardSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_forward_small)
        val arrowUp: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_up)
        val arrowUpSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_up_small)
        /**
         * Chevrons and arrows are separate drawables with no link in code. The chevrons have back,
         * forward, up and down, each in a regular and a Small form. The arrows add Android, Ios
         * and Double forms only for back and forward.
         */
        val chevronBack: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chevron_back)
        val chevronBackSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chevron_back_small)
        val chevronDown: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chevron_down)
        val chevronDownSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chevron_down_small)
        val chevronForward: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chevron_forward)
        val chevronForwardSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chevron_forward_small)
        val chevronUp: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chevron_up)
        val chevronUpSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chevron_up_small)
        /**
         * Reads the same drawable as Utilities.close. closeAlt and closeSmall below also share
         * their files with the Utilities properties of the same names, so replacing one of those
         * three files changes both groups at once.
         */
        val close: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_close)
        val closeAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_close_alt)
        /**
         * Utilities has no closeMedium; it has closeAlt2 and closeAltSmall instead. Code moving
         * from one group to the other cannot assume the same set of close sizes.
         */
        val closeMedium: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_close_medium)
        val closeSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_close_small)
        val menu: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_menu)
        val menuMoreHorizontal: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_menu_more_horizontal)
        val menuMoreVertical: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_menu_more_vertical)
        /**
         * Ascending and descending are two drawables. Nothing here tracks which order is active,
         * so a sort control picks between them from its own state.
         */
        val orderAscending: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_order_ascending)
        val orderDescending: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_order_descending)
        val outlink: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_outlink)
        val submit: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_submit)
        /**
         * swap and swapVertical are separate files. The Utilities sync, syncVertical and
         * syncVerticalAlt entries read other drawables again, so the names do not lead to shared
         * artwork.
         */
        val swap: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_swap)
        val swapVertical: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_swap_vertical)
        /**
         * These read ic_brivelio_zoom_in and ic_brivelio_zoom_out. Utilities.mapZoomIn and
         * mapZoomOut read their own map_zoom files, so the two pairs can look different.
         */
        val zoomIn: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_zoom_in)
        val zoomOut: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_zoom_out)
    }

    /** The products and verticals of the app. */
    object Products {
        /**
         * Products and Utilities overlap. business, car and placeholder here read the same
         * drawables as the Utilities properties with those names, so either path gives the same
         * image, and replacing one of those files changes both.
         */
        val activity: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_activity)
        val ai: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ai)
        val atHome: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_at_home)
        val blog: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_blog)
        val business: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_business)
        val campers: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_campers)
        /**
         * Reads the same file as Utilities.car. Utilities also offers carConvertible, carDoor,
         * carNa, carPartial and carTransmission, which this group does not.
         */
        val car: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_car)
        val cruise: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cruise)
        val deals: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_deals)
        val direct: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_direct)
        val discover: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_discover)
        val essentials: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_essentials)
        val explore: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_explore)
        val ferries: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ferries)
        val flight: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_flight)
        val flightTracker: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_flight_tracker)
        val guides: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_guides)
        val hotel: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_hotel)
        val huddle: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_huddle)
        /**
         * The backticks are needed because package is a Kotlin keyword. Kotlin callers must write
         * them too, as BrivelioIcons.Products.`package`.
         */
        val `package`: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_package)
        /**
         * Reads the same drawable as Utilities.placeholder.
         */
        val placeholder: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_placeholder)
        val planningEssentials: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_planning_essentials)
        val priceAlert: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_price_alert)
        val priceAlertAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_price_alert_alt)
        val rendezvous: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rendezvous)
        val rental: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rental)
        val restaurant: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_restaurant)
        /**
         * The property name and the drawable it reads, ic_brivelio_ground_transfer, do not match.
         * A search for either name alone misses the other, so renaming or removing the file means
         * finding this line by the drawable name.
         */
        val symeTor: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ground_transfer)
        val thingsToDo: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_things_to_do)
        val train: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_train)
        val trips: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_trips)
        val watchlist: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_watchlist)
        val whisky: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_whisky)
    }

    /** Everyday icons: amenities, actions, states and objects. */
    object Utilities {
        /**
         * Many entries in this group come in pairs with an Na suffix, where the Na property reads
         * the drawable with the same name plus _na. Nothing connects a pair at run time. A screen
         * that shows whether something is present picks one property or the other from its own
         * data.
         */
        val ac: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ac)
        val acNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ac_na)
        val addImage: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_add_image)
        val addSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_add_small)
        val airline: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_airline)
        val airportShuttle: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_airport_shuttle)
        val approve: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_approve)
        val arrowAscent: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_ascent)
        val arrowDescent: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_descent)
        val arrowDiverge: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_diverge)
        val arrowExpand: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_expand)
        val arrowMerge: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_merge)
        val arrowRedo: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_redo)
        val arrowReduce: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_reduce)
        val arrowUndo: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_arrow_undo)
        val artGallery: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_art_gallery)
        val autofill: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_autofill)
        /**
         * badgeBestCheapest reads a file of its own; it is not badgeBest and badgeCheapest drawn
         * together. A caller showing both states reads that single property.
         */
        val badgeBest: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_badge_best)
        val badgeBestCheapest: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_badge_best_cheapest)
        val badgeCheapest: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_badge_cheapest)
        val bag: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bag)
        val bagCarryon: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bag_carryon)
        val bagCarryonNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bag_carryon_na)
        val bagChecked: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bag_checked)
        val bagCheckedNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bag_checked_na)
        val bagNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bag_na)
        val bagPersonal: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bag_personal)
        val bagPersonalNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bag_personal_na)
        val bagPurse: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bag_purse)
        val bagPurseNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bag_purse_na)
        val bar: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bar)
        val barNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bar_na)
        val bathrobe: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bathrobe)
        val bathroom: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bathroom)
        val bathroomNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bathroom_na)
        val bathtub: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bathtub)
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
        val building: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_building)
        val bundle: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bundle)
        val bus: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_bus)
        /**
         * Reads the same drawable as Products.business. businessAccount and businessNa read their
         * own files.
         */
        val business: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_business)
        val businessAccount: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_business_account)
        val businessNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_business_na)
        val calculator: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calculator)
        val calendar: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar)
        val calendarAdd: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_add)
        val calendarBlank: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_blank)
        val calendarDateEnd: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_date_end)
        val calendarDateStart: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_date_start)
        val calendarEvent: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_event)
        val calendarFlexible: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_flexible)
        val calendarTime: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_calendar_time)
        val callBell: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_call_bell)
        val callBellNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_call_bell_na)
        val camera: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_camera)
        val cameraNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_camera_na)
        val cancel: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cancel)
        /**
         * Reads the same drawable as Products.car.
         */
        val car: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_car)
        val carConvertible: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_car_convertible)
        val carDoor: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_car_door)
        val caret: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_caret)
        val carNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_car_na)
        val carPartial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_car_partial)
        val carTransmission: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_car_transmission)
        val cashback: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cashback)
        val cashbackLogo: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cashback_logo)
        val cashbackNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cashback_na)
        val casinoChip: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_casino_chip)
        val champagne: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_champagne)
        val chat: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_chat)
        val check: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_check)
        val checkAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_check_alt)
        /**
         * The Alt2 suffix is written two ways in this group. checkAlt2 and syncAlt2 read files
         * ending in _alt2, while closeAlt2 reads one ending in _alt_2. A new Alt2 entry has to
         * match its real file name, not the pattern of its neighbours, or the build fails on the
         * missing id.
         */
        val checkAlt2: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_check_alt2)
        val checkSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_check_small)
        val circle: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_circle)
        val circleAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_circle_alt)
        val city: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_city)
        val clock: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_clock)
        val clockAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_clock_alt)
        /**
         * Shares its drawable with Navigation.close, as closeAlt and closeSmall below share theirs
         * with the Navigation properties of the same names.
         */
        val close: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_close)
        val closeAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_close_alt)
        /**
         * The drawable name has an extra underscore before the 2, unlike checkAlt2 and syncAlt2.
         */
        val closeAlt2: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_close_alt_2)
        val closeAltSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_close_alt_small)
        val closeSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_close_small)
        val clothesHanger: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_clothes_hanger)
        val coffee: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_coffee)
        val coffeeMug: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_coffee_mug)
        val coffeeNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_coffee_na)
        val columns: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_columns)
        val comb: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_comb)
        val compass: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_compass)
        val competitionCars: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_competition_cars)
        val conciergePhone: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_concierge_phone)
        val conciergeText: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_concierge_text)
        val conditioner: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_conditioner)
        val construction: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_construction)
        val contactless: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_contactless)
        val controlTower: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_control_tower)
        val cookie: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cookie)
        val copy: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_copy)
        val cottonSwabs: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cotton_swabs)
        /**
         * Reads ic_brivelio_covid_19_shield, a different file from Externals.covidShield.
         */
        val covid19Shield: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_covid_19_shield)
        val covid19Testing: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_covid_19_testing)
        val creamAndSugar: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cream_and_sugar)
        val creditCard: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_credit_card)
        val creditCardNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_credit_card_na)
        val crib: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_crib)
        val cruisePartial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cruise_partial)
        val curatedCollections: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_curated_collections)
        val currencyPicker: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_currency_picker)
        val dairy: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_dairy)
        val dairyNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_dairy_na)
        val dealLocked: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_deal_locked)
        val dealUnlocked: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_deal_unlocked)
        val deodorant: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_deodorant)
        val distance: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_distance)
        val distanceSeating: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_distance_seating)
        val document: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_document)
        val download: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_download)
        val dragDrop: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_drag_drop)
        val draw: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_draw)
        val durationLong: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_duration_long)
        val durationShort: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_duration_short)
        val earplugs: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_earplugs)
        val eco: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_eco)
        val edit: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_edit)
        val education: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_education)
        val email: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_email)
        /**
         * Five emoji drawables: happy, joyful, neutral, sad and unsure. Nothing here takes a
         * score, so a caller that turns a rating into a face decides the ranges itself.
         */
        val emojiHappy: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_emoji_happy)
        val emojiJoyful: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_emoji_joyful)
        val emojiNeutral: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_emoji_neutral)
        val emojiSad: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_emoji_sad)
        val emojiUnsure: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_emoji_unsure)
        val entertainment: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_entertainment)
        val entertainmentNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_entertainment_na)
        val entry: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_entry)
        val equals: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_equals)
        val exclamation: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_exclamation)
        val exclamationAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_exclamation_alt)
        val facialTissues: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_facial_tissues)
        val fee: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_fee)
        val feminineHygiene: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_feminine_hygiene)
        val filter: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_filter)
        val fitnessCenter: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_fitness_center)
        val fitnessCenterNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_fitness_center_na)
        val flag: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_flag)
        val freeCancellation: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_free_cancellation)
        val fuel: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_fuel)
        val fuelPolicy: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_fuel_policy)
        val funnel: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_funnel)
        val gallery: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_gallery)
        val geolocation: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_geolocation)
        val gift: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_gift)
        val globe: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_globe)
        val globeHeart: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_globe_heart)
        val golf: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_golf)
        val govApproval: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_gov_approval)
        /**
         * Three separate drawables for high, low and medium. The caller decides which level a
         * value falls into.
         */
        val graphHigh: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_graph_high)
        val graphLow: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_graph_low)
        val graphMedium: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_graph_medium)
        val group: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_group)
        val hairDryer: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_hair_dryer)
        val handicap: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_handicap)
        val handicapNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_handicap_na)
        val handSanitizer: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_hand_sanitizer)
        val handSoap: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_hand_soap)
        val help: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_help)
        val hide: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_hide)
        val history: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_history)
        val hotelPartial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_hotel_partial)
        val hourglass: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_hourglass)
        val housekeeping: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_housekeeping)
        val ice: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ice)
        val info: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_info)
        val infoAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_info_alt)
        val insurance: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_insurance)
        val insuranceNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_insurance_na)
        val internet: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_internet)
        val internetNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_internet_na)
        val intimacyKit: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_intimacy_kit)
        val iron: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_iron)
        val ironingBoard: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ironing_board)
        val junkFood: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_junk_food)
        val junkFoodNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_junk_food_na)
        val kettle: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_kettle)
        val key: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_key)
        val kitchenette: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_kitchenette)
        val language: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_language)
        val laptop: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_laptop)
        val lateCheckout: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_late_checkout)
        val laundry: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_laundry)
        val layers: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_layers)
        val lightBulb: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_light_bulb)
        val linens: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_linens)
        val link: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_link)
        val list: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_list)
        val load: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_load)
        val locationMarker: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_location_marker)
        val locationMarkerMulti: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_location_marker_multi)
        val locationPin: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_location_pin)
        val login: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_login)
        val logout: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_logout)
        val loungeAccess: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_lounge_access)
        val luggageRack: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_luggage_rack)
        val manicureFile: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_manicure_file)
        val map: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_map)
        /**
         * Reads map_zoom drawables that are separate from Navigation.zoomIn and zoomOut.
         */
        val mapZoomIn: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_map_zoom_in)
        val mapZoomOut: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_map_zoom_out)
        val marshallSpeaker: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_marshall_speaker)
        val maskRequired: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_mask_required)
        val meal: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_meal)
        val mealNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_meal_na)
        val medal: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_medal)
        val memberRate: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_member_rate)
        val menuDining: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_menu_dining)
        val menuMinibar: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_menu_minibar)
        val metro: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_metro)
        val miniFridge: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_mini_fridge)
        /**
         * minus, minusAlt and minusSmall line up with plus, plusAlt and plusSmall. A control that
         * shows both signs should read matching suffixes so the pair looks alike. addSmall is yet
         * another file.
         */
        val minus: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_minus)
        val minusAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_minus_alt)
        val minusSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_minus_small)
        val music: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_music)
        val nearby: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_nearby)
        val nightlife: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_nightlife)
        val nightlifeNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_nightlife_na)
        val notepad: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_notepad)
        val odometer: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_odometer)
        val officeLocation: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_office_location)
        val openInBrowser: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_open_in_browser)
        val outdoorCafe: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_outdoor_cafe)
        val overallScore: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_overall_score)
        val palmTree: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_palm_tree)
        val paperclip: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_paperclip)
        val park: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_park)
        val parking: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_parking)
        val parkingNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_parking_na)
        /**
         * Each partial property reads a file of its own, separate from bookmark, info and
         * question. No cropping or combining is done in code.
         */
        val partialBookmark: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_partial_bookmark)
        val partialBookmarkAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_partial_bookmark_alt)
        val partialCross: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_partial_cross)
        val partialInfo: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_partial_info)
        val partialQuestion: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_partial_question)
        val passkey: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_passkey)
        val passport: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_passport)
        val pen: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pen)
        val percent: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_percent)
        val personRunning: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_person_running)
        val personWalking: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_person_walking)
        val petFriendly: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pet_friendly)
        val petFriendlyNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pet_friendly_na)
        val phone: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_phone)
        val phoneCall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_phone_call)
        val phoneCallNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_phone_call_na)
        val phoneMobile: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_phone_mobile)
        val phoneMobileNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_phone_mobile_na)
        val phoneNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_phone_na)
        val piggybank: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_piggybank)
        val pillow: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pillow)
        val pin: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pin)
        val pinAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pin_alt)
        /**
         * Reads the same drawable as Products.placeholder.
         */
        val placeholder: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_placeholder)
        val planeJet: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plane_jet)
        val planeLandingBack: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plane_landing_back)
        val planeLandingForward: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plane_landing_forward)
        val planePartial: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plane_partial)
        val planePropeller: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plane_propeller)
        val planeTakeOffBack: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plane_take_off_back)
        val planeTakeOffForward: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plane_take_off_forward)
        val playground: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_playground)
        val plus: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plus)
        val plusAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plus_alt)
        val plusMinus: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plus_minus)
        val plusSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_plus_small)
        val poi: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_poi)
        val pool: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pool)
        val poolNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_pool_na)
        val power: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_power)
        val powerNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_power_na)
        val priceDown: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_price_down)
        val priceUp: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_price_up)
        val print: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_print)
        val quarantine: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_quarantine)
        val question: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_question)
        val questionAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_question_alt)
        val rainDrop: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rain_drop)
        val receipt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_receipt)
        val region: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_region)
        val reset: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_reset)
        val review: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_review)
        val reviewEdit: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_review_edit)
        val roomLarge: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_room_large)
        val roomMedium: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_room_medium)
        val roomService: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_room_service)
        val roomServiceNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_room_service_na)
        val roomSmall: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_room_small)
        val rows: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rows)
        val seal: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_seal)
        val search: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_search)
        val seatExtra: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_seat_extra)
        val seatNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_seat_na)
        val seatPremium: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_seat_premium)
        val seatSelection: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_seat_selection)
        val seatStandard: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_seat_standard)
        val selfTransfer: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_self_transfer)
        val setting: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_setting)
        val sewingKit: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sewing_kit)
        val shampoo: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_shampoo)
        val share: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_share)
        /**
         * share, shareAndroid, shareIos and shareWindows10 are four drawables. As with the Android
         * and Ios arrows in Navigation, nothing here picks one by platform.
         */
        val shareAndroid: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_share_android)
        val shareIos: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_share_ios)
        val shareWindows10: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_share_windows10)
        val shaveKit: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_shave_kit)
        val shopping: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_shopping)
        val shoppingCart: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_shopping_cart)
        val show: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_show)
        val shower: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_shower)
        val showerCap: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_shower_cap)
        val showerGel: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_shower_gel)
        val ski: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ski)
        val smoking: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_smoking)
        val smokingNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_smoking_na)
        val soaps: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_soaps)
        val soda: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_soda)
        val sodaNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_soda_na)
        val spa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_spa)
        val spaNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_spa_na)
        val speedometer: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_speedometer)
        val speedometerAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_speedometer_alt)
        val star: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_star)
        val starAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_star_alt)
        val steamer: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_steamer)
        /**
         * There are drawables only for zero, one and two stops. For a larger count nothing here
         * applies, and the caller has to decide what to show.
         */
        val stopsNone: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_stops_none)
        val stopsOne: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_stops_one)
        val stopsTwo: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_stops_two)
        val storage: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_storage)
        val strictSanitation: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_strict_sanitation)
        val subway: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_subway)
        val suite: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_suite)
        val sunbathing: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sunbathing)
        val sync: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sync)
        val syncAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sync_alt)
        /**
         * Reads a file ending in _alt2, like checkAlt2; closeAlt2 is the one that uses _alt_2.
         */
        val syncAlt2: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sync_alt2)
        val syncVertical: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sync_vertical)
        val syncVerticalAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sync_vertical_alt)
        val taxi: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_taxi)
        val tea: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_tea)
        val temperature: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_temperature)
        val tennis: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_tennis)
        val terrace: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_terrace)
        val thumbsUp: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_thumbs_up)
        val thumbsUpAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_thumbs_up_alt)
        val ticketCheck: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ticket_check)
        val ticketMulti: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ticket_multi)
        val ticketSingle: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ticket_single)
        val ticketTime: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_ticket_time)
        val time: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_time)
        val timer: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_timer)
        val timerWarning: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_timer_warning)
        val toiletPaper: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_toilet_paper)
        val toothbrush: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_toothbrush)
        val toothpaste: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_toothpaste)
        val tournamentBracket: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_tournament_bracket)
        val tours: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_tours)
        val towel: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_towel)
        val trash: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_trash)
        val turntable: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_turntable)
        val tv: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_tv)
        val umbrella: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_umbrella)
        val uniqueStays: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_unique_stays)
        val user: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_user)
        val userAccount: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_user_account)
        val userChild: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_user_child)
        val userFamily: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_user_family)
        val userMinus: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_user_minus)
        val userMulti: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_user_multi)
        val userPlus: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_user_plus)
        val uspReviews: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_usp_reviews)
        val vaccination: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_vaccination)
        val valet: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_valet)
        val verified: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_verified)
        val viewGrid: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_view_grid)
        val viewList: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_view_list)
        val warning: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_warning)
        val warningAlt: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_warning_alt)
        val waterBottle: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_water_bottle)
        val waterGlass: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_water_glass)
        /**
         * wifiBad and wifiNa are separate files, so "bad" and "Na" are two distinct images.
         * bluetooth and bluetoothBad follow the same split without an Na form.
         */
        val wifi: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_wifi)
        val wifiBad: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_wifi_bad)
        val wifiNa: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_wifi_na)
        val wineGlass: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_wine_glass)
        val wineOpener: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_wine_opener)
        val workDesk: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_work_desk)
        val yoga: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_yoga)
    }

    /** Weather conditions. */
    object Weather {
        /**
         * Day and night forms are separate drawables, such as fog and fogNight or partlyCloudy and
         * partlyCloudyNight. Nothing here reads the time of day, so the caller chooses the Night
         * property.
         */
        val cloudy: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cloudy)
        val cloudyOvercast: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_cloudy_overcast)
        val fog: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_fog)
        val fogNight: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_fog_night)
        val hail: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_hail)
        val mist: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_mist)
        val moon: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_moon)
        val partlyCloudy: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_partly_cloudy)
        val partlyCloudyNight: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_partly_cloudy_night)
        val rain: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rain)
        /**
         * Reads ic_brivelio_rain_drops, a different file from Utilities.rainDrop, which has no s.
         */
        val rainDrops: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rain_drops)
        val rainPartlyCloudy: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rain_partly_cloudy)
        val rainPartlyCloudyNight: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_rain_partly_cloudy_night)
        val sleet: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sleet)
        val snow: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_snow)
        val snowflake: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_snowflake)
        val snowWind: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_snow_wind)
        val storm: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_storm)
        val sunHorizon: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sun_horizon)
        val sunMoon: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sun_moon)
        val sunny: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sunny)
        val sunRise: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sun_rise)
        val sunSet: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sun_set)
        /**
         * A drawable of its own; it is not sunny and snowflake layered in code.
         */
        val sunSnowflake: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_sun_snowflake)
        val tornado: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_tornado)
        /**
         * None of the Weather entries has an ImageVector form in MaterialIcons. Because these
         * getters return a Painter and not an id, code that needs an ImageVector has to load the
         * drawable itself with ImageVector.vectorResource inside a composable.
         */
        val windy: Painter
            @Composable get() = painterResource(R.drawable.ic_brivelio_windy)
    }
}
