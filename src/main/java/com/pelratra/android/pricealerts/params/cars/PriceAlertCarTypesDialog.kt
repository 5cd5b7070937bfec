/*
 * Shows a multi-choice dialog of car class types from the server config and returns the chosen
 * filter keys to the caller as a fragment result. openDialog puts the initial selections and a
 * request key into the arguments. onCreate loads the types and the selections, onCreateDialog
 * builds the checkboxes from those values, and each tick replaces the selection set. onStop sends
 * the full set under the caller's request key.
 */
package com.pelratra.android.pricealerts.params.cars

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.pelratra.android.core.server.model.business.CarsConfigClassType
import org.koin.android.ext.android.inject
import server.ServerConfigProvider

class PriceAlertCarTypesDialog : DialogFragment() {

    /**
     * Set in onCreate, which runs before onCreateDialog, so the listener and item arrays can read
     * it.
     */
    private lateinit var allCarTypes: List<CarsConfigClassType>
    private val serverMonitor: ServerConfigProvider by inject()
    /**
     * Holds filterKey values, not titles; the argument, the saved state and the result all store
     * these keys.
     */
    private var selections = setOf<String>()

    companion object {

        private const val TAG = "PriceAlertCarTypesDialog.TAG"
        const val KEY_RESPONSE_SELECTIONS = "selections"

        // This is the same string as KEY_RESPONSE_SELECTIONS, so the argument bundle and the
        // result bundle share one key name.
        private const val KEY_SELECTIONS = "selections"
        private const val KEY_REQUEST_KEY = "requestKey"

        // The set is copied to an ArrayList because that is the list type the Bundle stores.
        fun openDialog(selections: Set<String>, requestKey: String, fragmentManager: FragmentManager) {
            val bundle = Bundle().apply {
                putStringArrayList(KEY_SELECTIONS, ArrayList(selections))
                putString(KEY_REQUEST_KEY, requestKey)
            }
            val dialog = PriceAlertCarTypesDialog().apply {
                arguments = bundle
            }
            dialog.show(fragmentManager, PriceAlertCarTypesDialog.TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allCarTypes = serverMonitor.serverConfig().cars.classTypes
        // Saved state wins over the arguments so that ticks made before a recreation survive it;
        // on first creation it is null and the arguments are used.
        val bundle = savedInstanceState ?: requireArguments()
        // If the list is missing, the selection starts empty.
        selections = bundle.getStringArrayList(KEY_SELECTIONS)?.toSet() ?: setOf()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items: Array<String> = allCarTypes.map { it.title }.toTypedArray()
        // Aligned by index with items. Example: types [A,B,C] with selections {B's key} give
        // [false,true,false]. Keys that no current type has stay in the set but get no checkbox.
        val checkedFilters = allCarTypes.map { selections.contains(it.filterKey) }.toBooleanArray()

        val onMultiChoiceClickListener = DialogInterface.OnMultiChoiceClickListener { _, which, isChecked ->
            val selectedCarType = allCarTypes[which]
            // Set plus and minus return new sets, so ticking an item twice cannot add its key
            // twice.
            selections = if (isChecked) {
                selections + selectedCarType.filterKey
            } else {
                selections - selectedCarType.filterKey
            }
        }

        return AlertDialog.Builder(requireContext())
            .setMultiChoiceItems(items, checkedFilters, onMultiChoiceClickListener)
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(KEY_SELECTIONS, ArrayList(selections))
    }

    override fun onStop() {
        super.onStop()
        // The `!!` throws if the arguments lack the key, which happens when the dialog was not
        // opened through openDialog.
        val key = requireArguments().getString(KEY_REQUEST_KEY)!!

        // onStop runs on every stop, including dismissal and backgrounding, so the result may be
        // sent more than once and each send holds the complete current set.
        val response = Bundle().apply {
            putStringArrayList(KEY_RESPONSE_SELECTIONS, ArrayList(selections))
        }
        setFragmentResult(key, response)
    }
}
