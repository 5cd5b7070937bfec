/*
 * A filter screen that shows grouped property types by inflating a data-binding layout and handing
 * it the PropertyTypesFilterViewModel. The base class gets the model class, title and tracking
 * label from the overrides here. The binding is created in onCreateView and then wired to the
 * model in setupObservers.
 */
package com.pelratra.android.elvavo.results.filters.hotel.propertytypes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.databinding.GroupedPropertyTypesFilterBinding
import com.pelratra.android.elvavo.results.filters.TrackableFilter
import com.pelratra.android.elvavo.results.filters.hotel.AbsFilterFragment

class GroupedPropertyTypesFilterFragment : AbsFilterFragment<PropertyTypesFilterViewModel>(), TrackableFilter {

    /**
     * Assigned only in onCreateView. setupObservers reads it, so calling setupObservers before the
     * view exists throws an uninitialized-lateinit error.
     */
    private lateinit var binding: GroupedPropertyTypesFilterBinding

    override fun getModelClass(): Class<PropertyTypesFilterViewModel> {
        return PropertyTypesFilterViewModel::class.java
    }

    override fun getTitleResId(): Int {
        return StringResources.FILTERS_PROPERTY_TYPE_TITLE_V2
    }

    /**
     * A fixed label that TrackableFilter reports, separate from the localized title.
     */
    override fun getTrackingLabel(): String {
        return "Property Type"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GroupedPropertyTypesFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupObservers() {
        super.setupObservers()

        // Using viewLifecycleOwner rather than the fragment stops LiveData-driven binding updates
        // when the view is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = model
    }
}
