/*
 * Base fragment for flight filters shown as a list of checkable options, each with a label and an
 * optional price. Subclasses supply the options, their visibility, the button labels, price
 * formatting and a change callback. This class builds one row per non-hidden option, wires the All
 * and None buttons, and keeps a map of initial option values. That map is refreshed through
 * FilterInitialValues on view creation and on filter data changes, and it is saved in instance
 * state so didFilterChange can compare it with the current options. Every rebuild clears the
 * container first.
 */
package com.pelratra.android.elvavo.results.filters.flight

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelratra.android.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.FilterInitialValues
import com.pelratra.android.elvavo.results.filters.FilterLayoutUtils
import java.util.HashMap

/**
 * Filters that follow a [OptionFilter] based listing.
 */
abstract class FlightsOptionFilterFragment : BaseFilterFragment() {
    /**
     * Null until it is first computed or restored from saved state. It survives recreation under
     * KEY_INITIAL_FILTERS.
     */
    private var initialFilterValues: HashMap<String, OptionFilter>? = null

    /**
     * Assigned in onCreateView; onViewCreated and updateUi rely on that having run first.
     */
    private lateinit var allButton: Button
    private lateinit var noneButton: Button
    private lateinit var optionsContainer: LinearLayout

    /**
     * Return the filter options that should be displayed in this fragment.
     */
    protected abstract val filterOptions: List<OptionFilter?>?

    /**
     * @return whether this filter is being shown
     */
    protected abstract val isFilterVisible: Boolean

    /**
     * Use this method to set the label of the "All" button.
     */
    protected abstract fun setAllLabel(allButton: Button)

    /**
     * Use this method to set the label of the "None" button.
     */
    protected abstract fun setNoneLabel(noneButton: Button)

    /**
     * Returns a formatted price string.
     */
    protected abstract fun getFormattedPrice(unitPrice: Int): String

