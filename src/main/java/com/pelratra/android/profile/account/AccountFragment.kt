/*
 * Shows the account screen and turns commands from an activity-scoped AccountViewModel into
 * activity launches, snackbars and navigation. The data-bound layout reads the ViewModel directly.
 * onViewCreated subscribes to the ViewModel's command LiveData for the view's lifetime, and each
 * command starts a screen either plainly or through one of four result launchers. Results flow
 * back into the ViewModel: the email, real-name and phone flows hand over the raw ActivityResult,
 * while the passkeys and password flows only trigger a preference refetch. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.pelratra.android.profile.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.ActionDirections
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.databinding.AccountFragmentBinding
import com.pelratra.android.login.LoginIntentBuilder
import com.pelratra.android.login.phone.EnterPhoneNumberActivity
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.preferences.password.ChangePasswordActivity
import com.pelratra.android.profile.account.realname.ChangeRealNameActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : BaseFragment() {
    /**
     * Held only while the view exists and cleared in onDestroyView, so the fragment does not keep
     * the old view tree alive.
     */
    private var _binding: AccountFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only from
     * view-lifecycle code.
     */
    private val binding get() = _binding!!

    // Shared with the hosting activity's ViewModelStore
    private val viewModel: AccountViewModel by viewModel(ownerProducer = { requireActivity() })

    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor by inject()
    private val mainActivityIntentBuilder: MainActivityIntentBuilder by inject()
    private val enterEmailBuilder: LoginIntentBuilder by inject()

    /**
     * The launchers are registered as field initializers because the Activity Result API requires
     * registration before the fragment is started. This callback passes the whole ActivityResult,
     * with its result code and data, to the ViewModel.
     */
    private val addEmailActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.onAddEmailAddressResult(it)
    }

    /**
     * Shared by the passkeys and change-password flows. The callback ignores the result code, so
     * any return, even a cancel, refetches preferences.
     */
    private val simpleRefreshActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.fetchUserPreferences()
    }

    private val changeRealNameActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.handleRealNameChange(it)
    }

    private val addPhoneNumberActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.onAddPhoneNumberResult(it)
    }

    /**
     * Looked up by id inside the included toolbar layout on each access. The non-null assertion
     * throws if that layout lacks the id.
     */
    val toolbar: Toolbar
        get() = binding.toolbarFragment.findViewById<Toolbar>(AppResources.ViewIds.toolbar)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AccountFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's LiveData bindings update only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The safe call skips the listener when the inflated layout has no passkey row.
        binding.setupPasskeyRow?.setOnClickListener { viewModel.setupPasskeyRowClick(requireActivity()) }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed and
        // re-adds them in the next onViewCreated, so no observer outlives its binding.
        viewModel.deleteAccountClicked.observe(viewLifecycleOwner) {
            startActivity(
                mainActivityIntentBuilder.buildMainActivityIntent(
                    requireContext(),
                    ActionDirections.actionToDeleteAccount()
                )
            )
        }
        viewModel.showSnackbarCommand.observe(viewLifecycleOwner) {
            // rootView comes from BaseFragment and may be null, in which case the message is
            // dropped. A null message is shown as empty text.
            val rootView = rootView
            if (rootView != null) {
                Snackbar.make(rootView, it.orEmpty(), applicationSettings.longSnackbarTime).show()
            }
        }
        viewModel.addOrEditEmailClicked.observe(viewLifecycleOwner) {
            addEmailActivityForResult.launch(
                enterEmailBuilder.buildIntent(
                    requireContext(),
                    null,
                    null,
                    lannenexActivityInfoExtractor.extractActivityInfo(requireActivity())
                )
            )
        }
        viewModel.showPasskeysCommand.observe(viewLifecycleOwner) {
            simpleRefreshActivityForResult.launch(
                mainActivityIntentBuilder.buildMainActivityIntent(
                    requireContext(),
                    ActionDirections.actionPasskeys(),
                    null
                )
            )
        }
        viewModel.changeRealNameCommand.observe(viewLifecycleOwner) {
            changeRealNameActivityForResult.launch(Intent(requireContext(), ChangeRealNameActivity::class.java))
        }
        // The command value is destructured into phone number and edit type, which reach
        // EnterPhoneNumberActivity through its intent factory.
        viewModel.addPhoneNumberCommand.observe(viewLifecycleOwner) { (phoneNumber, editType) ->
            addPhoneNumberActivityForResult.launch(
                EnterPhoneNumberActivity.createIntent(
                    requireContext(),
                    phoneNumber,
                    editType
                )
            )
        }
        viewModel.simpleActivityLaunchCommand.observe(viewLifecycleOwner) { activityClass ->
            startActivity(Intent(requireContext(), activityClass!!.java))
        }
        viewModel.changePasswordCommand.observe(viewLifecycleOwner) {
            simpleRefreshActivityForResult.launch(
                Intent(
                    requireContext(),
                    ChangePasswordActivity::class.java
                )
            )
        }

        toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        // The navigation icon finishes the whole hosting activity rather than popping this
        // fragment. The safe call does nothing once the fragment is detached.
        toolbar.setNavigationOnClickListener { activity?.finish() }

        // Runs only on first creation. When the fragment is restored from saved state, the call is
        // skipped, relying on the activity-scoped ViewModel, which outlives configuration changes.
        if (savedInstanceState == null) {
            viewModel.updateUI()
        }
    }
}
