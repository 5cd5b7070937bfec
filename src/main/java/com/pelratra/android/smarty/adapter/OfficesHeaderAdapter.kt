/*
 * Adapter delegate that shows a Company as the offices header, using the holder constructor
 * reference as its factory.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.core.user.model.business.Company
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate

internal class OfficesHeaderAdapter : ViewHolderCreatorDelegate<Company, OfficesHeaderViewHolder>(
    R.layout.smarty_offices_header,
    Company::class.java,
    ::OfficesHeaderViewHolder
)