    /**
     * Called after the user has changed the state of the filter options.
     */
    protected abstract fun onFilterStateChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state the map stays null and is filled later by updateInitialFilterValues.
        if (savedInstanceState != null) {
            // API 33 and later use the typed getSerializable overload, and older versions use the
            // untyped one. Either result is cast unchecked to HashMap<String, OptionFilter>, so
            // the entry types are not verified here.
            initialFilterValues = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(KEY_INITIAL_FILTERS, HashMap::class.java)
            } else {
                savedInstanceState.getSerializable(KEY_INITIAL_FILTERS) as? HashMap<*, *>
            } as HashMap<String, OptionFilter>?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.elvavo_filters_optionsfragment, container, false)

        val buttonContainer = view.findViewById<View>(R.id.buttonsContainer)
        FilterLayoutUtils.adjustHorizontalPadding(buttonContainer)

        allButton = view.findViewById<Button>(R.id.all)!!
        noneButton = view.findViewById<Button>(R.id.none)!!

        optionsContainer = view.findViewById<LinearLayout>(R.id.optionsContainer)!!

        setAllLabel(allButton)
        setNoneLabel(noneButton)

        // The default implementation hides the whole buttonsContainer; subclasses override it to
        // keep or fill that container.
        setupHorizontalFilters(buttonContainer)
        return view
    }

    protected open fun setupHorizontalFilters(sortBtns: View?) {
        sortBtns?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allButton.setOnClickListener { updateAllOptions(true) }
        noneButton.setOnClickListener { updateAllOptions(false) }

        // Initial values are recorded before the first render, so didFilterChange starts from the
        // state as first shown.
        updateInitialFilterValues()
        updateUi()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // May store null when nothing was recorded, and onCreate then restores null.
        outState.putSerializable(KEY_INITIAL_FILTERS, initialFilterValues)
    }

    override fun onFilterDataChanged() {
        updateInitialFilterValues()
        updateUi()
    }

    open fun updateAllOptions(isAll: Boolean) {
        // While the filter is hidden, tapping All or None changes nothing and fires no callback.
        if (!isFilterVisible) {
            return
        }

        // Throws if filterOptions or any entry is null while the filter is visible.
        for (f in filterOptions!!) {
            f!!.setAllNoneOverrideDisabled(isAll)
        }
        // The rows are rebuilt before subclasses are notified, so the screen already reflects the
        // new selection.
        updateUi()
        onFilterStateChanged()
    }

    private fun updateInitialFilterValues() {
        // While the filter is hidden, the previous map is kept unchanged.
        if (isFilterVisible) {
            initialFilterValues = FilterInitialValues.updateInitialFilterValues(initialFilterValues, filterOptions)
        }
    }

    open fun didFilterChange(): Boolean {
        // Always false while the filter is hidden, whatever the options hold.
        return isFilterVisible && FilterInitialValues.didFilterChange(initialFilterValues, filterOptions)
    }

    protected open fun updateUi() {
        // Cleared even when hidden, so a hidden filter shows no stale rows.
        optionsContainer.removeAllViews()

        if (isFilterVisible) {
            val layoutInflater = LayoutInflater.from(context)
            val filters = filterOptions!!
            val filterCount = filters.size

            // The index runs over the full list, hidden entries included. If the last option is
            // hidden, the last visible row keeps its divider; for example, with three options and
            // the third hidden, row 1 shows one.
            for (i in 0 until filterCount) {
                val filter = filters[i]!!
                if (filter.isHidden) {
                    continue
                }
                appendOptionFilterRow(layoutInflater, filter, i, filterCount)
            }
        }
    }

    /**
     * Appends a new row view into the [optionsContainer] with the provided [OptionFilter] data.
     */
    private fun appendOptionFilterRow(layoutInflater: LayoutInflater, optionFilter: OptionFilter, index: Int, optionsSize: Int) {
        // isLastItem is true only at the final list position, e.g. index 2 of size 3.
        val optionRow = inflateOptionRowView(layoutInflater, optionsContainer, index + 1 == optionsSize)
        val isEnabled = optionFilter.isEnabled

        setUpRowLabel(optionRow, optionFilter, isEnabled)
        setUpRowPrice(optionRow, optionFilter, index, isEnabled)
        setUpRowCheckbox(optionRow, optionFilter, isEnabled)

        // Disabled rows get no click listener, so tapping them changes nothing.
        if (isEnabled) {
            optionRow.setOnClickListener { onOptionRowClicked(optionRow, optionFilter) }
        }

        optionsContainer.addView(optionRow)
    }

    /**
     * Inflate the view used for building filter rows.
     */
    protected open fun inflateOptionRowView(inflater: LayoutInflater, parent: ViewGroup?, isLastItem: Boolean): View {
        val root = inflater.inflate(R.layout.elvavo_filters_optionsitem, parent, false)
        FilterLayoutUtils.adjustHorizontalPadding(root)

        val divider = root.findViewById<View>(R.id.divider)
        // Non-last rows show the divider; the last row keeps whatever visibility the layout
        // declares.
        if (!isLastItem && divider != null) {
            divider.visibility = View.VISIBLE
        }
        return root
    }

    /**
     * Sets up the given optionRow with the label state held by the provided [OptionFilter]
     */
    protected open fun setUpRowLabel(optionRow: View, optionFilter: OptionFilter?, isEnabled: Boolean) {
        val labelView = optionRow.findViewById<TextView>(R.id.label)!!
        labelView.text = optionFilter?.label ?: ""

        if (!isEnabled) {
            // Only disabled rows are recoloured; enabled rows keep the layout's text colour.
            labelView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_darkgray))
        }
    }

    /**
     * Sets up the given optionRow with the price state held by the provided [OptionFilter]
     */
    protected open fun setUpRowPrice(optionRow: View, optionFilter: OptionFilter?, index: Int, isEnabled: Boolean) {
        val pricesLabelView = optionRow.findViewById<TextView>(R.id.price)!!
        val price = optionFilter?.price
        // Without a price the text is cleared, so a reused row cannot show an old value.
        if (price != null) {
            pricesLabelView.text = getFormattedPrice(price)
        } else {
            pricesLabelView.text = null
        }
    }

    /**
     * Sets up the given optionRow with the checked state held by the provided [OptionFilter]
     */
    protected open fun setUpRowCheckbox(optionRow: View, optionFilter: OptionFilter?, isEnabled: Boolean) {
        val checkBox = optionRow.findViewById<CheckBox>(R.id.checkbox)!!
        // A null filter shows unchecked. The checkbox is disabled together with its row.
        checkBox.isChecked = optionFilter != null && optionFilter.isSelected
        checkBox.isEnabled = isEnabled
    }

    protected open fun onOptionRowClicked(optionRow: View, optionFilter: OptionFilter?) {
        // Toggles the checkbox and the model in place without calling updateUi, so the other rows
        // are not rebuilt.
        optionRow.findViewById<CheckBox>(R.id.checkbox)!!.toggle()
        optionFilter?.toggle()
        onFilterStateChanged()
    }

    abstract override fun getTrackingLabel(): String

    companion object {
        /**
         * Namespaced by the class name to avoid clashing with other keys in the same saved-state
         * bundle.
         */
        private const val KEY_INITIAL_FILTERS = "FlightsOptionFilterFragment.KEY_INITIAL_FILTERS"
    }
}
