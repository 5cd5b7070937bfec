package com.pelratra.android.profile.airports

import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity

/**
 * The profile preferences' airports screen: it hosts AirportsFragment, which shares this activity's
 * view model.
 */
class AirportsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, AirportsFragment())
                .commit()
        }
    }
}
