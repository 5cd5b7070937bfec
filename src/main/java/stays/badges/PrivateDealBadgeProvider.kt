/*
 * Supplies fixed resource ids for the private deal badge: a deals icon, its label and a positive
 * badge colour. Only the text colour depends on the app configuration.
 */
package stays.badges

import badge.BadgeResources
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources

class PrivateDealBadgeProvider(private val buildConfigHelper: AppConfiguration) : BadgeResources {

    override val drawableResId: Int
        get() = AppResources.DrawableResources.ic_brivelio_deals

    override val stringResId: Int
        get() = AppResources.StringResources.STAYS_BADGE_LABEL_PRIVATE_DEAL

    override val textColorResId: Int
        get() = if (buildConfigHelper.isMomondo) {
            AppResources.ColorResources.privateDealsColor
        } else {
            AppResources.ColorResources.foreground_neutral_default
        }

    override val badgeColorResId: Int
        get() = AppResources.ColorResources.foreground_positive_default
}
