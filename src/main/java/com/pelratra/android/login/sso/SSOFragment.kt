/*
 * Shows the SSO login screen, bound to a view model shared with the host activity. When the view
 * model emits its web-view event, the fragment passes the email, code verifier and URL to the
 * login launcher, then closes the activity.
 */
package com.pelratra.android.login.sso

import action.bindTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.SsoFragmentBinding
import com.pelratra.android.web.LoginLauncher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SSOFragment : BaseFragment() {

    private lateinit var binding: SsoFragmentBinding

    /**
     * Activity-scoped, so this is the same instance the host activity holds.
     */
    private val viewModel: SSOViewModel by activityViewModel()

    private val externalAuthLoginActivityLauncher: LoginLauncher by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SsoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's LiveData bindings follow the view lifecycle instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        // The Triple is unpacked in the order the view model builds it, but launch takes the code
        // verifier and URL in a different order.
        viewModel.openSSOWebViewCommand.observe(viewLifecycleOwner) { (email, codeVerifier, url) ->
            externalAuthLoginActivityLauncher.launch(email, viewModel.eventInvoker, url, codeVerifier)
            // Finishing here removes the SSO screen once the external login has been launched.
            requireActivity().finish()
        }
        viewModel.commandAction.bindTo(this)
    }
}
