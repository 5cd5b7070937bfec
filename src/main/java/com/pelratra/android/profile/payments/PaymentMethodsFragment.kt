/*
 * Shows the saved payment cards in a list bound to a view model shared with the host activity, and
 * turns the view model's commands into error dialogs. Swiping a card asks for confirmation:
 * confirming hands the card to the view model for deletion, and cancelling redraws the list so the
 * swiped row comes back. The add menu item opens the card editor in add mode. Activity results are
 * passed on to the view model. The binding exists only between onCreateView and onDestroyView.
 */
package com.pelratra.android.profile.payments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.common.data.profile.model.AccountPaymentsCreditCard
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.appbase.ui.component.BaseSwipeCallback
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.databinding.FragmentPaymentMethodsBinding
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.android.profile.payments.edit.AccountPaymentsAddEditCardActivity
import com.pelratra.android.profile.places.DividerItemDecoration2
import app.payments.adapter.PaymentCardItem as PaymentMethodAdapterItemViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PaymentMethodsFragment : BaseFragment() {

    private var _binding: FragmentPaymentMethodsBinding? = null
    /**
     * Throws through !! if read before onCreateView or after onDestroyView, so only use it while
     * the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the same instance outlives this fragment's view being
     * recreated.
     */
    private val viewModel: PaymentMethodsViewModel by activityViewModel()

    /**
     * Null until onCreateOptionsMenu runs, so an empty-state emission that arrives earlier leaves
     * the menu untouched.
     */
    private var addTravelerMenuButton: MenuItem? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets LiveData bindings in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            // The cast throws ClassCastException if the host activity is not a BaseActivity.
            UnexpectedErrorDialog.Builder(requireActivity() as BaseActivity)
                    .setFinishActivityOnClose(true)
                    .showWithPendingAction()
        }

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog(true)
        }

        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            ExpectedErrorDialog.withMessage(it).show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
        }

        viewModel.emptyStateViewsVisible.observe(viewLifecycleOwner) {
            // Hides the add item while the empty-state views are showing: true gives isVisible
            // false.
            addTravelerMenuButton?.isVisible = !it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The add item of the options menu below adds another card.
        setHasOptionsMenu(true)

        // Swiping a card asks to confirm its deletion
        ItemTouchHelper(object : BaseSwipeCallback(requireActivity().application) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The row's bound item is read from the MODEL_TAG view tag, and the cast fails if
                // that tag is missing or holds another type.
                val paymentCardItem: PaymentMethodAdapterItemViewModel = viewHolder.itemView.getTag(BindingViewHolder.MODEL_TAG) as PaymentMethodAdapterItemViewModel
                showDeleteCardConfirmationDialog(paymentCardItem.creditCard)
            }

            override fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder): Boolean {
                // Returns true for every row, so any card can be swiped.
                return true
            }
        }).attachToRecyclerView(binding.rvPaymentMethods)

        // The divider is added only if the drawable resolves.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_border_default)?.let { binding.rvPaymentMethods.addItemDecoration(DividerItemDecoration2(it)) }
    }

    internal fun showDeleteCardConfirmationDialog(card: AccountPaymentsCreditCard) {
        // The dialog is built only inside the doIfOnline block.
        doIfOnline {
            // Not cancelable, so the user must either delete the card or cancel and restore the
            // swiped row.
            AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.PAYMENT_METHODS_DELETE_CARD_DIALOG_TITLE)
                    .setMessage(R.string.PAYMENT_METHODS_DELETE_CARD_DIALOG_BODY)
                    .setPositiveButton(R.string.DELETE) { _, _ ->
                        viewModel.deleteCard(card)
                    }
                    .setNegativeButton(R.string.CANCEL) { _, _ ->
                        // Redraw the list so the swiped card is shown again
                        binding.rvPaymentMethods.adapter?.notifyDataSetChanged()
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.actionbar_payment_methods, menu)
        // Kept so the empty-state observer can toggle the add item later.
        addTravelerMenuButton = menu.findItem(R.id.add)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPaymentMethodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.add -> {
            // Returning true marks the add item as handled, and any other id falls through to
            // super.
            AccountPaymentsAddEditCardActivity.launchAddMode(activity as BaseActivity)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

}
