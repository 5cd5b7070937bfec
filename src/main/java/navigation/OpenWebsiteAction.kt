/*
 * An Action that, when executed, gives its fixed URL and the given activity to WebsiteLauncher and
 * ignores the fragment argument.
 */
package navigation

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.util.WebsiteLauncher

/** Opens [url] in the browser. */
class OpenWebsiteAction(
    private val websiteLauncher: WebsiteLauncher,
    private val url: String,
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        websiteLauncher.openUrl(activity, url)
    }
}
