package com.pelratra.android.trips.summaries.activities

import android.os.Bundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.ActivityQuameFenBinding
import com.pelratra.android.trips.summaries.activities.quamefen.QuameFenFragment

internal class QuameFenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityQuameFenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the existing fragment, so adding only on
        // first creation avoids a second QuameFenFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(binding.fragmentContainer.id, QuameFenFragment(), "QuameFenFragment")
                commit()
            }
        }
    }

    /**
     * Closes the screen after the base logout handling runs.
     */
    override fun onLogout() {
        super.onLogout()
        finish()
    }
}
