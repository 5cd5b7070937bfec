package com.pelratra.android.profile.travelers

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.appbase.ui.component.BaseSwipeCallback
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.databinding.TravelersFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import travelers.TravelerAdapterItemViewModel

/**
 * The profile preferences' saved travellers screen. It binds the travellers layout to its view
 * model and loads the list; the add and edit screens are started from here, so their results come
 * back to this activity and reload the list. Its action bar's add item adds another traveller, and
 * a row swiped away asks to confirm its deletion.
 */
class TravelersActivity : BaseActivity() {

    private val viewModel: TravelerListViewModel by viewModel()
    private lateinit var binding: TravelersFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.travelers_fragment)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        viewModel.init()

        ItemTouchHelper(object : BaseSwipeCallback(application) {
            override fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder) = true

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val item = viewHolder.itemView.getTag(BindingViewHolder.MODEL_TAG) as TravelerAdapterItemViewModel
                showDeleteTravelerConfirmationDialog(item.travelerRecord.traveler.travelerId)
            }
        }).attachToRecyclerView(binding.rvTravelers)
    }

    internal fun showDeleteTravelerConfirmationDialog(travelerId: String) {
        var dialogShown = false
        doIfOnline {
            dialogShown = true
            // Not cancelable: the swiped row is either deleted or, on cancel, redrawn.
            AlertDialog.Builder(this)
                .setTitle(R.string.ACCOUNT_TRAVELERS_DELETE_TRAVELER_TITLE)
                .setMessage(R.string.ACCOUNT_TRAVELERS_DELETE_TRAVELER_DELETE)
                .setPositiveButton(R.string.DELETE) { _, _ -> viewModel.onDeleteTravelerConfirmed(travelerId) }
                .setNegativeButton(R.string.CANCEL) { _, _ -> binding.rvTravelers.adapter?.notifyDataSetChanged() }
                .setCancelable(false)
                .show()
        }
        if (!dialogShown) binding.rvTravelers.adapter?.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_account_traveler_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.add) {
        viewModel.addTravelerClick(binding.root)
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
