/*
 * Hosts a list screen that gets a new PushNotificationFragment each time getFragment is called.
 */
package com.pelratra.android.notifications.push

import com.pelratra.android.common.view.BaseListActivity

class PushNotificationActivity : BaseListActivity<PushNotificationFragment>() {
    override fun getFragment(): PushNotificationFragment = PushNotificationFragment()
}
