/*
 * Registers the disclaimer row by pairing its layout and DisclaimerHeaderViewModel items with
 * DisclaimerHeaderViewHolder.
 */
package com.pelratra.android.elvavo.results.list

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

class DisclaimerHeaderDelegate :
    ViewCreatorDelegate<DisclaimerHeaderViewModel>(
        R.layout.elvavo_results_listitem_disclaimer,
        DisclaimerHeaderViewModel::class.java,
        ::DisclaimerHeaderViewHolder,
    )
