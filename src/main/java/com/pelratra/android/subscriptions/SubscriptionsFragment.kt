/*
 * Shows subscriptions in a swipe-refreshable list driven by a SubscriptionsViewModel that is
 * shared with the host activity. onCreateView inflates the data-binding layout and caches its
 * views. onActivityCreated then binds the view model and wires its LiveData to the adapter, the
 * loading view, the item decoration and the error dialogs. Subscriptions load on every start and
 * on login, and a subscription edited on another screen comes back through onActivityResult.
 */
package com.pelratra.android.subscriptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.android.R
import com.pelratra.android.common.view.FinishActivityDialogFragment
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.subscriptions.viewmodel.SubscriptionsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SubscriptionsFragment : BaseFragment() {

    companion object {
        const val TAG = "com.pelratra.android.subscriptions.SubscriptionsFragment"
        const val EXTRA_SUBSCRIPTION_CONFIG = "SubscriptionsFragment.EXTRA_SUBSCRIPTION_CONFIG"
    }

    private val adapter = DefaultMutableAnyAdapter<AdapterItem>()
    private lateinit var binding: ViewDataBinding
    private lateinit var loadingView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Scoped to the activity, so the instance outlives the fragment's view and is shared with
     * anything else using the activity's view model.
     */
    private val viewModel: SubscriptionsViewModel by activityViewModel()

    /**
     * Removing first stops a repeated emission of the same decoration from stacking a second copy
     * on the list.
     */
    private fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(itemDecoration)
    }

    private fun displayErrorDialog(messageId: Int) {
        addPendingAction { FinishActivityDialogFragment.showDialog(fragmentManager, messageId) }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * not duplicated when it is recreated.
     */
    private fun <T> observe(liveData: LiveData<T?>, observer: Observer<T?>) {
        liveData.observe(viewLifecycleOwner, observer)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // binding must already be set by onCreateView; giving it a lifecycle owner lets layout
        // expressions follow LiveData values.
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // 56 is the binding variable id of the view model
            setVariable(56, viewModel)
        }

        // These observers require non-null values, and a null emission throws at the !!.
        observe(viewModel.showExpectedErrorDialogCommand) { displayErrorDialog(it!!) }
        observe(viewModel.subscriptionsLiveData) { adapter.updateItems(it!!) }
        observe(viewModel.loadingViewVisibility) { loadingView.visibility = it!! }
        // The no-internet and unexpected-error observers ignore the value, so any emission, null
        // included, shows the dialog.
        observe(
            viewModel.showNoInternetDialogCommand,
            {
                showNoInternetDialog()
            },
        )
        observe(
            viewModel.showUnexpectedErrorDialogCommand,
            {
                showUnexpectedErrorDialog(true)
            },
        )
        observe(viewModel.listItemDecoration) { addItemDecoration(it!!) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val requestCodeAddSubscription =
            resources.getInteger(R.integer.REQUEST_CODE_DELIVERY_OPTIONS)
        // Only a successful result for the delivery-options request code that carries an intent is
        // handled; a missing Subscription extra is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeAddSubscription && data != null) {
            data.getParcelableExtra<Subscription?>(EXTRA_SUBSCRIPTION_CONFIG)?.apply {
                viewModel.updateSubscription(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, and the caller attaches the returned root. The lateinit views
        // are set here before onActivityCreated reads them.
        binding = DataBindingUtil.inflate(inflater, R.layout.subscriptions_fragment, null, false)
        recyclerView = binding.root.requireViewById<RecyclerView>(R.id.subscriptionsList)
        recyclerView.adapter = adapter
        refreshLayout = binding.root.requireViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        loadingView = binding.root.requireViewById<View>(R.id.loadingView)
        return binding.root
    }

    /**
     * Called by the host activity after login, so the list is reloaded for the new account.
     */
    fun onLogin() {
        viewModel.loadSubscriptions()
    }

    /**
     * Reloads on every start, so the list refreshes each time the screen becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        viewModel.loadSubscriptions()
    }
}
