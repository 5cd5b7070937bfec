/*
 * Hosts one list fragment, supplied by the subclass, in the base list layout. The bottom system
 * bar inset becomes a bottom margin on the fragment container. The fragment is added only on first
 * creation.
 */
package com.pelratra.android.common.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelratra.android.appbase.R

abstract class BaseListActivity<T : BaseListFragment<*>> : BaseActivity() {

    abstract fun getFragment(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_list_activity)

        findViewById<View>(R.id.fragment)?.let { fragment ->
            ViewCompat.setOnApplyWindowInsetsListener(fragment) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The cast throws if the container's layout params are not margin params.
                val mlp = v.layoutParams as ViewGroup.MarginLayoutParams

                mlp.bottomMargin = bars.bottom
                v.layoutParams = mlp

                // Consuming the insets stops them being passed on to the container's children.
                WindowInsetsCompat.CONSUMED
            }
        }

        // After recreation the fragment manager restores the old fragment, so getFragment is only
        // called on a fresh start and no duplicate is added.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment, getFragment())
                    .commit()
        }
    }
}
