/*
 * Hosts the notifications screen by setting its layout when created; the layout's content is not
 * shown here.
 */
package com.pelratra.android.notifications

import android.os.Bundle
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity

class NotificationsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutResources.notifications_activity)
    }
}
