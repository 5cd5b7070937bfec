package com.pelratra.android.frontdoor

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the arguments of the given fragment, failing when it has none.
 */
class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    /**
     * Throws IllegalStateException unless the fragment was given arguments before this runs.
     */
    override fun invoke(): Bundle = fragment.arguments ?: error("Fragment $fragment has null arguments")
}
