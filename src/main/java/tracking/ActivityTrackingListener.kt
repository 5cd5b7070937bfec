package tracking

import android.app.Activity
import app.user2.CurrentUser
import com.pelratra.android.common.view.BaseActivity

/**
 * What the base activity reports about screens and sign-ins, and whether it keeps to portrait.
 */
interface ActivityTrackingListener {
    fun registerRunwayNineAccountLogin(user: CurrentUser?)

    fun shouldRestrictOrientation(activity: Activity): Boolean

    fun trackFragmentAccess(fragmentName: String)

    fun trackActivityAccess(baseActivity: BaseActivity, activityName: String)
}
