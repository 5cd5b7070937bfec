/*
 * Adds an AutoLoginGateFragment through the FragmentManager from the supplied function, passing
 * the request key in its arguments.
 */
package com.pelratra.android.common.data.user.autologin

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

class FragmentAutoLoginTrigger(
    private val fragmentManager: () -> FragmentManager,
) : AutoLoginTrigger {

    /**
     * The manager is fetched at call time; commit() applies the transaction asynchronously.
     */
    override fun triggerFragment(requestKey: Long) {
        fragmentManager().beginTransaction()
            .add(
                AutoLoginGateFragment::class.java,
                bundleOf("requestKey" to requestKey),
                "AutoLoginGateFragment"
            )
            .addToBackStack("gateLogin")
            .commit()
    }
}
