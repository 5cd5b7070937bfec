/*
 * Shows a one-choice list of child ages in a dialog and reports which age was picked for which
 * child. The static show method creates the fragment and subscribes the caller's observer to
 * childAgeUpdatedCommand. It then stores the child number, current age and maximum age as
 * arguments and adds the fragment. onCreateDialog reads those arguments and builds a RecyclerView
 * whose adapter turns row position p into age p + 1. A row tap posts (childNumber, age) and closes
 * the dialog.
 */
package com.pelratra.android.frontdoor.searchforms.symetor.parameters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
import com.pelratra.android.core.viewmodel.SingleLiveEvent

class PackageSearchOptionsChildAgeDialogFragment : DialogFragment() {

    companion object {

        /**
         * Binds one row: the radio's checked state, the age label, and a click that hands that
         * row's age back.
         */
        private class ChildAgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val ageText: TextView = ViewCompat.requireViewById(itemView, AppResources.ViewIds.ageText)
            private val ageCheckedRadio: RadioButton = ViewCompat.requireViewById(itemView, AppResources.ViewIds.ageCheckedRadio)

            fun bindTo(age: Int, isChecked: Boolean, ageItemSelection: (Int) -> Unit) {
                ageCheckedRadio.isChecked = isChecked
                // Age 1 uses a separate under-two string, while later ages use a plural with age
                // as both count and argument; for example, age 5 picks the plural form for 5 and
                // formats 5 into it.
                if (age == 1) {
                    ageText.setText(AppResources.StringResources.PACKAGE_PARAMS_CHILD_UNDER_TWO_YEARS)
                } else {
                    ageText.text =
                        itemView.resources.getQuantityString(AppResources.AppPluralResources.HOTEL_SEARCH_OPTIONS_CHILD_YEARS, age, age)
                }

                // The listener is replaced on each bind, so a recycled row view reports the age of
                // its current position.
                itemView.setOnClickListener {
                    ageItemSelection(age)
                }
            }
        }

        /**
         * checkedItem is compared against ages, not positions.
         */
        private class ChildAgeAdapter(private val checkedItem: Int, private val maxAge: Int, private val listener: (Int) -> Unit) : RecyclerView.Adapter<ChildAgeViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildAgeViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(AppResources.LayoutIds.hotelsearch_params_search_options_child_age_dialog_item, parent, false)
                return ChildAgeViewHolder(view)
            }

            override fun onBindViewHolder(viewHolder: ChildAgeViewHolder, position: Int) {
                // Positions start at 0 and ages start at 1, so position 0 is age 1 and position
                // maxAge - 1 is maxAge.
                val age: Int = position + 1
                viewHolder.bindTo(age, checkedItem == age, listener)
            }

            override fun getItemCount(): Int {
                // There is one row per age from 1 to maxAge, and a maxAge of 0 gives an empty
                // list.
                return maxAge
            }
        }

        private const val KEY_CHILD_NUMBER = "PackageSearchOptionsChildAgeDialogFragment.KEY_CHILD_NUMBER"
        private const val KEY_SELECTED_AGE = "PackageSearchOptionsChildAgeDialogFragment.KEY_SELECTED_AGE"
        private const val KEY_MAX_AGE = "PackageSearchOptionsChildAgeDialogFragment.KEY_MAX_AGE"

        private const val TAG = "PackageSearchOptionsChildAgeDialogFragment.TAG"

        @JvmStatic
        fun show(fm: FragmentManager, childNumber: Int, selectedAge: Int, maxAge: Int, lifecycleOwner: LifecycleOwner, observer: Observer<Pair<Int, Int>>) {
            val dialog = PackageSearchOptionsChildAgeDialogFragment()
            // The observer is attached before the transaction, so it follows lifecycleOwner rather
            // than the dialog's own lifecycle.
            dialog.childAgeUpdatedCommand.observe(lifecycleOwner, observer)
            val bundle = Bundle()
            bundle.putInt(KEY_CHILD_NUMBER, childNumber)
            bundle.putInt(KEY_SELECTED_AGE, selectedAge)
            bundle.putInt(KEY_MAX_AGE, maxAge)
            dialog.arguments = bundle
            fm.beginTransaction()
                .add(dialog, TAG)
                .commit()
        }
    }

    /**
     * Emits pairs of (child number, chosen age).
     */
    val childAgeUpdatedCommand = SingleLiveEvent<Pair<Int, Int>>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was not given a bundle; keys that are missing
        // read as 0 through getInt.
        val args = requireArguments()
        val childNumber = args.getInt(KEY_CHILD_NUMBER)
        val defaultAge = args.getInt(KEY_SELECTED_AGE)
        val maxAge = args.getInt(KEY_MAX_AGE)

        val dialogBuilder = AlertDialog.Builder(requireContext())
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val rv = RecyclerView(requireContext())
        rv.layoutManager = linearLayoutManager

        rv.adapter = ChildAgeAdapter(defaultAge, maxAge) {
            // The child number from the arguments goes first in the pair so the caller knows which
            // child the age belongs to.
            childAgeUpdatedCommand.setValue(Pair(childNumber, it))
            // Dismissing while allowing state loss still closes the dialog if its state has
            // already been saved.
            dismissAllowingStateLoss()
        }

        dialogBuilder.setView(rv)
        val dialog = dialogBuilder.create()
        // Brings the current age into view; for example, a selected age of 3 scrolls to position
        // 2.
        linearLayoutManager.scrollToPosition(defaultAge - 1)
        return dialog
    }
}
