/*
 * Function object that hands back the same wrapped fragment on every call.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.fragment.app.Fragment

internal class SummaryFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
