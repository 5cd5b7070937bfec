/*
 * Adapter delegate that shows SmartyStringResource items with the smarty_current_location_row
 * layout, creating each CurrentLocationViewHolder with the same event dispatcher the adapter was
 * given.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.smarty.model.SmartyStringResource

class SmartyCurrentLocationAdapter(private val eventDispatcher: EventDispatcher) : ViewHolderCreatorDelegate<SmartyStringResource, CurrentLocationViewHolder>(
    R.layout.smarty_current_location_row,
    SmartyStringResource::class.java,
    { view -> CurrentLocationViewHolder(view, eventDispatcher) })
