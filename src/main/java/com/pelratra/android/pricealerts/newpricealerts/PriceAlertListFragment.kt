/*
 * Shows the user's price alerts as a list driven by a view model. onActivityCreated subscribes to
 * the view model's LiveData streams, and each emission updates list items, swipe handling,
 * foreground slide animations, loading state, dialogs or item actions. onResume chooses what to
 * load: screenshot-test alerts from the activity intent when both extras are present, otherwise
 * the regular list. With the Iris V2 flag on, onViewCreated starts a refresh on a second view
 * model, and the list loads only after that refresh reports completion. Pull to refresh, the add
 * menu item and dialog buttons are forwarded back to the list view model.
 */
package com.pelratra.android.pricealerts.newpricealerts

import android.os.Bundle
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.trips.models.details.events.EventDetails
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog
import com.pelratra.android.common.view.BaseListFragment
import androidx.lifecycle.lifecycleScope
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.models.AlertIdentifiable
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem
import com.pelratra.android.pricealerts.newpricealerts.models.PriceAlertListViewModel
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel
import com.pelratra.android.userprompts.TormeDexPrompts
import pushpermission.PushPermissionContext
import app.pricealerts.actions.ActionItem
import pricealerts2.PriceAlertSwipeCallback
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PriceAlertListFragment : BaseListFragment<AdapterItem>() {

    //region PROPERTIES
    private val viewModel: PriceAlertListViewModel by viewModel { parametersOf((activity as PriceAlertListActivity).getLannenexActivityInfo()) }

    private val appConfig: AppFeatureConfig by inject()

    private val priceAlertV2ViewModel: PriceAlertViewModel by viewModel()
    /**
     * Always true, and returned unchanged by isRefreshLayoutEnabled.
     */
    private val isRefreshLayoutEnabled = true

    //endregion
    override fun isRefreshLayoutEnabled() = isRefreshLayoutEnabled

    //region BASE LIST FRAGMENT
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The permission prompt is attempted only while the fragment is attached to an activity.
        activity?.let { TormeDexPrompts.presentTormeDexScreenIfUserPermissionMissing(it, PushPermissionContext.ALERTS_PAGE) }
        addItemDecoration(
            DividerItemDecoration2(
                requireContext(),
                R.drawable.divider_border_default_1dp,
                true
            )
        )

        val liveData = viewModel.liveData
        // Several of these observers use !!, so a null emission on those streams throws instead of
        // being ignored.
        observe(liveData.listItems) { onItemsReady(it!!) }
        observe(liveData.listItemTouchHelper) { setItemTouchCallback(it) }
        observe(liveData.slideForegroundInEvent) { slideForegroundInForItem(it) }
        // Any value other than View.VISIBLE, such as GONE or INVISIBLE, hides the loading state.
        observe(liveData.loadingViewVisibility) { setLoading(it == View.VISIBLE) }
        observe(viewModel.refreshLayoutRefreshingStatus) { refreshLayout.isRefreshing = it!! }
        observe(liveData.showExpiredDialog) { showExpiredDialog(it!!) }
        observe(liveData.showAlertAction) { onNewPriceAlertOpenAction(it!!) }
        observe(viewModel.showNoInternetDialogCommand) { showNoInternetDialog() }
        observe(viewModel.showUnexpectedErrorDialogCommand) { showUnexpectedErrorDialog(true) }
    }

    //endregion
    //region PRICE ALERT LIST
    private fun setItemTouchCallback(itemTouchCallback: ItemTouchHelper.Callback?) {
        // A null emission is ignored, so any callback attached earlier stays in place.
        if (itemTouchCallback == null) {
            return
        }

        // A PriceAlertSwipeCallback attaches itself through setup, while any other callback is
        // wrapped in a new ItemTouchHelper.
        if (itemTouchCallback is PriceAlertSwipeCallback) {
            itemTouchCallback.setup(recyclerView)
        } else {
            ItemTouchHelper(itemTouchCallback).attachToRecyclerView(recyclerView)
        }
    }

    private fun showExpiredDialog(expiredAlert: PriceAlert) {
        // Refresh renews the alert through the view model, Delete only slides the row's foreground
        // out here, and Cancel closes the dialog with no action.
        addPendingAction {
            BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(requireContext())
                .setMessage(R.string.PRICE_ALERTS_DIALOG_SEARCH_EXPIRED_PAUSED_MESSAGE)
                .setTitle(R.string.PRICE_ALERTS_DIALOG_SEARCH_EXPIRED_PAUSED_TITLE)
                .setNeutralButton(R.string.CANCEL, null)
                .setPositiveButton(R.string.REFRESH) { _, _ -> viewModel.renewAlert(expiredAlert) }
                .setNegativeButton(R.string.DELETE) { _, _ -> slidePriceAlertForegroundOut(expiredAlert) }
                .show()
        }
    }

    private fun slidePriceAlertForegroundOut(priceAlert: PriceAlert) {
        // The row is found by alert id among BasePriceAlertItem entries; the holder is null when
        // that row is not laid out, and then nothing animates.
        val position = adapter.getItems().indexOfFirst { it is BasePriceAlertItem<*, *> && it.alert?.id == priceAlert.id }
        val holder = recyclerView.findViewHolderForAdapterPosition(position)

        holder?.itemView?.let { itemView ->
            val frameForeground = itemView.requireViewById<View>(R.id.frameForeground)
            // Moving the foreground left by its own width takes it fully off screen, e.g. a 1080
            // px wide foreground goes to translationX -1080 over 150 ms.
            frameForeground.animate()
                .setDuration(FOREGROUND_SLIDE_ANIM_DURATION)
                .translationX(-frameForeground.width.toFloat())
                .start()
        }
    }

    private fun slideForegroundInForItem(item: AdapterItem?) {
        if (item is AlertIdentifiable) {
            // Resetting the item's stored offset to 0 keeps the model in step with the animation,
            // which returns the foreground to its resting position.
            item.currentDx = 0f
            // The row is matched by equality with the emitted item rather than by alert id.
            val position = adapter.getItems().indexOfFirst { it == item }
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            if (holder != null) {
                holder.itemView.requireViewById<View>(R.id.frameForeground).animate()
                    .setDuration(FOREGROUND_SLIDE_ANIM_DURATION)
                    .translationX(item.currentDx)
                    .start()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.actionbar_price_alerts, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add item is handled here; every other item falls through to the superclass.
        if (item.itemId == R.id.add) {
            viewModel.onCreateAlertClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onNewPriceAlertOpenAction(actionRouter: ActionItem<*>) {
        // The holder is null when the row is not currently laid out, and the action is then shown
        // with a null anchor view.
        val position = adapter.getItems().indexOfFirst { actionRouter.item == it }
        val holder = recyclerView.findViewHolderForAdapterPosition(position)

        actionRouter.show(requireContext(), holder?.itemView)
    }

    override fun onRefresh() {
        viewModel.onRefreshPulled()
    }
    //endregion
    //region BASE FRAGMENT

    override fun onResume() {
        super.onResume()
        // Screenshot-test data is used only when both the alert list and the event wrapper extras
        // are present.
        val priceAlertList =
            requireActivity().intent.getParcelableArrayListExtra<PriceAlert>("SCREENSHOT_TEST_PRICE_ALERTS")
        val eventWrappers =
            requireActivity().intent.getParcelableArrayListExtra<SavedEventWrapper<EventDetails>>("SCREENSHOT_TEST_EVENT_WRAPPERS")

        if (priceAlertList != null && eventWrappers != null) {
            viewModel.displayScreenshotTestPriceAlerts(priceAlertList, eventWrappers)
        } else {
            // with Iris V2 the alerts are loaded once the refresh has completed
            if (appConfig.Feature_Price_Alerts_Iris_V2() && priceAlertV2ViewModel.refreshComplete.value != true) {
                // A null or false refreshComplete counts as unfinished; the collector started in
                // onViewCreated loads the list later.
                return
            }
            viewModel.loadPriceAlerts()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            // Loading stays visible until a refresh error arrives or the list view model reports a
            // new loading visibility.
            setLoading(true)
            priceAlertV2ViewModel.refreshPriceAlerts()

            // Both collectors run on the view lifecycle scope, so they are cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                priceAlertV2ViewModel.refreshAlertsError.collect {
                    // Only a non-null error clears the loading state; a null value leaves it
                    // unchanged.
                    if (it != null) setLoading(false)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Each true value triggers a load, and onResume also loads when refresh is already
                // complete, so loadPriceAlerts can be reached from both paths.
                priceAlertV2ViewModel.refreshComplete.collectLatest {
                    if (it) viewModel.loadPriceAlerts()
                }
            }
        }
    }
    //endregion

    //region HELPER METHODS
    private fun <T> observe(liveData: LiveData<T?>, observer: Observer<T?>) {
        // Binding to viewLifecycleOwner removes these observers when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        val owner: LifecycleOwner = viewLifecycleOwner
        liveData.observe(owner, observer)
    }

    //endregion
    companion object {
        /**
         * Duration in milliseconds shared by the slide-out and slide-in foreground animations.
         */
        const val FOREGROUND_SLIDE_ANIM_DURATION = 150L
    }
}
