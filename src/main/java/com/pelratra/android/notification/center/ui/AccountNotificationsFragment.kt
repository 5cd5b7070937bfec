/*
 * Shows the account's notifications in a bottom sheet that opens fully expanded a fixed gap below
 * the top of the screen. Its list stacks an optional push-permission prompt row above the
 * notifications. The view model supplies LiveData for the notifications, the permission state,
 * loading, errors and close requests. onViewCreated wires every observer and listener before it
 * calls viewModel.init. Toolbar actions, row taps, swipes and pull-to-refresh are all forwarded to
 * the view model.
 */
package com.pelratra.android.notification.center.ui

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemListAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.lazyListAdapter
import com.pelratra.android.notification.center.R
import com.pelratra.android.notification.center.databinding.AccountNotificationsBottomSheetBinding
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import com.pelratra.android.notification.center.ui.accountnotificationsadapter.AccountNotificationViewHolder
import com.pelratra.android.notification.center.ui.accountnotificationsadapter.NotificationsPermissionsItem
import com.pelratra.android.notification.center.network.response.AccountNotification
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pushpermission.PushPermissionContext
import pushpermission.PushPermissionTracker
import notification.center.NotificationCenterTracker

/**
 * Navigation hosting is delegated to a NavigationController that carries this screen's tracking
 * identifiers.
 */
