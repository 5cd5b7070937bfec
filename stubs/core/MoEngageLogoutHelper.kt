// Stand-in for the MoEngage SDK's logout call (no registry serves the SDK): forgets the user the
// app identified.
package core

import android.content.Context
import app.user.UserTracker

object MoEngageLogoutHelper {
    fun logoutUser(context: Context) {
        UserTracker.uniqueId = null
    }
}
