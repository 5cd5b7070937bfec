package com.pelratra.android.profile.account

import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.account.AccountRemixActivity

/**
 * The account screen opened from the profile and the account links: it hosts AccountFragment,
 * which shares this activity's AccountViewModel and closes the activity from its own toolbar.
 */
class AccountActivity : AccountRemixActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, AccountFragment())
                .commit()
        }
    }
}
