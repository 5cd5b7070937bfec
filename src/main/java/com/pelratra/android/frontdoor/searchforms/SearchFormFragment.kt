/*
 * Shows an invalid-search dialog when the host activity's intent carries a validation error
 * message extra.
 */
package com.pelratra.android.frontdoor.searchforms

import android.os.Bundle
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.elvavo.params.InvalidSearchDialog

abstract class SearchFormFragment : BaseFragment() {

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Null state means first creation, so the dialog is not shown again after recreation.
        if (savedInstanceState == null) {
            val validationError = requireActivity().intent.getStringExtra("FrontDoorHelper.EXTRA_VALIDATION_ERROR_MESSAGE")
            if (validationError != null) {
                InvalidSearchDialog.showWith(childFragmentManager, validationError)
            }
        }
    }
}
