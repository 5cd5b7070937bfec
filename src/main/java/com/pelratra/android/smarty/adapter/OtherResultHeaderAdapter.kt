package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderDelegate

/**
 * Static header row: no model class or creator is given, so the shared BaseViewHolder shows the
 * layout without binding data.
 */
class OtherResultHeaderAdapter : ViewHolderDelegate<BaseViewHolder>(
    layoutId = R.layout.smarty_other_result_header,
    viewHolderClass = BaseViewHolder::class.java,
)
