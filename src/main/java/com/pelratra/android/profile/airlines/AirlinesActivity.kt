package com.pelratra.android.profile.airlines

import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity

/**
 * The profile preferences' airlines screen: it hosts AirlinesFragment, which shares this activity's
 * view model.
 */
class AirlinesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, AirlinesFragment())
                .commit()
        }
    }
}
