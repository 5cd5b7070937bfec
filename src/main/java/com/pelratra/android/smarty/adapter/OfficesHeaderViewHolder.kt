/*
 * Holds the offices header row and fills its text from a Company. The view binding is created once
 * per holder and reused on every bind.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.user.model.business.Company
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.databinding.SmartyOfficesHeaderBinding

/**
 * A ViewHolder for displaying an offices header.
 *
 */
internal class OfficesHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<Company> {

    private val smartyOfficesHeaderBinding: SmartyOfficesHeaderBinding = SmartyOfficesHeaderBinding.bind(itemView)

    override fun bindTo(company: Company) {
        // The company name is passed as the format argument for the placeholder in
        // SMARTY_OFFICES_HEADER.
        smartyOfficesHeaderBinding.smartyOfficesHeaderText.text = itemView.context.getString(R.string.SMARTY_OFFICES_HEADER, company.name)
    }
}
