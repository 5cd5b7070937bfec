/*
 * Reads the form context from the launching intent, falling back to None, passes it to the
 * activity-scoped view model, then installs the form fragment. The fragment asks for its view
 * model with this activity as owner, so both share the instance updated here.
 */
package com.pelratra.android.frontdoor.searchforms.symetor

import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.frontdoor.searchforms.SearchFormActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SymeTorSearchFormActivity : SearchFormActivity() {

    private val viewModel by viewModel<SymeTorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ground_transfer_search_form_activity)
        addOnBackPressCallback()
        val context = intent.getParcelableExtra<SymeTorSearchFormContext>("FrontDoorHelper.EXTRA_GROUND_TRANSFER_FORM_CONTEXT")
            ?: SymeTorSearchFormContext.None

        viewModel.updateContext(context)

        supportFragmentManager.beginTransaction()
            .replace(R.id.searchFormFragment, SymeTorFormFragment(), FRAGMENT_TAG)
            .commit()
    }

    companion object {

        private const val FRAGMENT_TAG = "SymeTorSearchFormActivity.FRAGMENT"

    }

}
