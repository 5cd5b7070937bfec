/*
 * Screen that shows the real-name editing fragment inside the change_name_activity layout. The
 * fragment is added only on a fresh start; after recreation the fragment manager restores it
 * itself, so adding it again would stack a duplicate.
 */
package com.pelratra.android.preferences.realname

import android.os.Bundle
import com.cf.flightsearch.R
import com.pelratra.android.account.AccountBaseActivity

class ChangeRealNameActivity : AccountBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_name_activity)
        if (savedInstanceState == null) {
            supportFragmentManager.a()
                    .b(R.id.fragment, ChangeRealNameFragment())
                    .c()
        }
    }

    companion object {
        const val EXTRA_FIRST_NAME = "ChangeRealNameActivity.EXTRA_FIRST_NAME"
        const val EXTRA_LAST_NAME = "ChangeRealNameActivity.EXTRA_LAST_NAME"
    }

}
