/*
 * Hosts ChangeRealNameFragment in the fragment container of change_name_activity, sets the
 * container's margins from the system-bar and display-cutout insets, and defines the extra keys
 * under which the fragment returns the edited first and last names.
 */
package com.pelratra.android.profile.account.realname

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelratra.android.R
import com.pelratra.android.account.AccountRemixActivity

class ChangeRealNameActivity : AccountRemixActivity() {

    companion object {

        const val EXTRA_FIRST_NAME = "ChangeRealNameActivity.EXTRA_FIRST_NAME"
        const val EXTRA_LAST_NAME = "ChangeRealNameActivity.EXTRA_LAST_NAME"
    }

    /**
     * Apply window insets as margins of the fragment container
     */
    private fun setInsets() {
        // The !! throws if the layout has no such container. Returning CONSUMED keeps the insets
        // from reaching the container's children, so they are not applied twice.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.fragment)!!) { view, windowInsets ->
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = systemInsets.left
            lp.rightMargin = systemInsets.right
            lp.topMargin = systemInsets.top
            lp.bottomMargin = systemInsets.bottom

            view.layoutParams = lp
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.change_name_activity)
        // Must follow setContentView, since the listener looks up the container view.
        setInsets()

        // With a saved bundle the fragment manager restores the fragment itself, so adding it
        // again would stack a duplicate.
        if (bundle == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment, ChangeRealNameFragment())
                .commit()
        }
    }
}
