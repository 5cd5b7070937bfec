/*
 * Sets its content view from a layout resource and has no logic of its own.
 */
package com.pelratra.android.profile.ccpa

import android.os.Bundle
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity

class DoNotSellMyInformationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.do_not_sell_my_information_activity)
    }
}
