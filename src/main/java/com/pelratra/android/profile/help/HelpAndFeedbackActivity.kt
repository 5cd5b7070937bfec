/*
 * Hosts the help and feedback screen: it inflates the data-bound layout, attaches HelpViewModel to
 * it, and passes the view model's action events on through bindTo. When the view model asks to
 * contact support, it opens the support path from the legal settings in a website.
 */
package com.pelratra.android.profile.help

import android.os.Bundle
import action.bindTo
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.databinding.ActivityHelpAndFeedbackBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpAndFeedbackActivity : BaseActivity() {

    private val viewModel: HelpViewModel by viewModel()
    private val legalConfig: LegalSettings by inject()
    private val websiteLauncher: WebsiteLauncher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityHelpAndFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewModel = viewModel
        // Needed so LiveData used in the layout's bindings updates the views.
        binding.lifecycleOwner = this

        viewModel.action.bindTo(this)

        viewModel.contactSupportCommand.observe(this) {
            // The view model only signals the click; the URL and how it is opened are decided
            // here.
            websiteLauncher.openUrl(this, legalConfig.supportPath)
        }
    }
}
