/*
 * Shows one cookie's name, value, domain, path and expiration in a themed dialog with delete and
 * cancel buttons. The values come from a view model tied to this dialog's back stack entry and
 * built from the navigated cookie. A delete click goes to that model. When its refreshListCommand
 * fires, the dialog tells the cookie management screen's shared model to refresh and then closes.
 */
package com.pelratra.android.cookiemanagement.regular

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pelratra.android.cookiemanagement.CookieManagementViewModel
import com.pelratra.android.cookiemanagement.R
import databinding.RegularCookieDeleteBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf

class RegularCookieDeleteDialogFragment : DialogFragment() {
    private val args: CookieDeleteDialogArgs by navArgs()

    // Scoped to this dialog's back stack entry, created with the cookie from the arguments
    private val model: RegularCookieDeleteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved on first use in onViewCreated; getBackStackEntry throws if this destination is
        // not on the back stack.
        resolveViewModel(
            scope = getKoinScope(),
            vmClass = RegularCookieDeleteViewModel::class,
            viewModelStore = findNavController().getBackStackEntry(R.id.regularCookieDeleteFragment).viewModelStore,
            extras = defaultViewModelCreationExtras,
        ) { parametersOf(args.cookieInfo) }
    }

    // Shared with the cookie management screen's back stack entry
    private val parentModel: CookieManagementViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            scope = getKoinScope(),
            vmClass = CookieManagementViewModel::class,
            viewModelStore = findNavController().getBackStackEntry(R.id.cookieManagementFragment).viewModelStore,
            extras = defaultViewModelCreationExtras,
        )
    }

    private var _binding: RegularCookieDeleteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Supplies its own dialog so the alert theme overlay styles the window.
        return androidx.activity.ComponentDialog(requireContext(), R.style.ThemeOverlay_Kayak_MaterialAlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RegularCookieDeleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old views be collected while the fragment instance lives
        // on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View setup
        with(binding) {
            cookieName.text = model.cookieName
            cookieValue.text = model.cookieValue
            cookieDomain.text = model.cookieDomain
            cookiePath.text = model.cookiePath
            cookieExpiration.text = model.getCookieExpiration(view.context)
        }
        binding.deleteButton.setOnClickListener { model.onDeleteButtonClicked() }
        // Bound to the view lifecycle so a recreated view never stacks a second observer.
        model.refreshListCommand.observe(viewLifecycleOwner) {
            parentModel.refreshCommand.call()
            // Allowing state loss avoids an exception if the dialog closes after its state was
            // saved.
            dismissAllowingStateLoss()
        }

        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }
}
