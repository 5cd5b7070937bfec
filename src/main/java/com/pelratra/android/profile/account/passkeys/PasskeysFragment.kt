/*
 * Shows the user's passkeys in a list and lets them add a new passkey or revoke an existing one; a
 * user who is not logged in is sent through a login challenge first. The fragment only renders
 * state and forwards taps: it observes LiveData on a PasskeysViewModel shared with the passkeys
 * navigation graph, and it passes the add menu item, the empty-state button and each row's revoke
 * tap back to that view model. Adding and revoking both go through AutoLoginGate, which runs the
 * view model call as its success callback. Revoking also needs doIfOnline and a confirmed dialog.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.pelratra.android.profile.account.passkeys

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemListAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.bindListAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.listItemAdapter
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.databinding.PasskeysFragmentBinding
import com.pelratra.android.profile.places.DividerItemDecoration2
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import navigation.navigateBack
import org.koin.android.ext.android.get
import org.koin.androidx.navigation.koinNavGraphViewModel
import navigation.NavigationType as NavigationButtonType

class PasskeysFragment : BaseFragment(), NavigationHost by NavigationController(
    NavigationButtonType.NAVIGATION_CLOSE,
    LannenexActivityInfoImpl(Vertical.PROFILE, "account", "passkeys"),
) {

    /**
     * Backing field for binding; it is non-null only from onCreateView until onDestroyView.
     */
    private var _binding: PasskeysFragmentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: PasskeysFragmentBinding get() = _binding!!

    // Shared with the passkeys navigation graph back stack entry
    private val viewModel by koinNavGraphViewModel<PasskeysViewModel>(R.id.passkeysFragment)
    /**
     * These three dependencies are resolved from Koin on first use rather than at construction.
     */
    private val loginChallengeLauncher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<LoginChallengeLauncher>() }
    private val autoLoginGate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AutoLoginGate>() }
    private val coroutineDispatchers by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CoroutineDispatchers>() }

    /**
     * Runs after the user taps Delete; the revoke request reaches the view model only through the
     * gate's success callback.
     */
    private fun confirmRevokePassKeyClicked(credentialId: String) {
        autoLoginGate.gateAutoLoginIfNeeded(this, successAction = {
            viewModel.revokeCredential(credentialId)
        })
    }

    /**
     * Each PasskeyViewHolder receives this as its revoke callback. The dialog cannot be dismissed
     * by tapping outside it, so the user must choose Delete or Cancel. Cancel has a null listener,
     * so it only closes the dialog.
     */
    fun onRevokePasskeyClicked(credentialId: String) {
        doIfOnline {
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.ACCOUNT_REVOKE_PASSKEY_DIALOG_TITLE)
                .setMessage(R.string.ACCOUNT_REVOKE_PASSKEY_DIALOG_BODY)
                .setPositiveButton(R.string.DELETE) { _, _ ->
                    confirmRevokePassKeyClicked(credentialId)
                }
                .setNegativeButton(R.string.CANCEL, null)
                .setCancelable(false)
                .show()
        }
    }

    // After the login challenge, stay only if the user ended up signed in
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (loginController.isUserSignedIn) {
            viewModel.fetchPasskeys()
        } else {
            navigateBack()
        }
    }

    /**
     * Sets the root constraint layout's bottom margin to the bottom system bar inset so the
     * content ends above the navigation bar.
     */
    private fun setInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.parentConstraintLayout) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (v.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = systemBarsInsets.bottom
            // Assigning the same params again requests a new layout so the changed margin takes
            // effect.
            v.layoutParams = v.layoutParams
            // Consuming the insets stops them from reaching child views, so the children don't
            // apply the bottom inset a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * The provider is tied to viewLifecycleOwner at RESUMED, so the menu is present only while the
     * view is resumed and goes away with the view.
     */
    private fun setupMenu() {
        val menuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.actionbar_passkeys, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                val add = menu.findItem(R.id.add)
                // A null value, meaning the list has not loaded yet, hides the Add item. The
                // observer on listAvailable calls invalidateMenu, which reruns this check.
                add.isVisible = viewModel.listAvailable.value ?: false
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.add -> {
                        setupPasskey()
                        true
                    }

                    else -> false
                }
            }
        }

        (requireActivity() as ComponentActivity).addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    /**
     * Used by both the menu item and the empty-state button. The button is disabled before the
     * gate runs and enabled again on success or failure, which stops repeated taps from starting
     * overlapping setups. The callbacks switch to the main dispatcher because they touch views.
     */
    private fun setupPasskey() {
        autoLoginGate.gateAutoLoginIfNeeded(
            this@PasskeysFragment,
            preGateAction = {
                withContext(coroutineDispatchers.main) { binding.btnEmptyStateSetupPasskey.isEnabled = false }
            },
            successAction = {
                withContext(coroutineDispatchers.main) { binding.btnEmptyStateSetupPasskey.isEnabled = true }
                viewModel.setupPasskey(requireActivity())
            },
            failureCleanupAction = {
                withContext(coroutineDispatchers.main) { binding.btnEmptyStateSetupPasskey.isEnabled = true }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = PasskeysFragmentBinding.inflate(inflater, container, false)
        // If the drawable does not resolve, getDrawable returns null and the list is shown without
        // dividers.
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider_border_default
        )?.let {
            binding.rvPasskeys.addItemDecoration(
                DividerItemDecoration2(it)
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding because the fragment instance can outlive its view, for example while
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInsets()
        setupMenu()
        // A single default view type; every row is a PasskeyViewHolder that calls
        // onRevokePasskeyClicked.
        val adapter: ItemListAdapter<PasskeysAdapterItemModel> = listItemAdapter {
            defaultViewHolder { parent ->
                PasskeyViewHolder(parent, ::onRevokePasskeyClicked)
            }
        }
        binding.rvPasskeys.adapter = adapter
        // The hero image, the two texts and the setup button of the empty state are shown or
        // hidden together.
        viewModel.getEmpty().observe(viewLifecycleOwner) { isEmpty ->
            val visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.passkeysHero.visibility = visibility
            binding.tvEmptyStateTitle.visibility = visibility
            binding.tvEmptyStateDescription.visibility = visibility
            binding.btnEmptyStateSetupPasskey.visibility = visibility
        }
        binding.btnEmptyStateSetupPasskey.setOnClickListener { setupPasskey() }
        // This does the reverse for the page description and the list. invalidateMenu makes
        // onPrepareMenu recompute whether Add is visible.
        viewModel.listAvailable.observe(viewLifecycleOwner) { visible ->
            val visibility = if (visible) View.VISIBLE else View.GONE
            binding.tvPageDescription.visibility = visibility
            binding.rvPasskeys.visibility = visibility
            (requireActivity() as ComponentActivity).invalidateMenu()
        }
        viewModel.getAdapterItems().bindListAdapter(viewLifecycleOwner, adapter)
        viewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            val visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.loading.visibility = visibility
        }
        // The three dialog commands map view-model errors onto BaseFragment's shared dialogs.
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(true)
        }
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog(true)
        }
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showExpectedErrorDialog(it)
        }
        viewModel.snackbarMessageCommand.observe(viewLifecycleOwner) {
            Snackbar.make(binding.root, it.message, it.duration.length).show()
        }
        // The view model can close this screen through this command, the same way a failed login
        // does.
        viewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            navigateBack()
        }

        registerNavigation(this, viewModel, binding)
        // A logged-in user gets the list straight away. Otherwise the login challenge is launched,
        // and loginLauncher handles its result.
        if (isUserLoggedIn) {
            viewModel.fetchPasskeys()
        } else {
            // A non-null savedInstanceState means the view was recreated while the user was still
            // logged out. In that case the fragment leaves the screen rather than launching a
            // second login challenge.
            if (savedInstanceState == null) {
                loginChallengeLauncher.launchLoginChallenge(
                    requireActivity(),
                    LoginChallengeType.LOG_IN,
                    LannenexLoginPayloadEventInvoker.PASSKEYS,
                    null,
                    loginLauncher
                )
            } else {
                navigateBack()
            }
        }
    }
}
