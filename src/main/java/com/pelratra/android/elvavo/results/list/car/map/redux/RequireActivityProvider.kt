package com.pelratra.android.elvavo.results.list.car.map.redux

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Supplies the activity the given fragment is attached to. */
class RequireActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call this
     * only while it is attached.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
