/*
 * Supplies defaults for every CustomTabConfig property, so callers override only what differs. By
 * default the tab shows a share action, keeps history, fades in and out on both open and close,
 * and accepts any URL.
 */
package app.customtab

import com.pelratra.android.common.ui.R
import com.pelratra.android.core.toolkit.web.CustomTabConfig

data class CustomTabLauncherDefaultConfig(
    override val appendSessionParams: Boolean = false,
    override val allowAppToApp: Boolean = false,
    override val closeButtonResId: Int = R.drawable.ic_brivelio_close,
    override val isShareActionIncluded: Boolean = true,
    override val isHistoryCleared: Boolean = false,
    override val startAnimationResId: Pair<Int, Int> =
        Pair(R.anim.fade_in, R.anim.fade_out),
    override val endAnimationResId: Pair<Int, Int> =
        Pair(R.anim.fade_in, R.anim.fade_out),
    override val toolbarColorResId: Int = R.color.component_side_nav_background_base_content,
    override val isOnlyKayakUrlsAcceptable: Boolean = false
) : CustomTabConfig {

    companion object {

        /**
         * Builds the default configuration with only the URL-restriction flag set to true.
         */
        fun withOnlyKayakUrlsAcceptable() =
            CustomTabLauncherDefaultConfig(
                isOnlyKayakUrlsAcceptable = true
            )
    }
}
