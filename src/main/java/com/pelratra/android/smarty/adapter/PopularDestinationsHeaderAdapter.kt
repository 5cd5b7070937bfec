/*
 * Supplies the popular-destinations header row by handing the delegate base its layout, the
 * SmartyCityName item class and a factory that builds a PopularDestinationsHeaderViewHolder for
 * each view.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.smarty.model.SmartyCityName

class PopularDestinationsHeaderAdapter : ViewHolderCreatorDelegate<SmartyCityName, PopularDestinationsHeaderViewHolder>(
    R.layout.smarty_popular_destinations_header,
    SmartyCityName::class.java,
    { view -> PopularDestinationsHeaderViewHolder(view) },
)