class AccountNotificationsFragment :
    BottomSheetDialogFragment(),
    NavigationHost by NavigationController(
        lannenexActivityInfo = LannenexActivityInfoImpl(Vertical.UNKNOWN, "notification-center", "account-notifications")
    ) {

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy alive.
     */
    private var _binding: AccountNotificationsBottomSheetBinding? = null

    private val binding: AccountNotificationsBottomSheetBinding
        get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView." }

    /**
     * Resolved once on first use and read by both onCreateDialog and onViewCreated, so the sheet's
     * top gap and its height stay consistent.
     */
    private val topOffset: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelOffset(R.dimen.gap_xxxx_large)
    }

    /**
     * A tap forwards the handler's receiver and the current context to the view model.
     */
    private val notificationsAdapter: ItemListAdapter<AccountNotification> by lazyListAdapter {
        defaultViewHolder(::AccountNotificationViewHolder)
        onClick { viewModel.notificationClicked(requireContext(), this) }
    }

    /**
     * Holds either zero items or the single permission prompt; setupAdapters keeps it at one item
     * or fewer.
     */
    private val notificationsPermissionsAdapter: DefaultMutableAnyAdapter<NotificationsPermissionsItem> by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        DefaultMutableAnyAdapter()
    }

    /**
     * The permission adapter comes first, so the prompt renders above the notifications.
     */
    private val concatAdapter: ConcatAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ConcatAdapter(notificationsPermissionsAdapter, notificationsAdapter)
    }
    private val lannenexTracker: NotificationCenterTracker by inject()
    internal val viewModel: AccountNotificationsViewModel by viewModel {
        // A missing "filter" argument or one of another type yields null, which is still passed as
        // the parameter; instances created by show() have no arguments, so their filter is null.
        val filter = arguments?.get("filter") as? AccountNotificationFilter
        parametersOf(filter)
    }

    /**
     * Built once, so the same instance is re-added whenever the prompt reappears.
     */
    private val notificationsPermissionsItem: NotificationsPermissionsItem by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        NotificationsPermissionsItem(
            onClick = { requestNotificationsPermission() },
            allowPermissionAction = AllowPermissionAction(viewModel)
        )
    }

    private val lannenexPushNotificationPermissionTracker: PushPermissionTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the style must be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.NotificationsCenterBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment producing a BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                expandedOffset = topOffset
                state = BottomSheetBehavior.STATE_EXPANDED
                // With fit-to-contents off, the expanded position uses expandedOffset instead of
                // the content height. Skipping the collapsed state makes a downward drag go
                // straight to hidden.
                isFitToContents = false
                skipCollapsed = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AccountNotificationsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The cast requires the host activity to be a BaseActivity; any other host throws here.
        viewModel.onRequestPermissionsResult(
            activity = requireActivity() as BaseActivity,
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so a permission change made outside the app is reflected
        // when the user returns.
        viewModel.recheckPushNotificationsPermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.model = viewModel
        setupAccountNotificationsToolbar(binding.toolbar)
        setupList(binding.notificationsList)
        setupAdapters()
        setupSwipeToRefreshListener()
        listenForErrors()
        listenForClose()
        // Sizes the sheet to fill from the offset to the bottom of the screen. For example, a
        // 2000px screen with a 200px offset gives a height of 1800px.
        binding.root.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels - topOffset
        binding.emptyDescription.text = context?.let { viewModel.emptyDescriptionResId(it) }.toString()
        // Called last, after every observer and listener is attached.
        viewModel.init()
    }

    private fun setupAccountNotificationsToolbar(toolbar: MaterialToolbar) {
        // Dismissing with state loss allowed lets this work even after the fragment's state has
        // been saved.
        toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }

        // Returning true marks the two known items as handled; any other item falls through as
        // unhandled.
        toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            return@setOnMenuItemClickListener when (menuItem.itemId) {
                R.id.deleteAll -> {
                    viewModel.deleteAllNotifications()
                    true
                }

                R.id.markAllRead -> {
                    viewModel.markAllNotificationsAsRead()
                    true
                }

                else -> false
            }
        }

        // The colour span covers the whole title, from 0 to its length, so the destructive action
        // stands out in the menu.
        val deleteAllItemTitleSpannable = SpannableString(
            getString(R.string.NOTIFICATIONS_CENTER_ACTION_DELETE_ALL)
        ).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.foreground_negative_default
                    )
                ),
                0,
                length,
                0
            )
        }
        toolbar.menu.findItem(R.id.deleteAll).apply {
            title = deleteAllItemTitleSpannable
        }
    }

    private fun setupAdapters() {
        // With permission missing and the adapter empty, the prompt is added; a second true
        // emission adds nothing because the count is already 1. A later false emission removes the
        // item at index 0, which is the only item the adapter can hold.
        viewModel.notificationsMissingShow.observe(viewLifecycleOwner, Observer { missingPushPermission ->
            if (missingPushPermission && notificationsPermissionsAdapter.itemCount == 0) {
                notificationsPermissionsAdapter.addItem(notificationsPermissionsItem)
            }

            val areItemsInAdapter = notificationsPermissionsAdapter.itemCount > 0
            if (areItemsInAdapter && !missingPushPermission) {
                notificationsPermissionsAdapter.removeItem(0)
            }
        })

        viewModel.notifications.observe(viewLifecycleOwner, Observer { notifications ->
            binding.emptyLayout.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
            notificationsAdapter.submitList(notifications)
            if (notifications.isNotEmpty()) {
                // The layout-change listener is attached only on emissions that carry
                // notifications.
                binding.notificationsList.addOnLayoutChangeListener(NotificationsLayoutChangeListener(this))
            }
        })
    }

    private fun setupList(recyclerView: RecyclerView) {
        recyclerView.apply {
            adapter = concatAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        setupSwipeToDelete(recyclerView)
    }

    private fun setupSwipeToDelete(recyclerView: RecyclerView) {
        // The callback receives the fragment and a context; the helper attaches it to the same
        // list that the concat adapter feeds.
        ItemTouchHelper(SwipeToDeleteCallback(this, requireContext())).attachToRecyclerView(recyclerView)
    }

    private fun setupSwipeToRefreshListener() {
        // Pull-to-refresh only starts once the list is scrolled to its top
        binding.swipeToRefresh.setOnChildScrollUpCallback { _, _ ->
            binding.notificationsList.canScrollVertically(-1)
        }

        // The spinner follows the view model's loading state, so it also shows for loads that were
        // not started by a pull.
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer { isLoading ->
                binding.swipeToRefresh.isRefreshing = isLoading
            }
        )
        // A pull only notifies the view model; the spinner is cleared when loading emits false.
        binding.swipeToRefresh.setOnRefreshListener {
            viewModel.swipeToRefreshActivated()
        }
    }

    private fun listenForClose() {
        // The isAdded check skips the dismiss when the fragment is no longer attached to its host.
        viewModel.finishActivityCommand.observe(viewLifecycleOwner, Observer { if (isAdded) dismissAllowingStateLoss() })
    }

    private fun listenForErrors() {
        viewModel.showUnexpectedErrorDialogCommand.observe(
            viewLifecycleOwner,
            { (requireActivity() as? BaseActivity)?.showUnexpectedErrorDialog() }
        )
        viewModel.showNoInternetDialogCommand.observe(
            viewLifecycleOwner,
            { (requireActivity() as? BaseActivity)?.showNoInternetDialog() }
        )
    }

    private fun requestNotificationsPermission() {
        // Both tracking events are sent before the permission request starts. The fragment itself
        // is passed to the view model, and its onRequestPermissionsResult forwards the outcome
        // back.
        lannenexTracker.trackOptInNotificationCenter()
        lannenexPushNotificationPermissionTracker.trackShowEvent(PushPermissionContext.NOTIFICATION_CENTER)
        viewModel.allowNotificationPermissionClicked(this@AccountNotificationsFragment)
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Each call creates a fresh instance without arguments, so the view model always
            // receives a null filter from this entry point.
            AccountNotificationsFragment().show(fragmentManager, TAG)
        }

        private const val TAG = "AccountNotificationsFragment.TAG"
    }
}
