/*
 * Times each BaseFragment from just before it is created until its view exists, keeping the open
 * trace handle in a weak map keyed by the fragment between the two lifecycle callbacks.
 */
package com.pelratra.android.common.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.common.view.tab.BaseFragment
import app.init.trace.endTrace
import app.init.trace.startTrace
import java.util.WeakHashMap

class FragmentTraceCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    private val fragmentsTraceMap = WeakHashMap<Fragment, Any?>()

    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (f is BaseFragment) {
            // Trace names take the form "SomeFragment-creation".
            fragmentsTraceMap[f] = startTrace(f::class.simpleName + "-creation")
        }
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        // remove both reads and clears the entry, so a later view creation for the same fragment
        // ends nothing. A null handle is skipped.
        fragmentsTraceMap.remove(f)?.let {
            endTrace(it)
        }
    }
}
