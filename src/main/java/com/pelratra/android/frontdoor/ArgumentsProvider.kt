/*
 * Returns the fragment's arguments on each call and throws IllegalStateException naming the
 * fragment when they are null.
 */
package com.pelratra.android.frontdoor

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : (() -> Bundle) {

    override fun invoke(): Bundle =
        checkNotNull(fragment.arguments) {
            "Fragment $fragment has null arguments"
        }
}
